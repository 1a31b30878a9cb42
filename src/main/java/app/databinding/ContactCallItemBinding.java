/*
 * Wraps a view tree that has already been inflated and whose root is a ConstraintLayout, giving
 * typed access to its nine child views. Unlike the other bindings in this document it has no
 * inflate, so the caller inflates the tree and passes its root to bind. bind looks the nine ids up
 * in order and throws on the first one that is absent before any object is built. A returned
 * instance therefore never holds a null child field.
 */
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

public final class ContactCallItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contactCallIc;

  @NonNull
  public final CircleImageView contactImageIv;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final TextView contactStatus;

  @NonNull
  public final ImageView contactVideoCallIc;

  /**
   * Typed as plain View, so any view class under R.id.divider passes. Every other child field here
   * needs a matching class.
   */
  @NonNull
  public final View divider;

  /**
   * Declared as TextView, so the view under R.id.ivborder must be a TextView or a subclass of it.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView ivborder;

  @NonNull
  public final TextView tvUserActiveStatus;

  private ContactCallItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView contactCallIc,
      @NonNull CircleImageView contactImageIv, @NonNull TextView contactName,
      @NonNull TextView contactNameText, @NonNull TextView contactStatus,
      @NonNull ImageView contactVideoCallIc, @NonNull View divider, @NonNull TextView ivborder,
      @NonNull TextView tvUserActiveStatus) {
    this.rootView = rootView;
    this.contactCallIc = contactCallIc;
    this.contactImageIv = contactImageIv;
    this.contactName = contactName;
    this.contactNameText = contactNameText;
    this.contactStatus = contactStatus;
    this.contactVideoCallIc = contactVideoCallIc;
    this.divider = divider;
    this.ivborder = ivborder;
    this.tvUserActiveStatus = tvUserActiveStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCallItemBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that is missing.
    int id;
    missingId: {
      id = R.id.contact_call_ic;
      // findChildViewById returns whatever type the target variable has, so each assignment
      // carries an implicit cast. A view found under the id but of another class fails here with
      // ClassCastException, not with the missing-view message at the end.
      ImageView contactCallIc = ViewBindings.findChildViewById(rootView, id);
      if (contactCallIc == null) {
        break missingId;
      }

      id = R.id.contact_image_iv;
      CircleImageView contactImageIv = ViewBindings.findChildViewById(rootView, id);
      if (contactImageIv == null) {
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
      ImageView contactVideoCallIc = ViewBindings.findChildViewById(rootView, id);
      if (contactVideoCallIc == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivborder;
      TextView ivborder = ViewBindings.findChildViewById(rootView, id);
      if (ivborder == null) {
        break missingId;
      }

      id = R.id.tv_user_active_status;
      TextView tvUserActiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUserActiveStatus == null) {
        break missingId;
      }

      // The root cast happens last. A tree with all nine children but a root that is not a
      // ConstraintLayout still passes every lookup and then throws ClassCastException here.
      return new ContactCallItemBinding((ConstraintLayout) rootView, contactCallIc, contactImageIv,
          contactName, contactNameText, contactStatus, contactVideoCallIc, divider, ivborder,
          tvUserActiveStatus);
    }
    // Example: if only contact_status and divider are absent, the fifth lookup breaks first and id
    // still holds R.id.contact_status. The message names that id alone, and divider is never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
