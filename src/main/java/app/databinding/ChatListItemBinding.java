/*
 * Holds typed references to the child views of a row whose root is a ConstraintLayout, so other
 * code can reach each widget without searching by ID again. The only way to build one is the
 * static bind, which works on a view that has already been inflated. It searches that view for
 * nineteen IDs in a fixed order, passes every child it finds plus the root to the private
 * constructor, and returns the result. A missing ID ends the search with a NullPointerException
 * naming that ID, and a root that is not a ConstraintLayout fails its cast with a
 * ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ChatListItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout. getRoot returns it, and layoutRoot holds the
   * same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under contact_name_text. Each field below gets its view from the ID used for it in bind,
   * which is not always spelled like the field name.
   */
  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactStatus;

  /**
   * The ImageView found under counter, separate from the TextView counterNo found under
   * counter_no.
   */
  @NonNull
  public final ImageView counter;

  @NonNull
  public final TextView counterNo;

  @NonNull
  public final TextView displayName;

  /**
   * Found under display_pic_img. If a view of another class sits under that ID, the assignment in
   * bind throws a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CircleImageView displayPic;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final TextView firstMessage;

  /**
   * Setting the visibility of a ConstraintLayout Group applies it to each view the group
   * references. The same holds for icTextGroup, textLineGroups and textOnlyGroup.
   */
  @NonNull
  public final Group icIconTextGroup;

  @NonNull
  public final Group icTextGroup;

  @NonNull
  public final AppCompatImageView icTextIcon;

  @NonNull
  public final TextView ivBorder;

  /**
   * The same object as rootView, taken from a cast of the bound view rather than a child lookup,
   * so it can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final TextView secondMessage;

  @NonNull
  public final Group textLineGroups;

  @NonNull
  public final Group textOnlyGroup;

  @NonNull
  public final TextView thirdMessage;

  @NonNull
  public final TextView time;

  /**
   * Private, and only bind calls it. The arguments are positional and many share the TextView
   * type, so two swapped arguments in the call from bind would still compile but leave fields
   * pointing at the wrong views.
   */
  private ChatListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView contactName,
      @NonNull TextView contactStatus, @NonNull ImageView counter, @NonNull TextView counterNo,
      @NonNull TextView displayName, @NonNull CircleImageView displayPic, @NonNull View divider,
      @NonNull AppCompatImageView firstIcon, @NonNull TextView firstMessage,
      @NonNull Group icIconTextGroup, @NonNull Group icTextGroup,
      @NonNull AppCompatImageView icTextIcon, @NonNull TextView ivBorder,
      @NonNull ConstraintLayout layoutRoot, @NonNull AppCompatImageView secondIcon,
      @NonNull TextView secondMessage, @NonNull Group textLineGroups, @NonNull Group textOnlyGroup,
      @NonNull TextView thirdMessage, @NonNull TextView time) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.contactStatus = contactStatus;
    this.counter = counter;
    this.counterNo = counterNo;
    this.displayName = displayName;
    this.displayPic = displayPic;
    this.divider = divider;
    this.firstIcon = firstIcon;
    this.firstMessage = firstMessage;
    this.icIconTextGroup = icIconTextGroup;
    this.icTextGroup = icTextGroup;
    this.icTextIcon = icTextIcon;
    this.ivBorder = ivBorder;
    this.layoutRoot = layoutRoot;
    this.secondIcon = secondIcon;
    this.secondMessage = secondMessage;
    this.textLineGroups = textLineGroups;
    this.textOnlyGroup = textOnlyGroup;
    this.thirdMessage = thirdMessage;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id holding the ID that just failed, and the code after the block turns it
    // into the error. A full pass returns from inside the block and never reaches that code.
    missingId: {
      // Lookups run in order of ID name, so if both contact_name_text and time are missing, only
      // contact_name_text is reported.
      id = R.id.contact_name_text;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.contact_status_tv;
      TextView contactStatus = ViewBindings.findChildViewById(rootView, id);
      if (contactStatus == null) {
        break missingId;
      }

      id = R.id.counter;
      ImageView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.counter_no;
      TextView counterNo = ViewBindings.findChildViewById(rootView, id);
      if (counterNo == null) {
        break missingId;
      }

      id = R.id.display_name_tv;
      TextView displayName = ViewBindings.findChildViewById(rootView, id);
      if (displayName == null) {
        break missingId;
      }

      id = R.id.display_pic_img;
      CircleImageView displayPic = ViewBindings.findChildViewById(rootView, id);
      if (displayPic == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.first_ic_iv;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.first_msg_tv;
      TextView firstMessage = ViewBindings.findChildViewById(rootView, id);
      if (firstMessage == null) {
        break missingId;
      }

      id = R.id.ic_ic_text_group;
      Group icIconTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (icIconTextGroup == null) {
        break missingId;
      }

      id = R.id.ic_text_group;
      Group icTextGroup = ViewBindings.findChildViewById(rootView, id);
      if (icTextGroup == null) {
        break missingId;
      }

      id = R.id.ic_text_ic_iv;
      AppCompatImageView icTextIcon = ViewBindings.findChildViewById(rootView, id);
      if (icTextIcon == null) {
        break missingId;
      }

      id = R.id.ivborder;
      TextView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      // This is a cast, not a lookup. If the root is not a ConstraintLayout, it throws
      // ClassCastException here, after the first thirteen lookups have succeeded.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.second_ic_iv;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.second_msg_tv;
      TextView secondMessage = ViewBindings.findChildViewById(rootView, id);
      if (secondMessage == null) {
        break missingId;
      }

      id = R.id.text_line_groups;
      Group textLineGroups = ViewBindings.findChildViewById(rootView, id);
      if (textLineGroups == null) {
        break missingId;
      }

      id = R.id.text_only_group;
      Group textOnlyGroup = ViewBindings.findChildViewById(rootView, id);
      if (textOnlyGroup == null) {
        break missingId;
      }

      id = R.id.third_msg_tv;
      TextView thirdMessage = ViewBindings.findChildViewById(rootView, id);
      if (thirdMessage == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast again for the rootView argument, so rootView and layoutRoot end up as the
      // same object.
      return new ChatListItemBinding((ConstraintLayout) rootView, contactName, contactStatus,
          counter, counterNo, displayName, displayPic, divider, firstIcon, firstMessage,
          icIconTextGroup, icTextGroup, icTextIcon, ivBorder, layoutRoot, secondIcon, secondMessage,
          textLineGroups, textOnlyGroup, thirdMessage, time);
    }
    // getResourceName turns the integer into the ID's package:type/entry name, so a missing time
    // view is reported by a name ending in id/time, not by a number.
    String missingId = rootView.getResources().getResourceName(id);
    // On failure nothing is returned, so callers get either a fully populated binding or this
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
