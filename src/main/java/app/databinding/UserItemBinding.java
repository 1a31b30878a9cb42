/*
 * Binds an existing view whose RelativeLayout root holds seven children: five TextViews, a
 * CircleImageView and a plain View. No inflate method exists, so the caller inflates the layout
 * and passes its root to bind. bind resolves the ids in order and either builds the binding or
 * throws, naming the first missing id.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the id contact_name_text; the other fields follow their ids directly, except
   * tv_unknown_User, which goes into tvUnknownUser.
   */
  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView displayNameTv;

  @NonNull
  public final CircleImageView displayPicImg;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView ivborder;

  @NonNull
  public final TextView tvUnknownUser;

  @NonNull
  public final TextView tvuserMobile;

  /**
   * Five TextView parameters are told apart only by position, so bind must pass them in this exact
   * order.
   */
  private UserItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView contactName,
      @NonNull TextView displayNameTv, @NonNull CircleImageView displayPicImg,
      @NonNull View divider, @NonNull TextView ivborder, @NonNull TextView tvUnknownUser,
      @NonNull TextView tvuserMobile) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.displayNameTv = displayNameTv;
    this.displayPicImg = displayPicImg;
    this.divider = divider;
    this.ivborder = ivborder;
    this.tvUnknownUser = tvUnknownUser;
    this.tvuserMobile = tvuserMobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contact_name_text;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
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
      // Declared as View, so any widget class with the divider id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivborder;
      TextView ivborder = ViewBindings.findChildViewById(rootView, id);
      if (ivborder == null) {
        break missingId;
      }

      id = R.id.tv_unknown_User;
      TextView tvUnknownUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUnknownUser == null) {
        break missingId;
      }

      id = R.id.tvuserMobile;
      TextView tvuserMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvuserMobile == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout throws ClassCastException for any other root type, even
      // after all seven lookups succeed.
      return new UserItemBinding((RelativeLayout) rootView, contactName, displayNameTv,
          displayPicImg, divider, ivborder, tvUnknownUser, tvuserMobile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reaching here means a lookup returned null; getResourceName gives the id as
    // package:type/name, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
