/*
 * Runs a phone-number OTP screen: it shows the target number, runs a two-minute resend countdown,
 * checks a four-digit code and sends it through AuthVM with the device keys and messaging token.
 * onViewCreated starts the token fetch, wires back press, builds the view and view model, then
 * registers click listeners and LiveData observers; the last two need the view model, so initView
 * must come first. A successful verify writes the returned account into PrefsStore and the local
 * AppDb, then sends a profile and token update whose reply picks the next screen. Each
 * message-state event with content counts one attempt toward a limit of three, after which a
 * dialog offers only closing the app.
 */
package com.obvador.vaves.view.auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.FragmentKt;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.network.response.Data;
import com.obvador.vaves.network.response.OTPData;
import com.obvador.vaves.view.pin.CreatePINActivity;

import app.databinding.FragmentOtpverifyBinding;
import dialog.DialogProvider;
import app.chat.group.GroupEventHandler;
import api.ApiService;
import app.network.repository.AuthRepository;
import app.profile.dialogs.MessageDialog;
import app.records.TextOptions;
import app.request.RequestOTPVerify;
import app.request.RequestResendOtp;
import app.request.RequestUpdateFirebaseToken;
import app.response.BlockedItem;
import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.ConnectivityHelper;
import app.ui.ObjectSink;
import app.ui.PrefsStore;
import formatter.PhoneFormatter;
import app.viewmodel.AuthVM;
import app.viewmodel2.Event;
import app.viewmodel2.UserViewModelFactory;

import base.BaseFragment;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Lint is silenced because several labels below are built by concatenating strings in code: the
 * title, the countdown and the attempts text.
 */
@SuppressLint("SetTextI18n")
public final class OTPFragment extends BaseFragment {

    /**
     * Set in onCreateView; getBinding throws while this is still null, so no view access can
     * happen before inflation.
     */
    private FragmentOtpverifyBinding binding;
    /**
     * Emptied by clearViews in onDestroyView; nothing in this class adds entries.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();
    /**
     * Starts empty and is filled asynchronously by onTokenFetched. verifyOtp sends it as it
     * stands, while sendProfileUpdate falls back to the stored "firebasetoken" preference while it
     * is still empty.
     */
    private String firebaseToken = "";
    /**
     * Inflater context captured in onCreateView; getAppContext throws until then.
     */
    public Context mcontext;
    private String lastValue = "";
    /**
     * Holds the code read from the OTP view by validateOtp; a successful resend sets it back to
     * empty.
     */
    public String otp;
    public String phonenumber;
    /**
     * Created in initView with a factory over AuthRepository; getViewModel throws if called
     * earlier, so observers and click handlers must be set up after initView.
     */
    public AuthVM viewModel;

    @Override
    public void clearViews() {
        this.viewCache.clear();
    }

    /**
     * The button is disabled and, after 200 ms on the main looper, re-enabled before the work
     * runs, so repeated taps in that window start no second request. A network status of 0 is
     * treated as offline and only shows the internet alert. Otherwise a four-digit code first
     * clears the security-pin flags and then starts verification.
     */
    private static final void onVerifyClick(final OTPFragment this$0, View view) {

        this$0.getBinding().verifyButton.setEnabled(false);

        new Handler(Looper.getMainLooper()).postDelayed(() -> {

            this$0.getBinding().verifyButton.setEnabled(true);

            ConnectivityHelper connectivityHelper = ConnectivityHelper.INSTANCE;
            Context requireContext = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

            int status = connectivityHelper.getNetworkStatus(requireContext);

            if(status != 0) {

                // When validateOtp fails nothing is sent, because it has already shown the
                // validation alert itself.
                if (this$0.validateOtp()) {
                    this$0.resetSecurityPin();
                    this$0.verifyOtp();
                }

            }

            else {

                String alert = this$0.getResources().getString(R.string.alert_internet);
                Intrinsics.checkNotNullExpressionValue(alert, "resources.getString(R.string.alert_internet)");

                this$0.showAlert(alert);
            }

        },200);

    }

    /**
     * Uses the same 200 ms disable-and-delay as the verify tap, but a connected device goes
     * straight to resendOtp without any code check.
     */
    private static final void onResendClick(final OTPFragment this$0, View view) {

        this$0.getBinding().resendText.setEnabled(false);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {

            this$0.getBinding().resendText.setEnabled(true);

            ConnectivityHelper connectivityHelper = ConnectivityHelper.INSTANCE;

            Context requireContext = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

            int status = connectivityHelper.getNetworkStatus(requireContext);

            if(status != 0) {
                this$0.resendOtp();
            }
            else {

                String alert = this$0.getResources().getString(R.string.alert_internet);
                Intrinsics.checkNotNullExpressionValue(alert, "resources.getString(R.string.alert_internet)");
                this$0.showAlert(alert);

            }

        },200);
    }

    /**
     * Fills the screen from stored preferences, starts the countdown and creates the view model;
     * setClickListeners and observeViewModel depend on it running first.
     */
    private void initView() {

        getBinding().otpView.setOTP("");

        setPhonenumber(PhoneFormatter.Companion.format(new PrefsStore(getAppContext()).getString("phone", "")));

        TextView textView = getBinding().otpTitle;
        // The title is the country code, a dash, then the formatted number with every occurrence
        // of the country code removed. For example, code "+44" and a formatted number "+447700"
        // give "to +44-7700".
        StringBuilder append = new StringBuilder("We will verify the OTP sent\nto ").append(new PrefsStore(requireContext()).getString("countrycode", "")).append("-");
        String phonenumber = getPhonenumber();
        textView.setText(append.append(StringsKt.replace(phonenumber, new PrefsStore(requireContext()).getString("countrycode", ""), "", false)).toString());
        getBinding().otpView.setOTP("");

        // Starts the 120 s timer that keeps the resend link hidden until it finishes.
        startCountdown();

        setViewModel(
                (AuthVM)
                        new ViewModelProvider(
                                this,
                                new UserViewModelFactory(new AuthRepository(ApiService.class))
                        )
                                .get(AuthVM.class)
        );
    }

    /**
     * Each alert is a new MessageDialog on the parent fragment manager, tagged with the dialog's
     * class name.
     */
    private void showAlert(String message) {

        MessageDialog msg = new MessageDialog(message);
        msg.show(getParentFragmentManager(), MessageDialog.class.getSimpleName());

    }

    /**
     * Counts failures for this fragment instance and is increased only in handleAttemptsState;
     * verifyOtp refuses to send once it reaches maxAttempts.
     */
    private int attemptCount = 0;
    private final int maxAttempts = 3;
    private final String logTag = "OTPFragment";

    /**
     * For example, after the first counted failure with code 400, attemptCount is 1 and this shows
     * "You have 2 attempts left."
     */
    private void showRemainingAttempts(int remainingAttempts) {

        getBinding().otpAttempts.setVisibility(View.VISIBLE);
        getBinding().otpAttempts.setText("You have " + remainingAttempts + " attempts left.");
    }

    /**
     * Hides the attempts label and builds a non-cancelable dialog whose single button kills the
     * app through AppUtils.killApp.
     */
    private void showMaxAttemptsDialog() {

        getBinding().otpAttempts.setVisibility(View.GONE);

        FragmentActivity activity1 = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity1, "requireActivity()");

        DialogProvider.build(activity1).title("Security Alert", ContextCompat.getColor(requireActivity(), android.R.color.black)).message("You have reached the maximum number of OTP attempts.", ContextCompat.getColor(requireActivity(), android.R.color.black)).icon(R.drawable.ic_logo).positiveButton("Close App", R.drawable.bg_app, ContextCompat.getColor(requireActivity(), android.R.color.white), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                closeApp();
                return Unit.INSTANCE;
            }

            public final void closeApp() {
                AppUtils appUtils = AppUtils.INSTANCE;
                FragmentActivity activity1 = OTPFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity1, "requireActivity()");
                appUtils.killApp(activity1);
            }
        }).setCancelable(false);
    }


    /**
     * Sends the stored profile picture, about text and messaging token with the bearer access
     * token that verifyOtp has just saved, then routes on the reply. The in-memory token wins, and
     * the "firebasetoken" preference is used only while it is empty.
     */
    private void sendProfileUpdate(String msg) {

        String firebaseTok = !Intrinsics.areEqual(firebaseToken, "") ? firebaseToken : new PrefsStore(requireActivity()).getString("firebasetoken", "");
        RequestUpdateFirebaseToken requestUpdateFirebaseToken = new RequestUpdateFirebaseToken(new PrefsStore(requireActivity()).getString("profile_pic", ""), new PrefsStore(requireActivity()).getString("about", ""), firebaseTok, "android");

        // The activity is the lifecycle owner here, so the callback stays registered for the
        // activity's lifetime rather than the fragment view's.
        getViewModel()
                .updateFirebaseToken(
                        "Bearer " + new PrefsStore(requireActivity()).getString("acesstoken", ""),
                        requestUpdateFirebaseToken
                ).observe(
                        requireActivity(), (response) -> {

                            try {

                                if (Intrinsics.areEqual(response.getStatus(), true)) {

                                    Data data = response.getData();
                                    // A returned name of "" sends the user to the profile screen.
                                    // Any other name, or no data at all (null is not equal to ""),
                                    // starts CreatePINActivity and finishes this activity.
                                    if (Intrinsics.areEqual(data == null ? null : data.getName(), "")) {
                                        FragmentKt.findNavController(this).navigate(R.id.action_OTPFragment_to_profileFragment);
                                    } else {
                                        FragmentActivity requireActivity = requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                                        startActivityAndFinish(requireActivity, CreatePINActivity.class, null);
                                    }

                                    // The toast shows the verify response's message, passed in by
                                    // verifyOtp, after navigation has been started.
                                    this.showToast(msg);
                                }
                            } catch (Exception unused) {
                            }
                        }
                );


    }

    /**
     * Copies the OTP view's content into otp and accepts exactly four characters. Any other
     * length, including empty, shows the validation alert and returns false.
     */
    private boolean validateOtp() {
        setOtp(String.valueOf(getBinding().otpView.getOtp()));

        if (getOtp().length() == 4) {
            return true;
        }
        String string = getString(R.string.validation_otpcode);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.validation_otpcode)");
        showAlert(string);
        return false;
    }

    /**
     * Sends the code unless the attempt limit is already reached. The request bundles the code,
     * stored phone, Android ID, platform "android", user and group public keys and the current
     * messaging token, which is still "" if the fetch has not completed. Only a true status is
     * handled in this observer; attempt counting and error alerts happen in handleAttemptsState.
     */
    private void verifyOtp() {

        if (attemptCount >= maxAttempts) {
            showMaxAttemptsDialog();
            return;
        }

        showProgressDialog();
        hideKeyboard();
        RequestOTPVerify requestOTPVerify = new RequestOTPVerify(getOtp(), new PrefsStore(getAppContext()).getString("phone", ""), AppUtils.INSTANCE.getAndroidId(requireActivity()), "android", new PrefsStore(requireActivity()).getString("user_public_key", ""), firebaseToken, new PrefsStore(requireActivity()).getString("group_public_key", ""), false);
        ObjectSink.consume(requestOTPVerify);
        getViewModel()
                .verifyOtp(requestOTPVerify)
                .observe(
                        getViewLifecycleOwner(),
                        (response) -> {
                            try {

                                if (Intrinsics.areEqual(response.getStatus(), true)) {
                                    hideKeyboard();
                                    cancelProgressDialog();

                                    // When the "logout_status" and "user_id" preferences differ,
                                    // an admin message is created with the current config value.
                                    if (!Intrinsics.areEqual(new PrefsStore(requireActivity()).getString("logout_status", ""), new PrefsStore(requireActivity()).getString("user_id", ""))) {
                                        FragmentActivity requireActivity = requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                                        GroupEventHandler.createAdminMessage(requireActivity, AppConfig.INSTANCE.getConfigValue());
                                    }

                                    OTPData data = response.getData();
                                    // This check runs before the writes below overwrite user_id.
                                    // When the verified account differs from the stored one, every
                                    // local table is cleared so the previous user's rows are not
                                    // mixed with the new user's; matching ids keep the database.
                                    if (!Intrinsics.areEqual(data == null ? null : data.getId(), new PrefsStore(requireActivity()).getString("user_id", ""))) {
                                        AppDb.Companion companion2 = AppDb.Companion;
                                        FragmentActivity requireActivity2 = requireActivity();
                                        Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity()");
                                        AppDb database = companion2.getDatabase(requireActivity2);
                                        Intrinsics.checkNotNull(database);
                                        database.clearAllTables();
                                    }

                                    String acesstoken = response.getToken();
                                    new PrefsStore(getAppContext()).putString2("acesstoken", acesstoken);
                                    new PrefsStore(getAppContext()).putString2("user_id", response.getData() == null ? null : response.getData().getId());
                                    new PrefsStore(getAppContext()).putString2("full_name", response.getData() == null ? null : response.getData().getName());
                                    new PrefsStore(getAppContext()).putString2("profile_pic", response.getData() == null ? null : response.getData().getProfilePicture());
                                    new PrefsStore(getAppContext()).putString2("about", response.getData() == null ? null : response.getData().getAbout());
                                    new PrefsStore(getAppContext()).putString2("last_seen", response.getData() == null ? null : response.getData().getLastSeen());
                                    new PrefsStore(getAppContext()).putString2("phone", response.getData() == null ? null : response.getData().getPhoneNumber());
                                    new PrefsStore(getAppContext()).putString2("status", response.getData() == null ? null : response.getData().getStatus());
                                    // With no data, String.valueOf(null) stores the text "null"
                                    // rather than leaving the value absent.
                                    new PrefsStore(getAppContext()).putString2("isDeleted", String.valueOf(response.getData() == null ? null : response.getData().isDeleted()));

                                    // Each blocked entry becomes a disabled TextOptions row, with
                                    // the blocked id as label and the phone number as caption,
                                    // inserted one at a time. An exception stops the loop and is
                                    // logged under logTag.
                                    if (response.getData() != null && response.getData().getBlocked() != null && response.getData().getBlocked().size() > 0) {
                                        try {
                                        Iterator<BlockedItem> it = response.getData().getBlocked().iterator();
                                        while (it.hasNext()) {
                                            BlockedItem next = it.next();
                                            TextOptions textOptions = new TextOptions();
                                            Intrinsics.checkNotNull(next);
                                            textOptions.setLabel(String.valueOf(next.getBlockedId()));
                                            textOptions.setCaption(String.valueOf(next.getPhoneNumber()));
                                            textOptions.setEnabled(false);
                                            AppDb.Companion companion3 = AppDb.Companion;
                                            FragmentActivity requireActivity3 = requireActivity();
                                            Intrinsics.checkNotNullExpressionValue(requireActivity3, "requireActivity()");
                                            AppDb database2 = companion3.getDatabase(requireActivity3);
                                            Intrinsics.checkNotNull(database2);
                                            database2.getAccountDao().insertAll(textOptions);
                                        }
                                        } catch (Exception e) {
                                            Log.w(logTag, "Saving blocked contacts failed", e);
                                        }
                                    }

                                    // Runs last so that the profile update reads the access token,
                                    // picture and about text written above.
                                    sendProfileUpdate(response.getMessage());

                                }

                            } catch (Exception unused) {
                            }
                        }
                );
    }

    /**
     * Throws if binding is still null, which is the case before onCreateView.
     */
    private FragmentOtpverifyBinding getBinding() {
        FragmentOtpverifyBinding fragmentOtpverifyBinding = this.binding;
        Intrinsics.checkNotNull(fragmentOtpverifyBinding);
        return fragmentOtpverifyBinding;
    }

    /**
     * Starts an asynchronous token request and returns the field's current value at once: the
     * earlier token, or "" on the first call. The new token arrives later through onTokenFetched.
     */
    public final String fetchFcmToken() {

        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener() {
            @Override
            public final void onComplete(Task task) {
                OTPFragment.onTokenFetched(OTPFragment.this, task);
            }
        });
        return this.firebaseToken;
    }

    /**
     * A failed task is logged and leaves firebaseToken unchanged; a successful one stores its
     * result cast to String.
     */
    private static final void onTokenFetched(OTPFragment this$0, Task task) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        if (!task.isSuccessful()) {
            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
            return;
        }
        Object result = task.getResult();
        Intrinsics.checkNotNullExpressionValue(result, "task.result");
        this$0.firebaseToken = (String) result;
    }

    /**
     * Counts down 120 s in 1 s ticks. Each tick hides the resend link and shows whole seconds
     * left, so 45500 ms remaining prints "Resend OTP in 45 seconds". onFinish reveals the resend
     * link, and otpText stays non-clickable in both states, so resend taps reach only resendText.
     */
    private void startCountdown() {
        new CountDownTimer(120000L, 1000L) {
            @Override
            public void onFinish() {


                getBinding().otpText.setClickable(false);
                getBinding().otpText.setText("Didn't receive the OTP ? ");
                getBinding().resendText.setText("Click to resend");
                getBinding().resendText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTick(long j) {

                getBinding().resendText.setVisibility(View.GONE);
                getBinding().otpText.setClickable(false);
                getBinding().otpText.setText("Resend OTP in " + (j / 1000) + " seconds");
            }
        }.start();
    }


    /**
     * Requests a new code for the stored phone. On success the entered code is cleared in both the
     * view and the field, and the countdown restarts, hiding the resend link for another 120 s.
     * Otherwise the server message is shown, as the text "null" if it is absent.
     */
    private void resendOtp() {
        showProgressDialog();
        hideKeyboard();
        RequestResendOtp requestResendOtp = new RequestResendOtp(new PrefsStore(getAppContext()).getString("phone", ""));
        getViewModel()
                .resendOtp(requestResendOtp)
                .observe(
                        getViewLifecycleOwner(), (response) -> {
                            try {
                                ObjectSink.consume(response);
                                hideKeyboard();
                                cancelProgressDialog();
                                if (Intrinsics.areEqual(response.getStatus(), true)) {
                                    getBinding().otpView.setOTP("");
                                    setOtp("");
                                    startCountdown();
                                    showToast(response.getMessage());
                                } else {
                                    showAlert(String.valueOf(response.getMessage()));
                                }
                            } catch (Exception unused) {
                            }
                        }
                );
    }

    /**
     * Each getter from here to getViewModel throws Kotlin's uninitialized-property exception when
     * its field is unset, and each setter below rejects null, so the trailing return null is never
     * reached.
     */
    public final Context getAppContext() {
        Context context = this.mcontext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mcontext");
        return null;
    }

    /**
     * The field is set only by validateOtp or a successful resend; reading it before either has
     * run throws.
     */
    public final String getOtp() {
        String str = this.otp;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("otp");
        return null;
    }

    public final String getPhonenumber() {
        String str = this.phonenumber;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("phonenumber");
        return null;
    }


    public final AuthVM getViewModel() {
        AuthVM viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    public final void setAppContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.mcontext = context;
    }

    public final void setOtp(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.otp = str;
    }

    public final void setPhonenumber(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.phonenumber = str;
    }

    public final void setViewModel(AuthVM authVM) {
        Intrinsics.checkNotNullParameter(authVM, "<set-?>");
        this.viewModel = authVM;
    }

    /**
     * Clears the lock settings before verification. The three AppConfig flags are always set to
     * "No", while "deselectsecuritypin" is written as "No" only when no security PIN is stored.
     */
    private void resetSecurityPin() {

        if (Intrinsics.areEqual(new PrefsStore(requireActivity()).getString("securitypin", ""), "")) {
            new PrefsStore(requireActivity()).putString2("deselectsecuritypin", "No");
        }
        AppConfig.INSTANCE.setSecurityPinFlag("No");
        AppConfig.INSTANCE.setBiometricFlag("No");
        AppConfig.INSTANCE.setAppLockFlag("No");
    }

    /**
     * Starting the token fetch first gives it the longest time to finish before a verify request
     * reads firebaseToken. initView must run before setClickListeners and observeViewModel because
     * both use the view model it creates.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        fetchFcmToken();
        // Back press finishes the whole activity instead of popping the back stack; the callback
        // is tied to the view lifecycle and is removed with the view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                OTPFragment.this.requireActivity().finish();
            }
        });
        initView();
        setClickListeners();
        observeViewModel();
    }

    /**
     * Handles one message-state event carrying a Triple of status code, message and a flag that is
     * read but not used. Each event with content counts one attempt, and at three the limit dialog
     * replaces any alert. Below the limit, 400 shows the remaining attempts plus the message, 429
     * only the message, and any other code the generic server alert; a second 400, for example,
     * makes attemptCount 2 and shows "You have 1 attempts left."
     */
    private static final void handleAttemptsState(final OTPFragment this$0, Event event) {
        Triple triple = (Triple) event.getContentIfNotHandled();
        // When getContentIfNotHandled yields null the method returns at once, so no attempt is
        // counted and no dialog changes.
        if (triple == null) {
            return;
        }


        int intValue = ((Number) triple.getFirst()).intValue();
        String message = (String) triple.getSecond();
        ((Boolean) triple.getThird()).booleanValue();


        this$0.hideKeyboard();
        // This matters because verifyOtp's own observer cancels the progress dialog only for a
        // true status.
        this$0.cancelProgressDialog();


        this$0.attemptCount++;
        if (this$0.attemptCount >= this$0.maxAttempts) {
            this$0.showMaxAttemptsDialog();
        } else {
            if (intValue == 400 || intValue == 429) {
                if (intValue == 400) {
                    this$0.showRemainingAttempts(this$0.maxAttempts - this$0.attemptCount);
                }
                this$0.showAlert(message);
            } else {
                String alert = this$0.getResources().getString(R.string.server_alert);
                Intrinsics.checkNotNullExpressionValue(alert, "resources.getString(R.string.server_alert)");
                this$0.showAlert(alert);
            }
        }
    }

    /**
     * Both observers use the activity as lifecycle owner, so they stay registered beyond this
     * fragment's view. The loading state is consumed without any effect.
     */
    private void observeViewModel() {
        getViewModel().getLoadingState().observe(requireActivity(), OTPFragment::handleLoginState);
        getViewModel().getMessageState().observe(requireActivity(), (event) -> {
            OTPFragment.this.handleAttemptsState(OTPFragment.this, event);
        });
    }


    private static final void handleLoginState(Event event) {
        // Only marks the event as handled; its content is not used.
        event.getContentIfNotHandled();
    }

    /**
     * Routes verify and resend taps to the delayed handlers above; it needs getBinding, so it must
     * run after onCreateView.
     */
    private final void setClickListeners() {

        getBinding().verifyButton.setOnClickListener(
                (view) -> {
                    OTPFragment.onVerifyClick(OTPFragment.this, view);
                }
        );

        getBinding().resendText.setOnClickListener(
                (view) -> {
                    OTPFragment.onResendClick(OTPFragment.this, view);
                }
        );

    }

    /**
     * The inflater context is saved before inflating, so getAppContext works from onViewCreated
     * on. The binding is inflated without attaching it to the container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Context context = inflater.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "inflater.context");
        setAppContext(context);
        this.binding =  FragmentOtpverifyBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    /**
     * Clears viewCache after the base class has torn down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

}
