/*
 * Binds the activity_contactsync layout, a ConstraintLayout holding an ImageView, a ProgressBar
 * called loader and one TextView. Callers either inflate through the two inflate methods, which
 * build the view tree and then delegate to bind, or pass an existing view straight to bind. On
 * either path bind resolves every child and creates the instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvador.vaves.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactSyncActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView textView17;

  private ContactSyncActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull ProgressBar loader, @NonNull TextView textView17) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loader = loader;
    this.textView17 = textView17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the returned root gets no layout params from any
   * container.
   */
  @NonNull
  public static ContactSyncActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSyncActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root, which bind requires;
    // parent only supplies layout params. Attaching is done by addView below, and that needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contactsync, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws while the root is already attached to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ContactSyncActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Three lookups, in the order imageView, loader, textView17; with loader missing, the message
    // names loader and textView17 is never checked.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // The root cast happens only here, after all three children were found.
      return new ContactSyncActivityBinding((ConstraintLayout) rootView, imageView, loader,
          textView17);
    }
    // Converts the failing numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
