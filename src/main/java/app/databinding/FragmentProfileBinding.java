/*
 * Binds the fragment_profile layout. It inflates a FrameLayout root, or takes one that already
 * exists, and finds eleven required children, storing them as public final fields. inflate, with
 * its parent and attach flag, passes the new root to bind. bind looks up each id in a fixed order
 * and builds the binding only when all eleven are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.obvador.vaves.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A view binding wrapper that performs findViewById operations on behalf of
 * the user.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addProfilePictureIcon;

  /**
   * Found under id app_bar. The group-member bindings use a separate id, appbar, for their
   * AppBarLayout.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextInputEditText fullNameEdit;

  @NonNull
  public final ImageView mobileIcon;

  /**
   * Declared as a TextView and bound to id ivborder. The view under that id must be a TextView, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView borderText;

  @NonNull
  public final ConstraintLayout profileLayout;

  /**
   * Declared as a RelativeLayout for the id name_textinput_layout. The layout's view with that id
   * must be a RelativeLayout for bind to succeed.
   */
  @NonNull
  public final RelativeLayout nameInputLayout;

  @NonNull
  public final CircleImageView profilePicture;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView titleText;

  private FragmentProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView addProfilePictureIcon, @NonNull AppBarLayout appBar,
      @NonNull TextInputEditText fullNameEdit, @NonNull ImageView mobileIcon,
      @NonNull TextView borderText, @NonNull ConstraintLayout profileLayout,
      @NonNull RelativeLayout nameInputLayout, @NonNull CircleImageView profilePicture,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton submitButton,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.addProfilePictureIcon = addProfilePictureIcon;
    this.appBar = appBar;
    this.fullNameEdit = fullNameEdit;
    this.mobileIcon = mobileIcon;
    this.borderText = borderText;
    this.profileLayout = profileLayout;
    this.nameInputLayout = nameInputLayout;
    this.profilePicture = profilePicture;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params for the root. The root joins parent through addView
    // below, and only when attachToParent is true. The returned binding always wraps the inflated
    // view, never the parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Ids are checked in ascending order of name, add_profile_picture through textView5. For
    // example, if app_bar and submit were both absent, the first check would pass, the second
    // would break out with id set to app_bar, and submit would not be reached.
    missingId: {
      id = R.id.add_profile_picture;
      ImageView addProfilePictureIcon = ViewBindings.findChildViewById(rootView, id);
      if (addProfilePictureIcon == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.editfullname;
      TextInputEditText fullNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (fullNameEdit == null) {
        break missingId;
      }

      id = R.id.ivMobile;
      ImageView mobileIcon = ViewBindings.findChildViewById(rootView, id);
      if (mobileIcon == null) {
        break missingId;
      }

      id = R.id.ivborder;
      TextView borderText = ViewBindings.findChildViewById(rootView, id);
      if (borderText == null) {
        break missingId;
      }

      id = R.id.layout_profile;
      ConstraintLayout profileLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }

      id = R.id.name_textinput_layout;
      RelativeLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.profile_picture;
      CircleImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout. It runs only after
      // all eleven children are found.
      return new FragmentProfileBinding((FrameLayout) rootView, addProfilePictureIcon, appBar,
          fullNameEdit, mobileIcon, borderText, profileLayout, nameInputLayout, profilePicture,
          progressBar, submitButton, titleText);
    }
    // Reached only through a break. id still holds the id whose lookup returned null, and its
    // package-qualified name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
