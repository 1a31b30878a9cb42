/*
 * Maps one contact row layout to typed fields: the profile image, name texts, status views, call
 * and video icons, a divider and a border view. Only bind is offered, so the caller must pass in
 * an already inflated view. bind finds each child by ID in a fixed order and treats the root
 * itself as contentLayout. It builds the binding only when every view is present; otherwise it
 * throws, naming the first missing ID.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

/** The type Contact Item Binding. */
public final class ContactItemBinding2 implements ViewBinding {
  /**
   * Holds the same ConstraintLayout object as contentLayout, because bind passes the cast root
   * into both constructor parameters.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final ImageView addProfilePicture;

  /** Audio Call Initiation Button */
  @NonNull public final ImageView contactCallIcon;

  /** Profile Picture */
  @NonNull public final CircleImageView contactImage;

  /** Contact Name */
  @NonNull public final TextView contactName;

  @NonNull public final TextView contactNameText;

  /** Contact Status */
  @NonNull public final TextView contactStatus;

  /** Video Call Initiation Button */
  @NonNull public final ImageView contactVideoIcon;

  /**
   * Typed as a plain View, so whatever view carries the divider ID is accepted without a narrowing
   * cast.
   */
  @NonNull public final View divider;

  /**
   * Declared as TextView, so the view under the ivborder ID must be a TextView or a subclass. Any
   * other type fails with ClassCastException when bind assigns it.
   */
  @NonNull public final TextView borderView;

  /** Same view as the root */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final RelativeLayout statusLayout;

  /** UserActive Text */
  @NonNull public final TextView activeStatus;

  /**
   * Arguments must follow this order. Several neighbours share a type, such as the TextView
   * parameters, so swapped arguments still compile but bind the wrong views.
   */
  private ContactItemBinding2(
      @NonNull ConstraintLayout rootView,
      @NonNull ImageView addProfilePicture,
      @NonNull ImageView contactCallIcon,
      @NonNull CircleImageView contactImage,
      @NonNull TextView contactName,
      @NonNull TextView contactNameText,
      @NonNull TextView contactStatus,
      @NonNull ImageView contactVideoIcon,
      @NonNull View divider,
      @NonNull TextView borderView,
      @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout statusLayout,
      @NonNull TextView activeStatus) {
    this.rootView = rootView;
    this.addProfilePicture = addProfilePicture;
    this.contactCallIcon = contactCallIcon;
    this.contactImage = contactImage;
    this.contactName = contactName;
    this.contactNameText = contactNameText;
    this.contactStatus = contactStatus;
    this.contactVideoIcon = contactVideoIcon;
    this.divider = divider;
    this.borderView = borderView;
    this.contentLayout = contentLayout;
    this.statusLayout = statusLayout;
    this.activeStatus = activeStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.add_profile_picture;
      ImageView addProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (addProfilePicture == null) {
        break missingId;
      }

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
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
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
      ImageView contactVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (contactVideoIcon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivborder;
      TextView borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      // The root is cast here, after nine lookups, instead of being looked up by ID. A missing
      // earlier view is reported first, and a root that is not a ConstraintLayout only fails once
      // those nine views were found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rlstatus;
      RelativeLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.tv_user_active_status;
      TextView activeStatus = ViewBindings.findChildViewById(rootView, id);
      if (activeStatus == null) {
        break missingId;
      }

      // contentLayout appears twice: first as the root returned by getRoot, then as the
      // contentLayout field, so both always refer to the same view.
      return new ContactItemBinding2(
          contentLayout, addProfilePicture, contactCallIcon, contactImage, contactName,
          contactNameText, contactStatus, contactVideoIcon, divider, borderView, contentLayout,
          statusLayout, activeStatus);
    }
    // For example, if rlstatus is absent, id was last set to R.id.rlstatus, so the message ends
    // with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
