/*
 * Binds the fragment_view_profile_picture layout, whose root is a ConstraintLayout, to three typed
 * child views: an app bar, a ZoomImageView and a toolbar. inflate builds the tree and calls bind.
 * bind checks the three ids in that order and throws on the first absent one before any object is
 * made.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;
import com.obvador.vaves.utils.ZoomImageView;

public final class ViewProfilePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Typed as ZoomImageView, so the view under R.id.picture_iv must be that class or a subclass of
   * it. Otherwise bind throws ClassCastException.
   */
  @NonNull
  public final ZoomImageView pictureIv;

  @NonNull
  public final MaterialToolbar toolbar;

  private ViewProfilePictureBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ZoomImageView pictureIv, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pictureIv = pictureIv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfilePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_view_profile_picture, parent, false);
    // parent must be non-null here. The inflater received parent only for layout params, so this
    // addView is the only place the root gets attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfilePictureBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first view that is missing.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.picture_iv;
      ZoomImageView pictureIv = ViewBindings.findChildViewById(rootView, id);
      if (pictureIv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed. For example, with picture_iv absent the break
      // comes at the second step, leaving id at R.id.picture_iv, and toolbar is never looked up.
      return new ViewProfilePictureBinding((ConstraintLayout) rootView, appBar, pictureIv, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
