/*
 * Lets the user choose a new four-digit PIN and hands it to ConfirmPINActivity for a second entry.
 * A complete entry is rejected with an alert when it equals the first four characters of the app
 * security PIN from ConstentKeys. Any other entry is saved as "oldmpin" and passed on as the
 * "matchpin" extra, and this screen finishes. The skip control bypasses PIN setup and opens
 * ContactLoadingActivity.
 */
package com.obvador.vaves.view.pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import com.obvador.vaves.R;
import com.obvador.vaves.utils.ConstentKeys;
import com.obvador.vaves.view.contacts.ContactLoadingActivity;

import app.databinding.CreatePinActivityBinding;

import app.ui.AppUtils;
import app.ui.PrefsStore;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CreatePINActivity
extends BaseActivity {
    private CreatePinActivityBinding binding;
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();
    private String pendingPin = "";

    private static final void onPinEntered(CreatePINActivity createPINActivity, String pin) {
        // Input shorter than four characters is ignored, so the check runs once the fourth digit
        // arrives. substring(0, 4) needs the security PIN to be at least four characters long, or
        // it throws StringIndexOutOfBoundsException.
        if (pin.length() == 4) {
            String string3 = ConstentKeys.companion.getAppSecurityPIN().substring(0, 4);
            if (!Intrinsics.areEqual(string3, pin)) {
                new PrefsStore(createPINActivity).putString2("oldmpin", pin);
                Bundle bundle = new Bundle();
                bundle.putString("matchpin", pin);
                Intent intent = new Intent(createPINActivity, ConfirmPINActivity.class);
                intent.putExtras(bundle);
                createPINActivity.startActivity(intent);
                createPINActivity.finish();
            } else {
                // A rejected PIN clears the view so the user can type another, and nothing is
                // stored.
                CreatePinActivityBinding createPinActivityBinding = createPINActivity.binding;
                Intrinsics.checkNotNull(createPinActivityBinding);
                createPinActivityBinding.passCodeView.reset();
                AppUtils.INSTANCE.showAlert(createPINActivity, "Alert", "You can't set this PIN.");
            }
        }
    }

    /**
     * Skipping finishes this screen without saving any PIN.
     */
    private static final void onSkipClicked(CreatePINActivity createPINActivity, View view) {
        createPINActivity.startActivityAndFinish(createPINActivity, ContactLoadingActivity.class, null);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // FLAG_SECURE: keep the PIN screen out of screenshots and recents
        this.getWindow().setFlags(8192, 8192);
        this.binding = CreatePinActivityBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNull(this.binding);
        this.setContentView(this.binding.getRoot());
        this.binding.passCodeView.setKeyTextColor(this.getResources().getColor(R.color.black));
        this.binding.passCodeView.setOnTextChangeListener(pin -> CreatePINActivity.onPinEntered(this, pin));
        this.binding.rlSkip.setOnClickListener(view -> CreatePINActivity.onSkipClicked(this, view));
    }
}
