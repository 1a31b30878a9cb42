/*
 * Gives typed access to the sixteen child views of the fragment_callinfo layout, whose root is a
 * RelativeLayout. inflate builds the layout and hands its root to bind. bind looks up each id in a
 * fixed order and casts each result to the type its field declares. It either returns a binding
 * holding every view or throws, naming the first id it could not find. The views are an app bar
 * and a toolbar, a CircleImageView, two ImageViews, an AppCompatImageView, a plain View and nine
 * TextViews.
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
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView contactCallIcon;

  @NonNull
  public final CircleImageView contactImage;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final TextView contactStatus;

  @NonNull
  public final ImageView contactVideoCallIcon;

  /**
   * Kept as a plain View, so bind applies no cast and accepts any view type with this id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView icTextIcon;

  /**
   * Declared and cast as a TextView; bind throws ClassCastException if the layout gives ivborder
   * another view type.
   */
  @NonNull
  public final TextView ivBorder;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCallStatus;

  @NonNull
  public final TextView tvCallTiming;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDuration;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private CallInfoFragmentBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView contactCallIcon, @NonNull CircleImageView contactImage,
      @NonNull TextView contactName, @NonNull TextView contactNameText,
      @NonNull TextView contactStatus, @NonNull ImageView contactVideoCallIcon,
      @NonNull View divider, @NonNull AppCompatImageView icTextIcon, @NonNull TextView ivBorder,
      @NonNull TextView textView12, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvCallStatus, @NonNull TextView tvCallTiming, @NonNull TextView tvDateTime,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contactCallIcon = contactCallIcon;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.contactNameText = contactNameText;
    this.contactStatus = contactStatus;
    this.contactVideoCallIcon = contactVideoCallIcon;
    this.divider = divider;
    this.icTextIcon = icTextIcon;
    this.ivBorder = ivBorder;
    this.textView12 = textView12;
    this.toolbar = toolbar;
    this.tvCallStatus = tvCallStatus;
    this.tvCallTiming = tvCallTiming;
    this.tvDateTime = tvDateTime;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the layout root instead of parent. parent then only
    // supplies layout params, and it must be non-null when attachToParent is true, since addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_callinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallInfoFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // This layout's app bar id is appbar, not the app_bar used by the other bindings here, so
      // the two constants are not interchangeable.
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // Ids and fields are paired by hand; for example, contact_call_ic feeds contactCallIcon and
      // ic_text_ic_iv feeds icTextIcon. A renamed id must be changed in its constant here.
      id = R.id.contact_call_ic;
      ImageView contactCallIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactCallIcon == null) {
        break missingId;
      }

      id = R.id.contact_image_iv;
      CircleImageView contactImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_name_text;
      TextView contactNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactNameText == null) {
        break missingId;
      }

      id = R.id.contact_status;
      TextView contactStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactStatus == null) {
        break missingId;
      }

      id = R.id.contact_video_call_ic;
      ImageView contactVideoCallIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (contactVideoCallIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ic_text_ic_iv;
      AppCompatImageView icTextIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icTextIcon == null) {
        break missingId;
      }

      id = R.id.ivborder;
      TextView ivBorder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      // textView12 is required like the rest. The fixed order of these checks decides which id is
      // reported when several are missing.
      id = R.id.textView12;
      TextView textView12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The tvcallStatus, tvcallTiming, tvdateTime and tvduration ids differ in case from their
      // fields, and each constant must match the layout's id exactly.
      id = R.id.tvcallStatus;
      TextView tvCallStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallStatus == null) {
        break missingId;
      }

      id = R.id.tvcallTiming;
      TextView tvCallTiming = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCallTiming == null) {
        break missingId;
      }

      id = R.id.tvdateTime;
      TextView tvDateTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvduration;
      TextView tvDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The root cast throws ClassCastException if
      // the layout's top view is no longer a RelativeLayout.
      return new CallInfoFragmentBinding((RelativeLayout) rootView, appBar, contactCallIcon,
          contactImage, contactName, contactNameText, contactStatus, contactVideoCallIcon, divider,
          icTextIcon, ivBorder, textView12, toolbar, tvCallStatus, tvCallTiming, tvDateTime,
          tvDuration);
    }
    // id names the lookup that broke out. If everything is present except tvduration, the last
    // check, id is R.id.tvduration and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
