/*
 * Binds an already inflated view whose root is a RelativeLayout with three looked-up children: two
 * TextViews and a CircleImageView. There is no inflate method, so the caller creates the view and
 * passes it to bind. bind resolves the ids and returns the binding, or throws on the first missing
 * one.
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

public final class ContactItemBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the id contact_name_text, not from one named contactName.
   */
  @NonNull
  public final TextView contactName;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView tvName;

  private ContactItemBinding3(@NonNull RelativeLayout rootView, @NonNull TextView contactName,
      @NonNull CircleImageView ivProfile, @NonNull RelativeLayout parentLayout,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.ivProfile = ivProfile;
    this.parentLayout = parentLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.contact_name_text;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      CircleImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      // parentLayout needs no lookup because it is the root view itself, so this field and
      // rootView hold the same object, and the cast fails if the root is not a RelativeLayout.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ContactItemBinding3((RelativeLayout) rootView, contactName, ivProfile,
          parentLayout, tvName);
    }
    // id still holds tv_name or an earlier id here, since the root step never changes it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
