/*
 * Lets the user choose a four-digit security PIN. Each change of the pass-code view's text goes to
 * handlePinEntered. If the stored isBlockedByAdmin flag reads true, it refuses the entry. It also
 * rejects a PIN equal to the stored newmpin value. Otherwise it saves the PIN to PrefsStore and
 * shows a dialog whose OK button closes the screen. The pinHandled field makes sure each completed
 * entry is acted on only once.
 */
package com.obvador.vaves.view.pin;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.obvador.vaves.R;

import app.databinding.ActivitySecurityPinBinding;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.AppUtils;
import app.ui.PrefsStore;

public final class SetupSecurityPinActivity extends BaseActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private ActivitySecurityPinBinding binding;
    /**
     * Set while a four-digit entry is being handled, so later text changes are ignored. It is
     * cleared only when the entry is refused for matching newmpin, which lets the user type again.
     */
    private boolean pinHandled;

    private static final void handlePinEntered(final SetupSecurityPinActivity this$0, String it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Boolean.parseBoolean returns true only for the text true in any letter case, so any
        // other stored value lets setup go on to the length check.
        if (!Boolean.parseBoolean(new PrefsStore(this$0).getString("isBlockedByAdmin", ""))) {
            // Shorter entries fall through with no effect: typing 1, 12 and 123 does nothing, and
            // only 1234 reaches the comparison.
            if (!this$0.pinHandled && it.length() == 4) {
                this$0.pinHandled = true;
                // Example: if newmpin holds 1234, entering 1234 takes the else branch and is
                // refused, while 5678 is stored as securitypin.
                if (!Intrinsics.areEqual(new PrefsStore(this$0).getString("newmpin", ""), it)) {
                    new PrefsStore(this$0).putString2("securitypin", it);
                    new PrefsStore(this$0).putString2("deselectsecuritypin", "Yes");
                    AlertDialog.Builder builder = new AlertDialog.Builder(this$0);
                    builder.setTitle("");
                    builder.setMessage("Security PIN has been setup successfully.");
                    builder.setPositiveButton("OK", (dialogInterface, i) -> closeAfterSetupDialog(this$0, dialogInterface, i));
                    Dialog alertDialogBuilder = builder.create();
                    Intrinsics.checkNotNullExpressionValue(alertDialogBuilder, "alertDialogBuilder.create()");
                    // The dialog cannot be closed by touching outside it or by pressing back, so
                    // only OK leaves it, and OK closes the activity. pinHandled stays true
                    // meanwhile, so further typing is ignored.
                    alertDialogBuilder.setCanceledOnTouchOutside(false);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.show();
                } else {
                    ActivitySecurityPinBinding activitySecurityPinBinding = this$0.binding;
                    Intrinsics.checkNotNull(activitySecurityPinBinding);
                    // Clearing the view first and then the flag lets a fresh four-digit entry be
                    // checked again.
                    activitySecurityPinBinding.passCodeView.reset();
                    this$0.pinHandled = false;
                    AppUtils.INSTANCE.showAlert(this$0, "Alert", "App's PIN & Security PIN can't be same.");
                }
            }
        } else {
            AppUtils appUtils = AppUtils.INSTANCE;
            String string = this$0.getResources().getString(R.string.you_have_been_blocked_by_admin);
            Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st…ve_been_blocked_by_admin)");
            appUtils.showAlert(this$0, "", string);
        }
    }

    private static final void closeAfterSetupDialog(SetupSecurityPinActivity this$0, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots and screen recording of the PIN screen.
        getWindow().setFlags(8192, 8192);
        ActivitySecurityPinBinding inflate = ActivitySecurityPinBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        Intrinsics.checkNotNull(inflate);
        setContentView(inflate.getRoot());
        // Written on every creation of this activity, before the pass-code listener is attached.
        new PrefsStore(this).putString2("appState", "outOfTheApp");
        ActivitySecurityPinBinding activitySecurityPinBinding = this.binding;
        Intrinsics.checkNotNull(activitySecurityPinBinding);
        activitySecurityPinBinding.pinTitleText.setText("Setup Security PIN");
        ActivitySecurityPinBinding activitySecurityPinBinding2 = this.binding;
        Intrinsics.checkNotNull(activitySecurityPinBinding2);
        activitySecurityPinBinding2.passCodeView.setKeyTextColor(getResources().getColor(R.color.black));
        ActivitySecurityPinBinding activitySecurityPinBinding3 = this.binding;
        Intrinsics.checkNotNull(activitySecurityPinBinding3);
        activitySecurityPinBinding3.passCodeView.setOnTextChangeListener((text) -> handlePinEntered(this, text));
    }
}
