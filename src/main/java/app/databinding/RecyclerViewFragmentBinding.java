/*
 * Gives typed access to the views of the fragment_recyclerview layout. Its LinearLayout root holds
 * an app bar, a toolbar, two RelativeLayouts (rlDeleteMyAccount and rlPrivacy), two ImageViews and
 * four TextViews. Only the three-argument inflate exists; it builds the layout and hands its root
 * to bind. bind finds the ten ids in a fixed order and either returns the binding or throws a
 * NullPointerException naming the first id that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerViewFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final TextView ivBorder;

  @NonNull
  public final TextView ivBorder2;

  /**
   * Typed as RelativeLayout. bind casts the found view, so changing its type in the layout throws
   * ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlDeleteMyAccount;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  @NonNull
  public final MaterialToolbar toolbar;

  private RecyclerViewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView icon, @NonNull ImageView icon2,
      @NonNull TextView ivBorder, @NonNull TextView ivBorder2,
      @NonNull RelativeLayout rlDeleteMyAccount, @NonNull RelativeLayout rlPrivacy,
      @NonNull TextView title, @NonNull TextView title2, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.icon = icon;
    this.icon2 = icon2;
    this.ivBorder = ivBorder;
    this.ivBorder2 = ivBorder2;
    this.rlDeleteMyAccount = rlDeleteMyAccount;
    this.rlPrivacy = rlPrivacy;
    this.title = title;
    this.title2 = title2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout root is returned because attachToRoot is false. parent, if given, shapes the
    // root's layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerViewFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each step stores the id before looking it up, so a break leaves the id of the failed
      // lookup for the message below. The checks run app_bar, icon, icon2, ivborder, ivborder2,
      // rlDeleteMyAccount, rlPrivacy, title, title2, toolbar.
      id = R.id.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so the ivborder id that the
      // call info layout also uses does not clash here.
      id = R.id.ivborder;
      TextView ivBorder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      id = R.id.ivborder2;
      TextView ivBorder2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivBorder2 == null) {
        break missingId;
      }

      id = R.id.rlDeleteMyAccount;
      RelativeLayout rlDeleteMyAccount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlDeleteMyAccount == null) {
        break missingId;
      }

      id = R.id.rlPrivacy;
      RelativeLayout rlPrivacy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Built only after all ten views are non-null. The root cast throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new RecyclerViewFragmentBinding((LinearLayout) rootView, appBar, icon, icon2, ivBorder,
          ivBorder2, rlDeleteMyAccount, rlPrivacy, title, title2, toolbar);
    }
    // If icon and icon2 exist but ivborder2 does not, id is R.id.ivborder2, and getResourceName
    // turns it into the full name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
