/*
 * Binds the fragment_login layout: a ConstraintLayout root with a MaterialButton, a
 * CountryCodePicker, a country TextView, a TextInputEditText, an ImageView and a border TextView.
 * inflate builds the tree and hands it to bind, which resolves all six children. Two fields carry
 * names that differ from their IDs: otpButton comes from btnOTP, and countryText comes from
 * countrytext.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.rilixtech.CountryCodePicker;
import com.obvador.vaves.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under ID btnOTP; the constructor parameter keeps that name.
   */
  @NonNull
  public final MaterialButton otpButton;

  /**
   * CountryCodePicker comes from the imported com.rilixtech package and is looked up like any
   * other view, under ID countrycode.
   */
  @NonNull
  public final CountryCodePicker countrycode;

  /**
   * Found under ID countrytext, all lower case, and stored in camel case here.
   */
  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextInputEditText editMobile;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final TextView ivborder;

  /**
   * Arguments arrive in ID order. countrytext and ivborder are both TextViews, at positions three
   * and seven, so this order must match the call in bind.
   */
  private LoginFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnOTP,
      @NonNull CountryCodePicker countrycode, @NonNull TextView countrytext,
      @NonNull TextInputEditText editMobile, @NonNull ImageView ivMobile,
      @NonNull TextView ivborder) {
    this.rootView = rootView;
    this.otpButton = btnOTP;
    this.countrycode = countrycode;
    this.countryText = countrytext;
    this.editMobile = editMobile;
    this.ivMobile = ivMobile;
    this.ivborder = ivborder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate returning the layout root that bind needs; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // Attaching is done by hand, so a null parent with attachToParent true would reach addView on
    // null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks six IDs from btnOTP to ivborder. Example: with btnOTP and countrycode present and
   * countrytext missing, the third check breaks, id is R.id.countrytext, and the message names
   * countrytext.
   */
  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnOTP;
      MaterialButton btnOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnOTP == null) {
        break missingId;
      }

      id = R.id.countrycode;
      CountryCodePicker countrycode = ViewBindings.findChildViewById(rootView, id);
      if (countrycode == null) {
        break missingId;
      }

      id = R.id.countrytext;
      TextView countrytext = ViewBindings.findChildViewById(rootView, id);
      if (countrytext == null) {
        break missingId;
      }

      id = R.id.editMobile;
      TextInputEditText editMobile = ViewBindings.findChildViewById(rootView, id);
      if (editMobile == null) {
        break missingId;
      }

      id = R.id.ivMobile;
      ImageView ivMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.ivborder;
      TextView ivborder = ViewBindings.findChildViewById(rootView, id);
      if (ivborder == null) {
        break missingId;
      }

      // All six children were found; the root is cast to ConstraintLayout only now.
      return new LoginFragmentBinding((ConstraintLayout) rootView, btnOTP, countrycode, countrytext,
          editMobile, ivMobile, ivborder);
    }
    // Turns the failing ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
