/*
 * Binds the fragment_settings layout into public final fields: a RelativeLayout root with fifteen
 * children, among them an AppBarLayout, a MaterialToolbar, a RecyclerView, a CircleImageView and
 * several TextViews. inflate creates the layout and delegates to bind, which resolves each id in a
 * fixed order. The binding is constructed only after all fifteen are found; otherwise bind throws,
 * naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * divider and divider1 are typed as plain View, so any widget class with those ids satisfies the
   * lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider1;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView ivborder;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final TextView profileStatus;

  @NonNull
  public final ImageView qr;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rllyaout;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvVersion;

  /**
   * Six TextView parameters share a type (ivborder, profileName, profileStatus, textView15,
   * textView17, tvVersion), so their order in the call from bind is checked only by position.
   */
  private SettingsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull View divider, @NonNull View divider1, @NonNull ImageView icon,
      @NonNull TextView ivborder, @NonNull TextView profileName,
      @NonNull CircleImageView profilePicture, @NonNull TextView profileStatus,
      @NonNull ImageView qr, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rllyaout,
      @NonNull TextView textView15, @NonNull TextView textView17,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.divider = divider;
    this.divider1 = divider1;
    this.icon = icon;
    this.ivborder = ivborder;
    this.profileName = profileName;
    this.profilePicture = profilePicture;
    this.profileStatus = profileStatus;
    this.qr = qr;
    this.recyclerView = recyclerView;
    this.rllyaout = rllyaout;
    this.textView15 = textView15;
    this.textView17 = textView17;
    this.toolbar = toolbar;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Unattached inflation makes the call return the layout root, which bind then casts to
    // RelativeLayout; parent gives the layout parameters and, when attachToParent is true, must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order runs app_bar, divider, divider1, icon, ivborder, profile_name, profile_picture,
    // profile_status, qr, recycler_view, rllyaout, textView15, textView17, toolbar, tvVersion;
    // only the first gap in this order is reported.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.divider;
      // The target type comes from the assignment, so a divider of any View subclass is accepted;
      // for typed fields such as recyclerView, a wrong widget class would surface as
      // ClassCastException rather than as the missing-view message.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivborder;
      TextView ivborder = ViewBindings.findChildViewById(rootView, id);
      if (ivborder == null) {
        break missingId;
      }

      id = R.id.profile_name;
      TextView profileName = ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.profile_status;
      TextView profileStatus = ViewBindings.findChildViewById(rootView, id);
      if (profileStatus == null) {
        break missingId;
      }

      id = R.id.qr;
      ImageView qr = ViewBindings.findChildViewById(rootView, id);
      if (qr == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The RecyclerView is bound without an adapter or layout manager; those are left to the
      // caller.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rllyaout;
      RelativeLayout rllyaout = ViewBindings.findChildViewById(rootView, id);
      if (rllyaout == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      // tvVersion is the last lookup, so reaching the return means every field is non-null.
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the root is another type, even
      // when all children were found.
      return new SettingsBinding((RelativeLayout) rootView, appBar, divider, divider1, icon,
          ivborder, profileName, profilePicture, profileStatus, qr, recyclerView, rllyaout,
          textView15, textView17, toolbar, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the package:type/name form of the failing id from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
