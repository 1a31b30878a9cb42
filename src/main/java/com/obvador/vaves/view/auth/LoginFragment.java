/*
 * Runs the phone-number login screen of an Android app. At start-up it reads saved preferences and
 * may send an already verified user straight to the profile screen or a PIN screen. Otherwise it
 * shows a country code, limits the number field to that country's length from a JSON asset, and
 * validates the typed or hinted number. It then sends a login request through an AuthVM view model
 * and reacts to the response or error events. Preference keys such as countrycode,
 * countrycodelength, countryname and status, along with the fcmToken field, carry state between
 * these steps. onCreateView must run first, and setupViews must run before observeViewModel or
 * attemptLogin, because these set binding, mContext and viewModel.
 */
package com.obvador.vaves.view.auth;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.FragmentKt;

import base.BaseFragment;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.Credentials;
import com.google.android.gms.auth.api.credentials.CredentialsClient;
import com.google.android.gms.auth.api.credentials.CredentialsOptions;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.messaging.FirebaseMessaging;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.network.response.LoginData;
import com.obvador.vaves.view.pin.CreatePINActivity;
import com.obvador.vaves.view.pin.EnterPINActivity;

import app.databinding.LoginFragmentBinding;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.response.ResponseLogin;

import kotlin.Pair;

import app.ui.AppUtils;
import app.ui.ConnectivityHelper;
import app.ui.PrefsStore;

import app.viewmodel.AuthVM;
import app.viewmodel2.Event;
import app.viewmodel2.UserViewModelFactory;
import app.network.repository.AuthRepository;
import app.request.RequestLogin;
import app.profile.dialogs.MessageDialog;
import api.ApiService;

import formatter.PhoneFormatter;

@SuppressLint("SetTextI18n")
public final class LoginFragment extends BaseFragment {
    /**
     * Holds no members; it exists only as a static instance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Passed with the hint picker's intent sender and matched again in onActivityResult to
     * recognise the picker's reply.
     */
    private static int hintRequestCode = 1;

    /**
     * Set in onCreateView; getBinding fails while it is null.
     */
    private LoginFragmentBinding binding;
    private AuthVM viewModel;
    public Context mContext;
    public String usermobile;
    // the phone-number hint picker is offered only on the first tap of the field
    private boolean hintShown = true;
    /**
     * An empty string means no token has been fetched yet; onLoginClicked checks for exactly "".
     */
    private String fcmToken = "";
    /**
     * Captured once in setupListeners from the field's trimmed text at that moment.
     */
    private String enteredPhone = "";
    /**
     * Emptied by clearViews when the view is destroyed.
     */
    public Map<Integer, View> findViewCache = new LinkedHashMap<>();

    /**
     * checkNotNull throws if this is called before onCreateView has inflated the binding.
     */
    private final LoginFragmentBinding getBinding() {
        LoginFragmentBinding loginFragmentBinding = this.binding;
        Intrinsics.checkNotNull(loginFragmentBinding);
        return loginFragmentBinding;}

    /**
     * On failure the token is only logged and left unchanged, so a later login click can try
     * again; on success the task result is cast to String.
     */
    private static final void onFcmTokenComplete(LoginFragment this$0, Task task) {
        if (!task.isSuccessful()) {
            Log.w("TAG", "Fetching FCM registration token failed", task.getException());
            return;
        }
        Object result = task.getResult();
        this$0.fcmToken = (String) result;
    }

    /**
     * The fetch is asynchronous, so the returned value is whatever fcmToken held before this call;
     * the new token arrives later through onFcmTokenComplete.
     */
    public final String getFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener() {
            @Override
            public final void onComplete(Task task) {
                LoginFragment.onFcmTokenComplete(LoginFragment.this, task);
            }
        });
        return this.fcmToken;
    }

    /**
     * The progress dialog opened here is closed by handleLoginResult or handleErrorEvent. The
     * number is the country text joined to the typed digits, e.g. "+1" and "5550100" give
     * "+15550100", before PhoneFormatter formats it.
     */
    private final void attemptLogin() {
        showProgressDialog();
        hideKeyboard();
        RequestLogin loginRequest = new RequestLogin(PhoneFormatter.formatter.format(getBinding().countryText.getText() + getUsermobile()));
        AuthVM authVM = this.viewModel;
        // throwUninitializedPropertyAccessException always throws, so reaching this before
        // setupViews has created the view model ends the call.
        if (authVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            authVM = null;
        }
        authVM.login(loginRequest).observe(requireActivity(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                LoginFragment.handleLoginResult(LoginFragment.this, (ResponseLogin) obj);
            }
        });
    }

    /**
     * Saves the response's fields to preferences and chooses the next screen when status is true.
     * Otherwise it shows the server message. Any exception while doing so is logged and only the
     * progress dialog is closed.
     */
    private static final void handleLoginResult(LoginFragment this$0, ResponseLogin responseLogin) {
        String string;
        try {
            if (Intrinsics.areEqual(responseLogin.getStatus(), true)) {
                this$0.hideKeyboard();
                this$0.cancelProgressDialog();
                // Stores fcmToken as it is at response time, which is still "" if the token fetch
                // has not finished.
                new PrefsStore(this$0.getMContext()).putString2("firebasetoken", this$0.fcmToken);
                LoginData data = responseLogin.getData();
                new PrefsStore(this$0.getMContext()).putString2("phone", data == null ? null : data.getPhoneNumber());
                new PrefsStore(this$0.getMContext()).putString2("status", data == null ? null : data.getStatus());
                // When data is null, String.valueOf(null) stores the text "null".
                new PrefsStore(this$0.getMContext()).putString2("isBlockedByAdmin", String.valueOf(data != null ? data.isBlockedByAdmin() : null));
                new PrefsStore(this$0.getMContext()).putString2("video_call_status", "Yes");
                // Only an explicit true clears settings and call history; a null flag is treated
                // as not cleared.
                if (data != null && Intrinsics.areEqual(data.isDataClearedByAdmin(), true)) {
                    AppDb database = AppDb.companion.getDatabase(this$0.getMContext());
                    Intrinsics.checkNotNull(database);
                    database.getSettingsDao().clearEverything();
                    AppDb database2 = AppDb.companion.getDatabase(this$0.getMContext());
                    Intrinsics.checkNotNull(database2);
                    database2.getChatDao().deleteAllCalls();
                }
                // Only an explicit false lets the user continue: null data or a true or null
                // isRemovedByAdmin falls through to the removed-by-admin alert.
                if (data == null || !Intrinsics.areEqual(data.isRemovedByAdmin(), false)) {
                    string = this$0.getString(R.string.you_removed_by_admin);
                } else if (Intrinsics.areEqual(new PrefsStore(this$0.getMContext()).getString("full_name", ""), "") && Intrinsics.areEqual(new PrefsStore(this$0.getMContext()).getString("status", ""), "Verified") && !Intrinsics.areEqual(new PrefsStore(this$0.getMContext()).getString("acesstoken", ""), "")) {
                    FragmentKt.findNavController(this$0).navigate(R.id.action_loginFragment_to_profileFragment);
                    this$0.showToast(responseLogin.getMessage());
                    return;
                } else {
                    FragmentKt.findNavController(this$0).navigate(R.id.action_loginFragment_to_verifyNoFragment);
                    this$0.showToast(responseLogin.getMessage());
                    return;
                }
            } else {
                // A non-true status shows the server's message; a null message becomes the text
                // "null".
                this$0.hideKeyboard();
                this$0.cancelProgressDialog();
                string = String.valueOf(responseLogin.getMessage());
            }
            // Reached only in the removed-by-admin and failed-status cases, because both
            // navigation branches return early.
            this$0.showAlert(string);
        } catch (Exception e) {
            // Covers anything thrown above, including a null response, without showing the user an
            // alert.
            Log.e(this$0.tag, "Handling login response failed", e);
            this$0.cancelProgressDialog();
        }
    }

    /**
     * Asks the Credentials API for a picker of phone-number hints and launches it for a result
     * under hintRequestCode; the chosen number comes back in onActivityResult. Any other failure
     * is silently dropped.
     */
    private final void requestPhoneHint() {
        try {
            HintRequest build = new HintRequest.Builder().setPhoneNumberIdentifierSupported(true).build();
            CredentialsOptions build2 = new CredentialsOptions.Builder().forceEnableSaveDialog().build();
            CredentialsClient client = Credentials.getClient(requireActivity(), build2);
            PendingIntent hintPickerIntent = client.getHintPickerIntent(build);
            try {
                startIntentSenderForResult(hintPickerIntent.getIntentSender(), hintRequestCode, null, 0, 0, 0, new Bundle());
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Throws until onCreateView has stored the inflater's context.
     */
    public final Context getMContext() {
        Context context = this.mContext;
        if (context != null) {
            return context;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mContext");
        return null;
    }

    public final void setMContext(Context context) {
        this.mContext = context;
    }

    /**
     * Throws until validatePhoneNumber or onActivityResult has stored a value.
     */
    public final String getUsermobile() {
        String str = this.usermobile;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("usermobile");
        return null;
    }

    public final void setUsermobile(String str) {
        this.usermobile = str;
    }

    // stores the mobile number length and name of the country with the given code
    private final void loadCountryCodes(final String selectedCode) {
        // The asset name comes from a string resource. The whole file is read as UTF-8, and
        // closeFinally closes the reader whether or not reading throws.
        try {
            InputStream open = requireActivity().getAssets().open(getResources().getString(R.string.countrycode));
            Charset charset = Charsets.UTF_8;
            InputStreamReader inputStreamReader = new InputStreamReader(open, charset);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader, 8192);
            String readText;
            try {
                readText = TextStreamsKt.readText(bufferedReader);
            } catch (Throwable t) {
                CloseableKt.closeFinally(bufferedReader, t);
                throw t;
            }
            CloseableKt.closeFinally(bufferedReader, null);
            // Expects a top-level object whose "countries" array holds objects with code,
            // mobLength and name. Every entry is scanned, so with duplicate codes the last match
            // wins.
            JSONArray jSONArray = new JSONObject(readText).getJSONArray("countries");
            int length = jSONArray.length();
            int i = 0;
            while (i < length) {
                int i2 = i + 1;
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                if (Intrinsics.areEqual(jSONObject.getString("code"), selectedCode)) {
                    Context requireContext = requireContext();
                    new PrefsStore(requireContext).putString2("countrycodelength", jSONObject.getString("mobLength"));
                    Context requireContext2 = requireContext();
                    new PrefsStore(requireContext2).putString2("countryname", jSONObject.getString("name"));
                    TextInputEditText textInputEditText = getBinding().editMobile;
                    FragmentActivity requireActivity = requireActivity();
                    // The length is read back from preferences and parsed, so a non-numeric
                    // mobLength throws a NumberFormatException that is not caught here.
                    applyLengthFilter(textInputEditText, Integer.parseInt(new PrefsStore(requireActivity).getString("countrycodelength", "")));
                }
                i = i2;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            // passed on unwrapped, as it is not declared by this method
            throw LoginFragment.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Both observers use the activity as lifecycle owner, and both need the view model that
     * setupViews creates.
     */
    private final void observeViewModel() {
        AuthVM authVM = this.viewModel;
        if (authVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            authVM = null;
        }
        authVM.getLoadingState().observe(requireActivity(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                LoginFragment.handleCountryEvent((Event) obj);
            }
        });
        AuthVM authVM2 = this.viewModel;
        if (authVM2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            authVM2 = null;
        }
        authVM2.getMessageState().observe(requireActivity(), new Observer() {
            @Override
            public final void onChanged(Object obj) {
                LoginFragment.handleErrorEvent(LoginFragment.this, (Event) obj);
            }
        });
    }

    private static final void handleCountryEvent(Event event) {
        Pair content = (Pair) event.getContentIfNotHandled();
    }

    /**
     * The event carries a Triple of status code, message and flag. Null content ends the handler
     * early, and the flag is read but does not affect the outcome.
     */
    private static final void handleErrorEvent(LoginFragment this$0, Event event) {
        Triple triple = (Triple) event.getContentIfNotHandled();
        if (triple == null) {
            return;
        }
        int intValue = ((Number) triple.component1()).intValue();
        String str = (String) triple.component2();
        ((Boolean) triple.component3()).booleanValue();
        this$0.hideKeyboard();
        this$0.cancelProgressDialog();
        // Status codes 400 and 429 show the server's own message; any other code, e.g. 500, shows
        // the generic server_alert text.
        if (intValue == 400 || intValue == 429) {
            this$0.showAlert(str);
            return;
        }
        String string = this$0.getResources().getString(R.string.server_alert);
        this$0.showAlert(string);
    }

    private final void setupListeners() {
        this.enteredPhone = StringsKt.trim(String.valueOf(getBinding().editMobile.getText())).toString();
        getBinding().otpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginFragment.onLoginClicked(LoginFragment.this, view);
            }
        });
    }

    /**
     * Any connection type other than 0 goes on to validation; 0 shows the no-internet alert
     * instead.
     */
    private static final void onLoginClicked(LoginFragment this$0, View view) {
        if (ConnectivityHelper.INSTANCE.getConnectionType(this$0.requireActivity()) != 0) {
            if (this$0.validatePhoneNumber()) {
                // The token fetch is only started, and attemptLogin runs at once without waiting
                // for it.
                if (Intrinsics.areEqual(this$0.fcmToken, "")) {
                    this$0.getFcmToken();
                }
                this$0.attemptLogin();
                return;
            }
            return;
        }
        String string = this$0.getResources().getString(R.string.alert_internet);
        this$0.showAlert(string);
    }

    private final void setupViews() {
        // The view model is scoped to this fragment and built through the factory with an
        // AuthRepository.
        this.viewModel = (AuthVM) new ViewModelProvider(this, new UserViewModelFactory(new AuthRepository(ApiService.class))).get(AuthVM.class);
        getBinding().countryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginFragment.openCountryPicker(view);
            }
        });
        // Tied to the view lifecycle; back press finishes this activity and those below it in the
        // task instead of popping the navigation stack.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                LoginFragment.this.requireActivity().finishAffinity();
            }
        });
        // The branches are checked in order. An empty full_name with "Verified" goes to the
        // profile screen whatever the token is. "Verified" with no newmpin and a token goes to PIN
        // creation. A stored name with "Verified" and a token goes to PIN entry. Any other case
        // stays on the login screen.
        if (Intrinsics.areEqual(new PrefsStore(getMContext()).getString("full_name", ""), "") && Intrinsics.areEqual(new PrefsStore(getMContext()).getString("status", ""), "Verified")) {
            FragmentKt.findNavController(this).navigate(R.id.action_loginFragment_to_profileFragment);
        } else if (Intrinsics.areEqual(new PrefsStore(getMContext()).getString("status", ""), "Verified") && Intrinsics.areEqual(new PrefsStore(getMContext()).getString("newmpin", ""), "") && !Intrinsics.areEqual(new PrefsStore(getMContext()).getString("acesstoken", ""), "")) {
            startActivityAndFinish(requireActivity(), CreatePINActivity.class, null);
        } else if (!Intrinsics.areEqual(new PrefsStore(getMContext()).getString("full_name", ""), "") && Intrinsics.areEqual(new PrefsStore(getMContext()).getString("status", ""), "Verified") && !Intrinsics.areEqual(new PrefsStore(getMContext()).getString("acesstoken", ""), "")) {
            startActivityAndFinish(requireActivity(), EnterPINActivity.class, null);
        }
        getBinding().editMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LoginFragment.onMobileFieldClicked(LoginFragment.this, view);
            }
        });
    }

    private static final void openCountryPicker(View view) {
        Navigation.findNavController(view).navigate(R.id.action_verifyNoFragment_to_chooseCountryFragment);
    }

    /**
     * The hint picker is requested only while hintShown is true, and the field is enabled on every
     * tap.
     */
    private static final void onMobileFieldClicked(LoginFragment this$0, View view) {
        if (this$0.hintShown) {
            this$0.requestPhoneHint();
            this$0.hintShown = false;
        }
        this$0.enableMobileInput();
    }

    private final void enableMobileInput() {
        getBinding().editMobile.setCursorVisible(true);
        getBinding().editMobile.setEnabled(true);
        getBinding().editMobile.setFocusable(true);
        getBinding().editMobile.setFocusableInTouchMode(true);
    }

    /**
     * Uses the child fragment manager, so the dialog belongs to this fragment.
     */
    private final void showAlert(String msg) {
        MessageDialog messageDialog = new MessageDialog(msg);
        messageDialog.show(getChildFragmentManager(), MessageDialog.class.getSimpleName());
    }

    /**
     * Copies the field text into usermobile, then requires it to be non-empty and exactly
     * countrycodelength characters long. Because applyLengthFilter caps the field at that length,
     * a mismatch normally means too few digits, e.g. 9 digits against a limit of 10. parseInt
     * throws if no length has been stored.
     */
    private final boolean validatePhoneNumber() {
        setUsermobile(String.valueOf(getBinding().editMobile.getText()));
        if (TextUtils.isEmpty(getUsermobile())) {
            String string = getResources().getString(R.string.enter_phone_no);
            showAlert(string);
            return false;
        } else if (getUsermobile().length() != Integer.parseInt(new PrefsStore(requireContext()).getString("countrycodelength", ""))) {
            Context requireContext = requireContext();
            String string2 = new PrefsStore(requireContext).getString("countryname", "");
            showAlert("The phone number you entered is too short for the country:\n" + string2 + ".");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        hideKeyboard();
        // A stored country code is shown again and the field is re-limited from the stored length.
        // Otherwise the picker widget's default code, e.g. "44", is shown and stored as "+44".
        // That default without the "+" is then looked up in the asset to store its length and
        // name.
        if (!Intrinsics.areEqual(new PrefsStore(requireContext()).getString("countrycode", ""), "")) {
            TextView textView = getBinding().countryText;
            Context requireContext = requireContext();
            textView.setText(new PrefsStore(requireContext).getString("countrycode", ""));
            TextInputEditText textInputEditText = getBinding().editMobile;
            FragmentActivity requireActivity = requireActivity();
            applyLengthFilter(textInputEditText, Integer.parseInt(new PrefsStore(requireActivity).getString("countrycodelength", "")));
            return;
        }
        TextView textView2 = getBinding().countryText;
        textView2.setText(Intrinsics.stringPlus("+", getBinding().countrycode.getDefaultCountryCode()));
        Context requireContext2 = requireContext();
        new PrefsStore(requireContext2).putString2("countrycode", getBinding().countryText.getText().toString());
        String defaultCountryCode = getBinding().countrycode.getDefaultCountryCode();
        loadCountryCodes(defaultCountryCode);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getFcmToken();
        AppUtils appUtils = AppUtils.INSTANCE;
        FragmentActivity requireActivity = requireActivity();
        appUtils.requestPermissions(requireActivity);
        FragmentActivity requireActivity2 = requireActivity();
        appUtils.storeKeyPairs(requireActivity2);
        setupViews();
        setupListeners();
        observeViewModel();
    }

    @Override
    public void clearViews() {
        this.findViewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();}

    /**
     * Log tag used when handling a login response fails.
     */
    private final String tag = "LoginFragment";

    /**
     * Replaces any existing input filters with a single length limit.
     */
    public final void applyLengthFilter(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        try {
            if (i == hintRequestCode && i2 == -1) {
                Credential credential = intent == null ? null : (Credential) intent.getParcelableExtra("com.google.android.gms.credentials.Credential");
                if (credential != null) {
                    String id = credential.getId();
                    Context requireContext = requireContext();
                    setUsermobile(StringsKt.replace(id, new PrefsStore(requireContext).getString("countrycode", ""), "", false));
                    getBinding().editMobile.setText(getUsermobile());
                    Unit.INSTANCE.toString();
                    // Places the cursor after the last digit.
                    getBinding().editMobile.setSelection(getUsermobile().length());
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        setMContext(context);
        this.binding = LoginFragmentBinding.inflate(inflater, viewGroup, false);
        return getBinding().getRoot();}

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
