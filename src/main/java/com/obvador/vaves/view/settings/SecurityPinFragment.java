/*
 * Security PIN settings screen that either starts PIN setup or, when a PIN is already stored,
 * first asks for the current PIN before allowing a change. onViewCreated reads the "securitypin"
 * preference to choose the button label and handler. Both paths end at the same navigation action
 * to the PIN entry screen. The change path opens a modal dialog whose OK handler checks the typed
 * PIN against the stored value and shows a toast on failure.
 */
package com.obvador.vaves.view.settings;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.FragmentKt;

import base.BaseFragment;

import com.obvador.vaves.R;

import app.databinding.PrivacyBinding;

import in.aabhasjindal.otptextview.OtpTextView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.PrefsStore;

public final class SecurityPinFragment extends BaseFragment {
   private PrivacyBinding binding;
   public Context context;
   public Map<Integer, View> viewCache = new LinkedHashMap<>();

   private static final void openSetupPin(SecurityPinFragment this$0, View it) {
      FragmentKt.findNavController(this$0).navigate(
         R.id.action_securityPinFragment_to_securityEnterPINFragment);
   }

   private static final void openChangePin(SecurityPinFragment this$0, View it) {
      this$0.showChangePinDialog();
   }

   private static final void navigateBack(SecurityPinFragment this$0, View it) {
      this$0.requireActivity().onBackPressed();
   }

   /**
    * Each call builds a new Dialog, and the OK and No lambdas capture that instance and its
    * OtpTextView.
    */
   private final void showChangePinDialog() {
      Dialog previousSecuritypopup = new Dialog(this.requireActivity());
      Window window = previousSecuritypopup.getWindow();
      // A ColorDrawable of 0 is fully transparent, so only the dialog layout's own background is
      // visible.
      window.setBackgroundDrawable(new ColorDrawable(0));
      // Feature id 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView, which
      // is why it comes first.
      previousSecuritypopup.requestWindowFeature(1);
      previousSecuritypopup.setContentView(R.layout.dialog_change_security_pin);
      OtpTextView editoldpin = (OtpTextView) previousSecuritypopup.findViewById(R.id.editoldpin);
      Button btnNo = (Button) previousSecuritypopup.findViewById(R.id.btn_no);
      Button btnOk = (Button) previousSecuritypopup.findViewById(R.id.btn_ok);
      btnOk.setOnClickListener(it -> verifyOldPin(editoldpin, this, previousSecuritypopup, it));
      btnNo.setOnClickListener(it -> dismissDialog(previousSecuritypopup, it));
      // Back presses and outside touches are ignored, so the dialog closes only through OK on a
      // match or through the No button.
      previousSecuritypopup.setCancelable(false);
      previousSecuritypopup.setCanceledOnTouchOutside(false);
      window = previousSecuritypopup.getWindow();
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the screen width and is
      // as tall as its content.
      window.setLayout(-1, -2);
      previousSecuritypopup.show();
   }

   private static final void verifyOldPin(OtpTextView $editoldpin, SecurityPinFragment this$0, Dialog $previousSecuritypopup, View it) {
      String oldpin = String.valueOf($editoldpin.getOtp());
      String msg;
      // Length is checked first: "12" gets the four-digit prompt without reading preferences,
      // while "1234" is compared with the stored "securitypin" value, which defaults to an empty
      // string when none is saved.
      if (oldpin.length() != 4) {
         msg = "Enter 4-digits security PIN";
      } else {
         FragmentActivity activity = this$0.requireActivity();
         PrefsStore preferenceStore = new PrefsStore(activity);
         msg = preferenceStore.getString("securitypin", "");
         if (oldpin.equals(msg)) {
            // On a match the dialog is dismissed before navigating, and the early return skips the
            // toast.
            $previousSecuritypopup.dismiss();
            FragmentKt.findNavController(this$0).navigate(
               R.id.action_securityPinFragment_to_securityEnterPINFragment);
            return;
         }

         msg = "Security PIN Doesn't Match";
      }

      this$0.showToast(msg);
   }

   private static final void dismissDialog(Dialog $previousSecuritypopup, View it) {
      $previousSecuritypopup.dismiss();
   }

   @Override
   public void clearViews() {
      this.viewCache.clear();
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      PrivacyBinding currentBinding = this.binding;

      currentBinding.toolbar.setTitle("Security PIN");
      FragmentActivity activity = this.requireActivity();
      PrefsStore preferenceStore = new PrefsStore(activity);
      // No stored PIN yet: offer setup, otherwise ask for the old PIN first
      if ("".equals(preferenceStore.getString("securitypin", ""))) {
         currentBinding = this.binding;
         currentBinding.setPinButton.setText("Setup Security PIN");
         currentBinding = this.binding;
         currentBinding.setPinButton.setOnClickListener(it -> openSetupPin(this, it));
      } else {
         currentBinding = this.binding;
         currentBinding.setPinButton.setText("Change Security PIN");
         currentBinding = this.binding;
         currentBinding.setPinButton.setOnClickListener(it -> openChangePin(this, it));
      }

      currentBinding = this.binding;
      currentBinding.toolbar.setNavigationOnClickListener(it -> navigateBack(this, it));
   }

   public final void setContext(Context context) {
      this.context = context;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Context inflaterContext = inflater.getContext();
      this.setContext(inflaterContext);
      View view = inflater.inflate(R.layout.fragment_security_pin, container, false);
      PrivacyBinding pinBinding = PrivacyBinding.bind(view);
      this.binding = pinBinding;
      return pinBinding.getRoot();
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViews();
   }
}
