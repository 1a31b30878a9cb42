/*
 * Binds the privacy screen layout, whose root is a LinearLayoutCompat, to five typed final fields.
 * inflate creates the layout and passes its root to bind. bind finds each required child in a
 * fixed order and either builds the binding or throws with the first missing view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.obvador.vaves.R;

public final class FragmentPrivacyBinding implements ViewBinding {
  /**
   * Set from the root cast in bind and returned by getRoot with its concrete LinearLayoutCompat
   * type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout rlPrivacy;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTotalBlockUser;

  private FragmentPrivacyBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppBarLayout appBar, @NonNull RelativeLayout rlPrivacy, @NonNull TextView title,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvTotalBlockUser) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rlPrivacy = rlPrivacy;
    this.title = title;
    this.toolbar = toolbar;
    this.tvTotalBlockUser = tvTotalBlockUser;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Always inflates with attachToRoot false so the returned view is the layout root, then adds it
   * to parent only when attachToParent is true; in that case parent must be non-null, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static FragmentPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any null lookup breaks out of the labelled block with id still holding that view's id. For
   * example, if app_bar and rlPrivacy are found but title is not, the toolbar and tvTotalBlockUser
   * lookups are skipped and the exception names the title resource.
   */
  @NonNull
  public static FragmentPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.rlPrivacy;
      RelativeLayout rlPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacy == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTotalBlockUser;
      TextView tvTotalBlockUser = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalBlockUser == null) {
        break missingId;
      }

      // Runs only when all five views were found; the cast fails with a ClassCastException if the
      // layout root is not a LinearLayoutCompat.
      return new FragmentPrivacyBinding((LinearLayoutCompat) rootView, appBar, rlPrivacy, title,
          toolbar, tvTotalBlockUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
