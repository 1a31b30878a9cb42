/*
 * Binds the activity_enter_pin layout. Its RelativeLayout root holds a forgot-PIN TextView, a
 * TableLayout numeric pad, a PassCodeView and three more text views. inflate builds the tree and
 * defers to bind, and bind can also be handed an existing view. The root is exposed twice, as
 * rootView and as pinLayout, which bind fills with the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvador.vaves.R;

import in.arjsna.passcodeview.PassCodeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EnterPinActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a TextView although named like a button; found under ID btnForgotPIN.
   */
  @NonNull
  public final TextView btnForgotPIN;

  @NonNull
  public final TableLayout numericPad;

  @NonNull
  public final PassCodeView passCodeView;

  /**
   * Same view as rootView. bind casts the root into this field instead of looking up an ID.
   */
  @NonNull
  public final RelativeLayout pinLayout;

  @NonNull
  public final TextView tvMobiletext;

  @NonNull
  public final TextView tvOtptimer;

  @NonNull
  public final TextView tvpintitle;

  private EnterPinActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnForgotPIN, @NonNull TableLayout numericPad,
      @NonNull PassCodeView passCodeView, @NonNull RelativeLayout pinLayout,
      @NonNull TextView tvMobiletext, @NonNull TextView tvOtptimer,
      @NonNull TextView tvpintitle) {
    this.rootView = rootView;
    this.btnForgotPIN = btnForgotPIN;
    this.numericPad = numericPad;
    this.passCodeView = passCodeView;
    this.pinLayout = pinLayout;
    this.tvMobiletext = tvMobiletext;
    this.tvOtptimer = tvOtptimer;
    this.tvpintitle = tvpintitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterPinActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater gives the root no container layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPinActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root itself. When attachToParent is
    // true the root is added with addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_enter_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs six ID lookups and one cast. Example: if numericPad and tv_otptimer are both absent,
   * btnForgotPIN succeeds, the numericPad check breaks first, the message names numericPad, and
   * tv_otptimer is never checked.
   */
  @NonNull
  public static EnterPinActivityBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btnForgotPIN;
      TextView btnForgotPIN = ViewBindings.findChildViewById(rootView, id);
      if (btnForgotPIN == null) {
        break missingId;
      }

      id = R.id.numericPad;
      TableLayout numericPad = ViewBindings.findChildViewById(rootView, id);
      if (numericPad == null) {
        break missingId;
      }

      id = R.id.pass_code_view;
      PassCodeView passCodeView = ViewBindings.findChildViewById(rootView, id);
      if (passCodeView == null) {
        break missingId;
      }

      // The root layout is also exposed as its own field.
      RelativeLayout pinLayout = (RelativeLayout) rootView;

      // Reached only after the root cast succeeded. A root that is not a RelativeLayout has
      // already thrown ClassCastException instead of the missing-view error.
      id = R.id.tv_mobiletext;
      TextView tvMobiletext = ViewBindings.findChildViewById(rootView, id);
      if (tvMobiletext == null) {
        break missingId;
      }

      id = R.id.tv_otptimer;
      TextView tvOtptimer = ViewBindings.findChildViewById(rootView, id);
      if (tvOtptimer == null) {
        break missingId;
      }

      id = R.id.tvpintitle;
      TextView tvpintitle = ViewBindings.findChildViewById(rootView, id);
      if (tvpintitle == null) {
        break missingId;
      }

      // pinLayout is passed both as the root and as the pinLayout argument, so the root is not
      // cast a second time.
      return new EnterPinActivityBinding(pinLayout, btnForgotPIN, numericPad, passCodeView,
          pinLayout, tvMobiletext, tvOtptimer, tvpintitle);
    }
    // Resolves the numeric ID of the first failed lookup to its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
