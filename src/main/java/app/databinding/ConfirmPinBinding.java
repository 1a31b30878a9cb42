/*
 * Binds the views of the activity_confirm_pin layout to typed fields. inflate builds the view tree
 * and passes its root to bind. bind looks up the pass code view and the two text views by ID, then
 * either returns a binding that holds all of them or throws, naming the first ID it could not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obvador.vaves.R;

import in.arjsna.passcodeview.PassCodeView;

public final class ConfirmPinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PassCodeView passCodeView;

  @NonNull
  public final TextView mobileTextView;

  @NonNull
  public final TextView pinTitleTextView;

  private ConfirmPinBinding(@NonNull RelativeLayout rootView, @NonNull PassCodeView passCodeView,
      @NonNull TextView mobileTextView, @NonNull TextView pinTitleTextView) {
    this.rootView = rootView;
    this.passCodeView = passCodeView;
    this.mobileTextView = mobileTextView;
    this.pinTitleTextView = pinTitleTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does that, so the returned root is
    // always the inflated layout itself. If attachToParent is true, parent must not be null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_confirm_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPinBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the missing ID, so the
    // code after the block can report it. The return inside runs only when all three views are
    // found.
    missingId: {
      id = R.id.pass_code_view;
      PassCodeView passCodeView = ViewBindings.findChildViewById(rootView, id);
      if (passCodeView == null) {
        break missingId;
      }

      id = R.id.tv_mobiletext;
      TextView mobileTextView = ViewBindings.findChildViewById(rootView, id);
      if (mobileTextView == null) {
        break missingId;
      }

      id = R.id.tvpintitle;
      TextView pinTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (pinTitleTextView == null) {
        break missingId;
      }

      return new ConfirmPinBinding((RelativeLayout) rootView, passCodeView, mobileTextView,
          pinTitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
