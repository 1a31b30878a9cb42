/*
 * Binds the fragment_pro_pic_bottom_sheet layout, whose ConstraintLayout root carries seven
 * required children. Of these, two are ImageViews, one is a CircleImageView and four are
 * TextViews. inflate creates the root and passes it to bind. bind resolves each child by id and
 * then calls the private constructor, or throws a NullPointerException naming the first id it
 * could not find. Every field of a returned binding is therefore set and final.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding wrapper that performs findViewById operations on behalf of
 * the user.
 */
public final class FragmentProPicBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final TextView cameraText;

  /**
   * Typed CircleImageView, unlike the plain ImageViews beside it. The view under gallery_img_view
   * must be that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView galleryImage;

  @NonNull
  public final TextView galleryText;

  @NonNull
  public final ImageView removeIcon;

  @NonNull
  public final TextView removeText;

  @NonNull
  public final TextView profileText;

  private FragmentProPicBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cameraIcon, @NonNull TextView cameraText,
      @NonNull CircleImageView galleryImage, @NonNull TextView galleryText,
      @NonNull ImageView removeIcon, @NonNull TextView removeText,
      @NonNull TextView profileText) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.cameraText = cameraText;
    this.galleryImage = galleryImage;
    this.galleryText = galleryText;
    this.removeIcon = removeIcon;
    this.removeText = removeText;
    this.profileText = profileText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProPicBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. Attaching happens through addView below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pro_pic_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProPicBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The seven ids are checked in ascending order of name, camera_img_view through tvProfile. A
    // missing id stops the search at once. With remove_iv absent, for example, four checks pass,
    // the fifth breaks out, and remove_tv and tvProfile are never looked up.
    missingId: {
      id = R.id.camera_img_view;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.camera_tv;
      TextView cameraText = ViewBindings.findChildViewById(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      id = R.id.gallery_img_view;
      CircleImageView galleryImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryImage == null) {
        break missingId;
      }

      id = R.id.gallery_tv;
      TextView galleryText = ViewBindings.findChildViewById(rootView, id);
      if (galleryText == null) {
        break missingId;
      }

      id = R.id.remove_iv;
      ImageView removeIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeIcon == null) {
        break missingId;
      }

      id = R.id.remove_tv;
      TextView removeText = ViewBindings.findChildViewById(rootView, id);
      if (removeText == null) {
        break missingId;
      }

      id = R.id.tvProfile;
      TextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root passed in is a ConstraintLayout.
      return new FragmentProPicBottomSheetBinding((ConstraintLayout) rootView, cameraIcon,
          cameraText, galleryImage, galleryText, removeIcon, removeText, profileText);
    }
    // getResourceName turns the failing id into its package-qualified name, ending in :id/ and the
    // entry, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
