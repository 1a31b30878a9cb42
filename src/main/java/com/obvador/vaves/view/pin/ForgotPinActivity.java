/*
 * Re-verifies the user by one-time code before letting them set a new PIN. On start it requests a
 * Firebase messaging token asynchronously, sends an OTP to the stored phone number and starts a
 * 120-second resend countdown. The verify button checks that four characters were entered and
 * posts them with device details to AuthVM. A successful verification stores the returned token
 * and profile fields in PrefsStore and opens CreatePINActivity. Error events from the view model
 * share attemptCount with requestOtp: after three of them, verification is blocked and a dialog
 * offers to close the app.
 */
package com.obvador.vaves.view.pin;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import api.ApiService;

import base.BaseActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obvador.vaves.R;
import com.obvador.vaves.network.response.OTPData;

import app.databinding.ActivityForgotPinBinding;

import dialog.DialogProvider;

import formatter.PhoneFormatter;

import app.ui.AppUtils;
import app.ui.ConnectivityHelper;
import app.ui.ObjectSink;
import app.ui.PrefsStore;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.viewmodel2.Event;
import app.viewmodel2.UserViewModelFactory;

import app.network.repository.AuthRepository;

import app.request.RequestResendOtp;
import app.request.RequestOTPVerify;

import app.response.ResponseOTPVerify;

import app.viewmodel.AuthVM;

public final class ForgotPinActivity
extends BaseActivity {
    /**
     * phoneNumber and otp have getters that throw until setPhoneNumber or setOtp has run.
     */
    public String phoneNumber;
    public String otp;
    private ActivityForgotPinBinding binding;
    public AuthVM viewModel;
    /**
     * Once attemptCount reaches this value, verification stops and the alert is shown.
     */
    private final int maxAttempts = 3;
    private int attemptCount;
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();
    /**
     * Filled in by onTokenFetched once the Firebase task succeeds; requests built before that
     * carry the initial value.
     */
    private String fcmToken = "";
    private final String logTag = "OTPFragment";

    /**
     * Stops before any network call once attemptCount reaches maxAttempts, and shows the alert
     * again. The request carries the entered OTP, the stored phone and public keys, the Android
     * id, the platform name, fcmToken as it stands now, and a false flag; the reply is handled in
     * onVerifyResponse.
     */
    private final void requestOtp() {
        if (this.attemptCount >= this.maxAttempts) {
            this.showMaxAttemptsAlert();
            return;
        }
        this.showProgressDialog();
        this.hideKeyboard();
        RequestOTPVerify requestOTPVerify = new RequestOTPVerify(this.getOtp(), new PrefsStore(this).getString("phone", ""), AppUtils.INSTANCE.getAndroidId(this), "android", new PrefsStore(this).getString("user_public_key", ""), this.fcmToken, new PrefsStore(this).getString("group_public_key", ""), false);
        this.getViewModel().verifyOtp(requestOTPVerify).observe(this, response -> ForgotPinActivity.onVerifyResponse(this, response));
    }

    /**
     * The returned token is stored under "acesstoken" before the status is checked, so it is
     * written on failure too. On a TRUE status each profile field is copied from data, storing
     * null for every field when data is null, and then CreatePINActivity replaces this screen.
     * Either way the server message is shown as a toast, and exceptions, such as one from a null
     * response, are caught and ignored.
     */
    private static final void onVerifyResponse(ForgotPinActivity forgotPinActivity, ResponseOTPVerify responseOTPVerify) {
        try {
            forgotPinActivity.hideKeyboard();
            forgotPinActivity.cancelProgressDialog();
            PrefsStore prefsStore = new PrefsStore(forgotPinActivity);
            String acessToken = responseOTPVerify.getToken();
            prefsStore.putString2("acesstoken", acessToken);
            String message;
            if (Intrinsics.areEqual(responseOTPVerify.getStatus(), Boolean.TRUE)) {
                OTPData data = responseOTPVerify.getData();
                new PrefsStore(forgotPinActivity).putString2("user_id", data == null ? null : data.getId());
                OTPData data1 = responseOTPVerify.getData();
                new PrefsStore(forgotPinActivity).putString2("full_name", data1 == null ? null : data1.getName());
                OTPData data2 = responseOTPVerify.getData();
                new PrefsStore(forgotPinActivity).putString2("profile_pic", data2 == null ? null : data2.getProfilePicture());
                OTPData data3 = responseOTPVerify.getData();
                new PrefsStore(forgotPinActivity).putString2("about", data3 == null ? null : data3.getAbout());
                OTPData data4 = responseOTPVerify.getData();
                new PrefsStore(forgotPinActivity).putString2("last_seen", data4 == null ? null : data4.getLastSeen());
                OTPData data5 = responseOTPVerify.getData();
                // The stored phone is replaced by the number the server returns, which later
                // resend requests will use.
                new PrefsStore(forgotPinActivity).putString2("phone", data5 == null ? null : data5.getPhoneNumber());
                OTPData data6 = responseOTPVerify.getData();
                new PrefsStore(forgotPinActivity).putString2("status", data6 == null ? null : data6.getStatus());
                forgotPinActivity.startActivityAndFinish(forgotPinActivity, CreatePINActivity.class, null);
                message = responseOTPVerify.getMessage();
            } else {
                message = String.valueOf(responseOTPVerify.getMessage());
            }
            forgotPinActivity.showToast(message);
        }
        catch (Exception exception) {
        }
    }

    /**
     * A failed token task is only logged, leaving fcmToken unchanged.
     */
    private static final void onTokenFetched(ForgotPinActivity forgotPinActivity, Task<String> task) {
        if (!task.isSuccessful()) {
            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
            return;
        }
        forgotPinActivity.fcmToken = task.getResult();
    }

    /**
     * Each call creates and starts a new 120 s timer that ticks once a second. While it runs, the
     * resend link is hidden (visibility 8 is GONE), and onFinish shows it again (0 is VISIBLE).
     */
    private final void startResendCountdown() {
        CountDownTimer countDownTimer = new CountDownTimer(120000L, 1000L){

            @Override
            public void onFinish() {
                ForgotPinActivity.this.binding.otpText.setClickable(false);
                ForgotPinActivity.this.binding.otpText.setText((CharSequence)"Didn't receive the OTP ? ");
                ForgotPinActivity.this.binding.resendText.setText((CharSequence)"Click to resend");
                ForgotPinActivity.this.binding.resendText.setVisibility(0);
            }

            @Override
            public void onTick(long l) {
                ForgotPinActivity.this.binding.resendText.setVisibility(8);
                ForgotPinActivity.this.binding.otpText.setClickable(false);
                // l is the remaining time in milliseconds, so integer division gives whole
                // seconds: 119500 ms shows as 119.
                ForgotPinActivity.this.binding.otpText.setText((CharSequence)("Resend OTP in " + l / 1000 + " seconds"));
            }
        };
        countDownTimer.start();
    }

    /**
     * Does nothing when offline; the resend click path checks connectivity itself and shows the
     * toast. The request carries only the stored phone number, and the reply goes to
     * onResendResponse.
     */
    private final void resendOtp() {
        if (ConnectivityHelper.INSTANCE.getConnectionStatus(this) != 0) {
            this.showProgressDialog();
            this.hideKeyboard();
            RequestResendOtp requestOTPResend = new RequestResendOtp(new PrefsStore(this).getString("phone", ""));
            this.getViewModel().resendOtp(requestOTPResend).observe(this, response -> ForgotPinActivity.onResendResponse(this, response));
        }
    }

    /**
     * A successful resend clears both the OTP view and the otp field, then starts a new countdown.
     * The message toast and the ignored exceptions follow the same pattern as onVerifyResponse.
     */
    private static final void onResendResponse(ForgotPinActivity forgotPinActivity, ResponseOTPVerify responseOTPVerify) {
        try {
            ObjectSink.consume(responseOTPVerify);
            forgotPinActivity.hideKeyboard();
            forgotPinActivity.cancelProgressDialog();
            String message;
            if (Intrinsics.areEqual(responseOTPVerify.getStatus(), Boolean.TRUE)) {
                forgotPinActivity.binding.otpView.setOTP("");
                forgotPinActivity.setOtp("");
                forgotPinActivity.startResendCountdown();
                message = responseOTPVerify.getMessage();
            } else {
                message = String.valueOf(responseOTPVerify.getMessage());
            }
            forgotPinActivity.showToast(message);
        }
        catch (Exception exception) {
        }
    }

    private final void observeViewModel() {
        this.getViewModel().getLoadingState().observe(this, event -> ForgotPinActivity.onLoadingEvent(this, event));
        this.getViewModel().getMessageState().observe(this, event -> ForgotPinActivity.onMessageEvent(this, event));
    }

    private static final void onLoadingEvent(ForgotPinActivity forgotPinActivity, Event event) {
        kotlin.Pair content = (kotlin.Pair) event.getContentIfNotHandled();
        if (content != null) {
            Log.d(forgotPinActivity.logTag, "setupObserver: " + content.getFirst());
        }
    }

    /**
     * Every error event with content counts as an attempt, whatever its code. Starting from zero,
     * the first 400 shows "2 attempts left" and then the server message, and the second shows 1
     * left. The third reaches maxAttempts and shows the blocking alert instead. Codes other than
     * 400 and 429 show the generic server_alert text.
     */
    private static final void onMessageEvent(ForgotPinActivity forgotPinActivity, Event event) {
        Triple result = (Triple) event.getContentIfNotHandled();
        if (result != null) {
            int statusCode = ((Number) result.component1()).intValue();
            String message = (String) result.component2();
            forgotPinActivity.hideKeyboard();
            forgotPinActivity.cancelProgressDialog();
            forgotPinActivity.attemptCount = forgotPinActivity.attemptCount + 1;
            if (forgotPinActivity.attemptCount >= forgotPinActivity.maxAttempts) {
                forgotPinActivity.showMaxAttemptsAlert();
            } else {
                switch (statusCode) {
                    case 400: {
                        forgotPinActivity.showAttemptsLeft(forgotPinActivity.maxAttempts - forgotPinActivity.attemptCount);
                        // falls through to show the server message as well
                    }
                    case 429: {
                        forgotPinActivity.showToast(message);
                        break;
                    }
                    default: {
                        forgotPinActivity.showToast(forgotPinActivity.getResources().getString(R.string.server_alert));
                    }
                }
            }
        }
    }

    private final void setClickListeners() {
        this.binding.verifyButton.setOnClickListener(view -> ForgotPinActivity.onVerifyClicked(this, view));
        this.binding.resendText.setOnClickListener(view -> ForgotPinActivity.onResendClicked(this, view));
    }

    /**
     * An offline tap only shows the alert_internet toast; an online tap needs a four-character
     * entry before requestOtp runs.
     */
    private static final void onVerifyClicked(ForgotPinActivity forgotPinActivity, View view) {
        if (ConnectivityHelper.INSTANCE.getConnectionStatus(forgotPinActivity) != 0) {
            if (forgotPinActivity.validateOtpInput()) {
                forgotPinActivity.requestOtp();
            }
        } else {
            forgotPinActivity.showToast(forgotPinActivity.getResources().getString(R.string.alert_internet));
        }
    }

    /**
     * The resend link stays disabled for the 200 ms before onResendDelayed runs, so a second tap
     * in that window does nothing; it is enabled again before the connectivity check.
     */
    private static final void onResendClicked(ForgotPinActivity forgotPinActivity, View view) {
        forgotPinActivity.binding.resendText.setEnabled(false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> ForgotPinActivity.onResendDelayed(forgotPinActivity), 200L);
    }

    private static final void onResendDelayed(ForgotPinActivity forgotPinActivity) {
        forgotPinActivity.binding.resendText.setEnabled(true);
        if (ConnectivityHelper.INSTANCE.getConnectionStatus(forgotPinActivity) != 0) {
            forgotPinActivity.resendOtp();
        } else {
            forgotPinActivity.showToast(forgotPinActivity.getResources().getString(R.string.alert_internet));
        }
    }

    /**
     * The view model must be created here, before the resend call below and before
     * observeViewModel and the click handlers use getViewModel. The title shows the stored country
     * code, a dash, and the formatted number with every occurrence of that code removed. The
     * resendOtp call sends a code as soon as the screen opens, alongside the countdown started
     * just before it.
     */
    private final void setupViews() {
        this.setViewModel(new ViewModelProvider(this, new UserViewModelFactory(new AuthRepository(ApiService.class))).get(AuthVM.class));
        this.setPhoneNumber(PhoneFormatter.Companion.format(new PrefsStore(this).getString("phone", "")));
        this.binding.otpTitle.setText((CharSequence)("We will verify the OTP sent\nto " + new PrefsStore(this).getString("countrycode", "") + "-" + StringsKt.replace(this.getPhoneNumber(), new PrefsStore(this).getString("countrycode", ""), "", false)));
        this.startResendCountdown();
        this.resendOtp();
    }

    /**
     * n is the number of attempts remaining, maxAttempts minus attemptCount.
     */
    private final void showAttemptsLeft(int n) {
        this.binding.otpAttempts.setVisibility(0);
        this.binding.otpAttempts.setText((CharSequence)("You have " + n + " attempts left."));
    }

    /**
     * Hides the attempts label and builds a dialog that cannot be cancelled; its positive button
     * calls finishAffinity, closing this screen and the activities beneath it in the task.
     */
    private final void showMaxAttemptsAlert() {
        this.binding.otpAttempts.setVisibility(8);
        DialogProvider.build(this)
                .title("Security Alert",
                        ContextCompat.getColor(this, android.R.color.black))
                .message("You have reached the maximum number of OTP attempts.",
                        ContextCompat.getColor(this, android.R.color.black))
                .icon(R.drawable.ic_logo)
                .positiveButton("Close App", R.drawable.bg_app, ContextCompat.getColor(this, android.R.color.white), new Function0<Unit>(){

            public final void finishApp() {
                ForgotPinActivity.this.finishAffinity();
            }

            @Override
            public Unit invoke() {
                this.finishApp();
                return Unit.INSTANCE;
            }
        }).setCancelable(false);
    }

    /**
     * Copies the current view text into the otp field first, so getOtp works afterwards. Anything
     * other than exactly four characters shows the validation_otpcode toast and returns false.
     */
    private final boolean validateOtpInput() {
        this.setOtp(String.valueOf(this.binding.otpView.getOtp()));
        if (this.getOtp().length() != 4) {
            this.showToast(this.getString(R.string.validation_otpcode));
            return false;
        }
        return true;
    }

    /**
     * Starts the asynchronous token request and returns fcmToken as it is at that moment; the
     * fetched value arrives later through onTokenFetched.
     */
    public final String fetchFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> ForgotPinActivity.onTokenFetched(this, task));
        return this.fcmToken;
    }

    /**
     * Throws until setOtp has run, which validateOtpInput and a successful resend both do.
     */
    public final String getOtp() {
        String string2 = this.otp;
        if (string2 != null) {
            return string2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("otp");
        return null;
    }

    /**
     * Set in setupViews from the formatted stored phone.
     */
    public final String getPhoneNumber() {
        String string2 = this.phoneNumber;
        if (string2 != null) {
            return string2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phonenumber");
        return null;
    }

    /**
     * Throws if used before setupViews assigns the view model.
     */
    public final AuthVM getViewModel() {
        AuthVM authVM = this.viewModel;
        if (authVM != null) {
            return authVM;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setOtp(String string2) {
        this.otp = string2;
    }

    public final void setPhoneNumber(String string2) {
        this.phoneNumber = string2;
    }

    public final void setViewModel(AuthVM authVM) {
        this.viewModel = authVM;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityForgotPinBinding activityForgotPinBinding = ActivityForgotPinBinding.inflate(this.getLayoutInflater());
        this.binding = activityForgotPinBinding;
        this.setContentView(this.binding.getRoot());
        this.fetchFcmToken();
        // Order matters: setupViews creates the view model that setClickListeners and
        // observeViewModel rely on, and the token fetch started just before completes
        // asynchronously.
        this.setupViews();
        this.setClickListeners();
        this.observeViewModel();
    }
}
