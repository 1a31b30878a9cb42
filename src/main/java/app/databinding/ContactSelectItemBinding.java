/*
 * Binds a selectable contact row whose root is a RelativeLayout, giving typed access to two text
 * views, a profile picture and a selection image. The row is inflated elsewhere and handed to
 * bind, which resolves the children and builds the instance. rootView and rlTemp end up referring
 * to the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactNameText;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final AppCompatImageView ivSelected;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by looking up an ID.
   */
  @NonNull
  public final RelativeLayout rlTemp;

  @NonNull
  public final TextView tvName;

  private ContactSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactNameText, @NonNull CircleImageView ivProfile,
      @NonNull AppCompatImageView ivSelected, @NonNull RelativeLayout rlTemp,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.contactNameText = contactNameText;
    this.ivProfile = ivProfile;
    this.ivSelected = ivSelected;
    this.rlTemp = rlTemp;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up three children by ID, reuses the root as rlTemp, then checks tv_name last. If the
   * root is not a RelativeLayout, the cast throws ClassCastException before tv_name is checked.
   */
  @NonNull
  public static ContactSelectItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.contact_name_text;
      TextView contactNameText = ViewBindings.findChildViewById(rootView, id);
      if (contactNameText == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      AppCompatImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // The root layout is also exposed as its own field.
      RelativeLayout rlTemp = (RelativeLayout) rootView;

      // tv_name is the last lookup; when it is the only missing child, the message names tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, so both fields hold one view.
      return new ContactSelectItemBinding((RelativeLayout) rootView, contactNameText, ivProfile,
          ivSelected, rlTemp, tvName);
    }
    // id holds whichever lookup failed first, so only one missing ID is ever named, even when
    // several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
