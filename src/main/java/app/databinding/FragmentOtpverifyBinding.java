/*
 * Exposes the views of fragment_otpverify as typed fields: an OTP entry view, four TextViews and a
 * verify button under a LinearLayout root. Both inflate overloads call bind. bind resolves the six
 * children by id in a set order and throws NullPointerException naming the first one missing, so
 * any binding it returns has all fields set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.obvador.vaves.R;

import in.aabhasjindal.otptextview.OtpTextView;

/**
 * Binding for the OTP screen (fragment_otpverify): title, OTP field, attempts left, countdown and
 * resend texts, verify button.
 */
public final class FragmentOtpverifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView otpAttempts;

  @NonNull
  public final TextView otpText;

  @NonNull
  public final TextView otpTitle;

  @NonNull
  public final OtpTextView otpView;

  @NonNull
  public final TextView resendText;

  @NonNull
  public final MaterialButton verifyButton;

  /**
   * Called only from bind after all six lookups succeed; the fields are final and never
   * reassigned.
   */
  private FragmentOtpverifyBinding(@NonNull LinearLayout rootView, @NonNull TextView otpAttempts,
      @NonNull TextView otpText, @NonNull TextView otpTitle, @NonNull OtpTextView otpView,
      @NonNull TextView resendText, @NonNull MaterialButton verifyButton) {
    this.rootView = rootView;
    this.otpAttempts = otpAttempts;
    this.otpText = otpText;
    this.otpTitle = otpTitle;
    this.otpView = otpView;
    this.resendText = resendText;
    this.verifyButton = verifyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOtpverifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root view is detached and lacks container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtpverifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; the optional attach happens through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_otpverify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtpverifyBinding bind(@NonNull View rootView) {
    int id;
    // A failing lookup breaks out of this labeled block; the lookups after it are skipped, and the
    // error path uses the id left in place.
    missingId: {
      id = R.id.otpAttempts;
      TextView otpAttempts = ViewBindings.findChildViewById(rootView, id);
      if (otpAttempts == null) {
        break missingId;
      }

      id = R.id.otpText;
      TextView otpText = ViewBindings.findChildViewById(rootView, id);
      if (otpText == null) {
        break missingId;
      }

      id = R.id.otpTitle;
      TextView otpTitle = ViewBindings.findChildViewById(rootView, id);
      if (otpTitle == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpTextView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.resendText;
      TextView resendText = ViewBindings.findChildViewById(rootView, id);
      if (resendText == null) {
        break missingId;
      }

      id = R.id.verifyButton;
      MaterialButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentOtpverifyBinding((LinearLayout) rootView, otpAttempts, otpText, otpTitle,
          otpView, resendText, verifyButton);
    }
    // For example, if verifyButton is absent, id is R.id.verifyButton here and the message ends
    // with id/verifyButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
