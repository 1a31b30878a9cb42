/*
 * Holds typed references to the views of a conversation list row whose root is a ConstraintLayout.
 * The static bind method looks up each child view by its resource id in a fixed order. It stops at
 * the first id it cannot find and throws a NullPointerException naming that view. When all twelve
 * views are found, it casts the root and passes every reference to the private constructor. The
 * instance only stores these references, and getRoot returns the root that was given to bind,
 * which must already be a built view hierarchy.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConversationListItemBinding implements ViewBinding {
  /**
   * Root passed to bind, kept private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final ImageView counter;

  @NonNull
  public final TextView displayNameTv;

  @NonNull
  public final CircleImageView displayPicImg;

  /**
   * Typed as plain View, so any view class carrying the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView firstIcIv;

  /**
   * Group is a ConstraintLayout helper, but it is still a View, so it is looked up by id like any
   * other child and must be present.
   */
  @NonNull
  public final Group icIcTextGroup;

  @NonNull
  public final AppCompatImageView icTextIcIv;

  @NonNull
  public final TextView ivborder;

  @NonNull
  public final TextView secondMsgTv;

  @NonNull
  public final Group textLineGroups;

  @NonNull
  public final TextView time;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ConversationListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactNameText, @NonNull ImageView counter,
      @NonNull TextView displayNameTv, @NonNull CircleImageView displayPicImg,
      @NonNull View divider, @NonNull AppCompatImageView firstIcIv, @NonNull Group icIcTextGroup,
      @NonNull AppCompatImageView icTextIcIv, @NonNull TextView ivborder,
      @NonNull TextView secondMsgTv, @NonNull Group textLineGroups, @NonNull TextView time) {
    this.rootView = rootView;
    this.contactNameText = contactNameText;
    this.counter = counter;
    this.displayNameTv = displayNameTv;
    this.displayPicImg = displayPicImg;
    this.divider = divider;
    this.firstIcIv = firstIcIv;
    this.icIcTextGroup = icIcTextGroup;
    this.icTextIcIv = icTextIcIv;
    this.ivborder = ivborder;
    this.secondMsgTv = secondMsgTv;
    this.textLineGroups = textLineGroups;
    this.time = time;
  }

  /**
   * Returns the same root object given to bind, already cast to ConstraintLayout; no lookup is
   * repeated.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException if any required id is absent under rootView, and
   * ClassCastException if rootView itself is not a ConstraintLayout.
   */
  @NonNull
  public static ConversationListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      // id is updated before each lookup, so after a break it still holds the id that failed; for
      // example, if display_pic_img is absent, id equals R.id.display_pic_img and the checks for
      // divider through time never run.
      id = R.id.contact_name_text;
      TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameText == null) {
        break missingId;
      }

      id = R.id.counter;
      ImageView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.display_name_tv;
      TextView displayNameTv = ViewBindings.findChildViewById(rootView, id);
      if (displayNameTv == null) {
        break missingId;
      }

      id = R.id.display_pic_img;
      CircleImageView displayPicImg = ViewBindings.findChildViewById(rootView, id);
      if (displayPicImg == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_ic_iv;
      AppCompatImageView firstIcIv = ViewBindings.findChildViewById(rootView, id);
      if (firstIcIv == null) {
        break missingId;
      }

      id = R.id.ic_ic_text_group;
      Group icIcTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (icIcTextGroup == null) {
        break missingId;
      }

      id = R.id.ic_text_ic_iv;
      AppCompatImageView icTextIcIv = ViewBindings.findChildViewById(rootView, id);
      if (icTextIcIv == null) {
        break missingId;
      }

      id = R.id.ivborder;
      TextView ivborder = ViewBindings.findChildViewById(rootView, id);
      if (ivborder == null) {
        break missingId;
      }

      id = R.id.second_msg_tv;
      TextView secondMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (secondMsgTv == null) {
        break missingId;
      }

      id = R.id.text_line_groups;
      Group textLineGroups = ViewBindings.findChildViewById(rootView, id);
      if (textLineGroups == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root is cast only here, after the
      // checks, so a missing child is reported before a wrong root type.
      return new ConversationListItemBinding((ConstraintLayout) rootView, contactNameText, counter,
          displayNameTv, displayPicImg, divider, firstIcIv, icIcTextGroup, icTextIcIv, ivborder,
          secondMsgTv, textLineGroups, time);
    }
    // Turns the failed numeric id into its resource name, so the message identifies the view by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
