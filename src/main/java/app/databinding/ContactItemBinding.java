/*
 * Holds typed references to the twelve child views of a contact row whose root is a
 * ConstraintLayout, so callers can reach them without repeated lookups. The static bind method is
 * the only way to build an instance. It takes a row that was already inflated, resolves every
 * child by resource ID and passes them all to the private constructor. The class offers no inflate
 * method, so the caller inflates the row first and then calls bind. An instance keeps no state
 * beyond these final references, which point at views living in the row's own hierarchy.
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

public final class ContactItemBinding implements ViewBinding {
  /**
   * The row's root, returned by getRoot. bind casts the passed view to ConstraintLayout only at
   * its return, so a root of another type throws ClassCastException after every child was found.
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

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView firstIcIv;

  /**
   * A ConstraintLayout Group is a helper rather than a container: changing its visibility changes
   * the views it references, not a parent of theirs.
   */
  @NonNull
  public final Group icIcTextGroup;

  @NonNull
  public final AppCompatImageView icTextIcIv;

  @NonNull
  public final TextView ivborder;

  @NonNull
  public final TextView secondMsgTv;

  /**
   * Second Group helper; it is independent of icIcTextGroup, and each one controls only the views
   * it lists.
   */
  @NonNull
  public final Group textLineGroups;

  @NonNull
  public final TextView time;

  private ContactItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactNameText, @NonNull ImageView counter,
      @NonNull TextView displayNameTv, @NonNull CircleImageView displayPicImg,
      @NonNull View divider, @NonNull AppCompatImageView firstIcIv,
      @NonNull Group icIcTextGroup, @NonNull AppCompatImageView icTextIcIv,
      @NonNull TextView ivborder, @NonNull TextView secondMsgTv, @NonNull Group textLineGroups,
      @NonNull TextView time) {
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Builds the binding from an inflated row. findChildViewById searches below the root, not the
   * root itself. Example: if contact_name_text is found but counter is not, the break leaves id
   * equal to R.id.counter, and the message ends with that ID's resource name.
   */
  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any break from this labeled block skips the return and falls through to the throw, with id
    // still holding the ID that failed.
    missingId: {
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

      // Reached only when all twelve lookups succeeded. The argument order must match the
      // constructor exactly: several neighbours are TextViews, and swapping two of them would
      // still compile.
      return new ContactItemBinding((ConstraintLayout) rootView, contactNameText, counter,
          displayNameTv, displayPicImg, divider, firstIcIv, icIcTextGroup, icTextIcIv, ivborder,
          secondMsgTv, textLineGroups, time);
    }
    // getResourceName turns the numeric ID into its readable name; it runs only on the failure
    // path.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in an exception instead of a null result, so no binding is ever built
    // with an absent field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
