package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for a contact call list row; contactNameLabel and contactNameText come from two distinct
 * IDs, contact_name and contact_name_text, and must not be confused.
 */
public final class ContactCallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactCallIcon;

  @NonNull
  public final CircleImageView contactImage;

  @NonNull
  public final TextView contactNameLabel;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final TextView contactStatus;

  @NonNull
  public final ImageView contactVideoCallIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView ivBorder;

  @NonNull
  public final TextView activeStatus;

  private ContactCallItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView contactCallIcon, @NonNull CircleImageView contactImage,
      @NonNull TextView contactNameLabel, @NonNull TextView contactNameText,
      @NonNull TextView contactStatus, @NonNull ImageView contactVideoCallIcon,
      @NonNull View divider, @NonNull TextView ivBorder, @NonNull TextView activeStatus) {
    this.rootView = rootView;
    this.contactCallIcon = contactCallIcon;
    this.contactImage = contactImage;
    this.contactNameLabel = contactNameLabel;
    this.contactNameText = contactNameText;
    this.contactStatus = contactStatus;
    this.contactVideoCallIcon = contactVideoCallIcon;
    this.divider = divider;
    this.ivBorder = ivBorder;
    this.activeStatus = activeStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks children in declaration order and stops at the first absent one, reporting only that
   * ID.
   */
  @NonNull
  public static ContactCallItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.contact_call_ic;
      ImageView contactCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactCallIcon == null) {
        break missingId;
      }

      id = R.id.contact_image_iv;
      CircleImageView contactImage = ViewBindings.findChildViewById(rootView, id);
      if (contactImage == null) {
        break missingId;
      }

      id = R.id.contact_name;
      TextView contactNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactNameLabel == null) {
        break missingId;
      }

      id = R.id.contact_name_text;
      TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameText == null) {
        break missingId;
      }

      id = R.id.contact_status;
      TextView contactStatus = ViewBindings.findChildViewById(rootView, id);
      if (contactStatus == null) {
        break missingId;
      }

      id = R.id.contact_video_call_ic;
      ImageView contactVideoCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactVideoCallIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivborder;
      TextView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      // Active status is bound from tv_user_active_status; it is the last lookup, so it is
      // reported only when all others were found.
      id = R.id.tv_user_active_status;
      TextView activeStatus = ViewBindings.findChildViewById(rootView, id);
      if (activeStatus == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException even
      // though every child was found.
      return new ContactCallItemBinding((ConstraintLayout) rootView, contactCallIcon, contactImage,
          contactNameLabel, contactNameText, contactStatus, contactVideoCallIcon, divider, ivBorder,
          activeStatus);
    }
    // Only reached by a break, with id naming the missing child, which is reported as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
