/*
 * Decides where the app goes at launch. It checks the app signature, asks for a VPN permission
 * when FeatureToggle is off, runs an environment check, then routes to the auth, restore-backup or
 * PIN screen. Online with a stored user id, it fetches the user's status, may wipe local tables,
 * and submits the FCM token and profile through submitProfileUpdate; that response is written to
 * preferences before routing. Each screen change is posted to the main looper with a 2000 ms delay
 * and finishes this activity, and the steps share state through PrefsStore keys such as user_id,
 * acesstoken, newmpin and dbbackupstatus.
 */
package com.obvador.vaves.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.splashscreen.SplashScreen;
import androidx.lifecycle.ViewModelProvider;

import api.ApiService;

import base.BaseActivity;

import com.google.firebase.messaging.FirebaseMessaging;
import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.network.response.Data;
import com.obvador.vaves.network.response.UserData;
import com.obvador.vaves.utils.ConstentKeys;
import com.obvador.vaves.view.auth.AuthActivity;
import com.obvador.vaves.view.auth.RestoreBackupActivity;
import com.obvador.vaves.view.pin.EnterPINActivity;

import app.viewmodel2.Event;
import app.viewmodel2.UserViewModelFactory;

import app.databinding.ActivitySplashBinding;

import dialog.DialogProvider;

import app.ui.AppConfig;
import app.ui.AppUtils;
import app.ui.ConnectivityHelper;
import app.ui.DeviceChecker;
import app.ui.LogTag;
import app.ui.PrefsStore;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.repository.AuthRepository;

import app.request.RequestUpdateFirebaseToken;

import app.response.ResponseUpdateProfile;
import app.response.ResponseUserStatus;

import app.viewmodel.AuthVM;

import app.common.FeatureToggle;

public final class SplashActivity extends BaseActivity {

    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    private final String TAG = "CheckLogin API";
    private ActivitySplashBinding binding;
    private AuthVM viewModel;
    /**
     * Empty until the FCM token task succeeds; submitProfileUpdate treats an empty value as not
     * yet received and falls back to the stored "firebasetoken" preference.
     */
    private String firebaseToken = "";
    private int defaultCount = 190;

    /**
     * Returns whatever the field holds at the moment of the call; the completion listener assigns
     * the field later, when the token task finishes, and a failed task only logs a warning and
     * leaves the field unchanged.
     */
    public final String requestFcmToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("TAG", "Fetching FCM registration token failed", task.getException());
            } else {
                firebaseToken = task.getResult();
            }
        });
        return firebaseToken;
    }

    public final void proceedAfterChecks() {
        // When the environment check reports true, this builds a non-cancelable dialog whose
        // "Close App" button runs KillAppAction, and no navigation is posted.
        if (Intrinsics.areEqual(DeviceChecker.INSTANCE.checkEnvironment(this), true)) {
            DialogProvider.build(this)
                    .title("Security Alert",
                            ContextCompat.getColor(this, android.R.color.black))
                    .message("You are unable to open the app because of your phone settings.",
                            ContextCompat.getColor(this, android.R.color.black))
                    .icon(R.drawable.ic_logo)
                    .positiveButton("Close App", R.drawable.bg_app,
                            ContextCompat.getColor(this, android.R.color.white),
                            new KillAppAction()).setCancelable(false);

        } else {
            // A non-zero connection type takes the online path. Offline, a stored "newmpin" routes
            // to restore-or-PIN, otherwise to the auth screen, both after 2 seconds.
            if (ConnectivityHelper.INSTANCE.getConnectionType(this) != 0) {
                // A stored user id means an earlier login, so the server status is checked. With
                // no id the user goes straight to the auth screen.
                if (!Intrinsics.areEqual(new PrefsStore(this).getString("user_id", ""), "")) {
                    fetchUserData();
                } else {
                    (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                        navigateToAuthOnLogin(this);
                    }, 2000L);
                }
            } else if (!Intrinsics.areEqual(new PrefsStore(this).getString("newmpin", ""), "")) {
                (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                    routeToRestoreOrPin(this);
                }, 2000L);
            } else {
                (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                    navigateToAuthFallback(this);
                }, 2000L);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        try {
            FeatureToggle.INSTANCE.handleActivityResult(this, requestCode, resultCode);
            // Request code 1001 is the VPN permission result. RESULT_OK (-1) records "Yes" and
            // resumes the launch flow; any other result clears the flag and shows a long toast,
            // leaving the splash screen in place.
            if (requestCode == 1001) {
                if (resultCode == -1) {
                    (new PrefsStore(this)).putString2("vpnpermission", "Yes");
                    proceedAfterChecks();
                } else {
                    (new PrefsStore(this)).putString2("vpnpermission", "");
                    Toast.makeText(this, "VPN permission is required to proceed.", 1).show();
                }
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The splash screen must be installed before super.onCreate so the system splash hands
        // over to this activity.
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        this.binding = ActivitySplashBinding.inflate(this.getLayoutInflater());

        setContentView(binding.getRoot());
        // isDeviceCompromised returns false, so the system splash is released as soon as the first
        // frame draws.
        splashScreen.setKeepOnScreenCondition(() -> {
            return isDeviceCompromised();
        });
        (new PrefsStore(this)).putString2("appState", "outOfTheApp");
        this.requestFcmToken();
        this.resetSecuritySettings();
        this.viewModel = new ViewModelProvider(this, new UserViewModelFactory(new AuthRepository(ApiService.class)))
                .get(AuthVM.class);
        // Observers are attached before any status request so message events from the view model
        // are not missed.
        this.observeViewModel();
        // Compares the signature read for the app domain against the expected signed value; on a
        // mismatch the app is killed and nothing else runs.
        boolean signatureValid = Intrinsics.areEqual((new LogTag(this)).getSignature(ConstentKeys.companion.getAppDomain()),
                ConstentKeys.companion.getAppSigned());
        if (signatureValid) {
            this.hideKeyboard();
            FeatureToggle featureToggle = FeatureToggle.INSTANCE;
            // With the toggle off, a VPN permission request is started. If "Yes" was not stored
            // earlier, launch pauses here and resumes from onActivityResult when the request
            // returns with code 1001.
            if (!featureToggle.isEnabled()) {
                String permission = (new PrefsStore(this)).getString("vpnpermission", "");
                featureToggle.requestVpnPermission(this);
                if (!Intrinsics.areEqual(permission, "Yes")) {
                    return;
                }
            }
            this.proceedAfterChecks();
        } else {
            AppUtils.INSTANCE.killApp(this);
        }

    }

    // Splash screen is never held on screen.
    private static boolean isDeviceCompromised() {
        return false;
    }

    /**
     * Runs on every launch. If no security PIN is stored, "deselectsecuritypin" is set to "No",
     * and the runtime PIN, VPN and biometric flags in AppConfig are reset to "No".
     */
    private final void resetSecuritySettings() {
        if (Intrinsics.areEqual(new PrefsStore(this).getString("securitypin", ""), "")) {
            (new PrefsStore(this)).putString2("deselectsecuritypin", "No");
        }
        AppConfig.INSTANCE.setSecurityPinEnabled("No");
        AppConfig.INSTANCE.setVpnPermission("No");
        AppConfig.INSTANCE.setBiometricEnabled("No");
    }

    private final void observeViewModel() {
        // Loading events are observed only so they get marked as handled.
        viewModel.getLoadingState().observe(this, (event) -> {
            observeIgnored(event);
        });

        viewModel.getMessageState().observe(this, (event) -> {
            handleStartupStatus(this, event);
        });
    }

    // The loading event is only consumed, nothing is done with it.
    private static void observeIgnored(Event event) {
        event.getContentIfNotHandled();
    }

    private static void handleStartupStatus(SplashActivity this$0, Event event) {
        // The message event carries a Triple of status code, message text and a flag; a null
        // content means the event was already handled and nothing happens.
        Triple result = (Triple) event.getContentIfNotHandled();
        if (result != null) {
            int code = ((Number) result.getFirst()).intValue();
            String message = (String) result.getSecond();
            boolean flag = ((Boolean) result.getThird()).booleanValue();
            this$0.hideKeyboard();
            this$0.cancelProgressDialog();
            // Code 0 with a stored user id and code 429 both route by backup status. Any other
            // code clears the session and sends the user to the auth screen.
            if (code == 0 && !Intrinsics.areEqual((new PrefsStore(this$0)).getString("user_id", ""), "")) {
                (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                    routeAfterLoginCheck(this$0);
                }, 2000L);
            } else if (code == 429) {
                (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                    routeAfterRateLimit(this$0);
                }, 2000L);
            } else {
                (new PrefsStore(this$0)).clearSession();
                (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                    navigateToAuthDefault(this$0);
                }, 2000L);
            }
        }

    }

    @SuppressLint("NewApi")
    private final void fetchUserData() {
        this.showProgressDialog();
        this.hideKeyboard();
        String userId = (new PrefsStore(this)).getString("user_id", "");

        // For a stored token "abc" the header becomes "Bearer abc". A missing token gives "Bearer
        // " with nothing after it.
        String token = Intrinsics.stringPlus("Bearer ", (new PrefsStore(this)).getString("acesstoken", ""));
        viewModel.getUserStatus(token, userId).observe(this, (response) -> {
            handleUserDataResponse(this, response);
        });
    }

    /**
     * A "dbbackupstatus" of exactly "No" means no restore has been done yet, so the restore screen
     * opens. A missing key defaults to "" and leads to PIN entry.
     */
    private static final void routeAfterLoginCheck(SplashActivity this$0) {
        String backupStatus = (new PrefsStore(this$0)).getString("dbbackupstatus", "");
        if (Intrinsics.areEqual(backupStatus, "No")) {
            this$0.startActivityAndFinish(this$0, RestoreBackupActivity.class, null);
        } else {
            this$0.startActivityAndFinish(this$0, EnterPINActivity.class, null);
        }

    }

    private static final void routeAfterRateLimit(SplashActivity this$0) {
        String backupStatus = (new PrefsStore(this$0)).getString("dbbackupstatus", "");
        if (Intrinsics.areEqual(backupStatus, "No")) {
            this$0.startActivityAndFinish(this$0, RestoreBackupActivity.class, null);
        } else {
            this$0.startActivityAndFinish(this$0, EnterPINActivity.class, null);
        }

    }

    private static final void navigateToAuthDefault(SplashActivity this$0) {
        this$0.startActivityAndFinish(this$0, AuthActivity.class, null);
    }

    /**
     * Sends the FCM token together with the stored profile picture and about text, tagged with
     * platform "android"; the response is handled by handleProfileResponse.
     */
    private final void submitProfileUpdate() {
        String token;
        // The in-memory token is preferred because it comes from this launch's FCM request; the
        // stored one is the fallback.
        if (!Intrinsics.areEqual(firebaseToken, "")) {
            token = firebaseToken;
        } else {
            token = (new PrefsStore(this)).getString("firebasetoken", "");
        }

        String profilePic = (new PrefsStore(this)).getString("profile_pic", "");
        String about = (new PrefsStore(this)).getString("about", "");
        RequestUpdateFirebaseToken request = new RequestUpdateFirebaseToken(profilePic, about, token, "android");

        String accessToken = (new PrefsStore(this)).getString("acesstoken", "");
        String bearer = "Bearer " + accessToken;
        viewModel.updateFirebaseToken(bearer, request).observe(this, (response) -> {
            handleProfileResponse(this, response);
        });
    }

    private static final void navigateToAuthOnLogin(SplashActivity this$0) {
        this$0.startActivityAndFinish(this$0, AuthActivity.class, null);
    }

    /**
     * Unlike routeAfterLoginCheck, the default here is "No", so an offline launch with no backup
     * status stored goes to the restore screen.
     */
    private static final void routeToRestoreOrPin(SplashActivity this$0) {
        String backupStatus = (new PrefsStore(this$0)).getString("dbbackupstatus", "No");
        if (Intrinsics.areEqual(backupStatus, "No")) {
            this$0.startActivityAndFinish(this$0, RestoreBackupActivity.class, null);
        } else {
            this$0.startActivityAndFinish(this$0, EnterPINActivity.class, null);
        }

    }

    private static final void navigateToAuthFallback(SplashActivity this$0) {
        this$0.startActivityAndFinish(this$0, AuthActivity.class, null);
    }

    /**
     * A non-true status shows the server's message, as a failed status check does; it, or any
     * exception, posts no navigation and leaves the splash screen
     * showing.
     */
    private static final void handleProfileResponse(SplashActivity this$0, ResponseUpdateProfile it) {
        try {
            if (Intrinsics.areEqual(it.getStatus(), true)) {
                Data data = it.getData();
                // If the returned id differs from the stored user_id, every Room table is cleared.
                // That includes null data, which compares unequal to any stored string.
                if (!Intrinsics.areEqual(data != null ? data.getId() : null,
                        (new PrefsStore(this$0)).getString("user_id", ""))) {
                    AppDb sessionDatabase = AppDb.Companion.getDatabase(this$0);
                    Intrinsics.checkNotNull(sessionDatabase);
                    sessionDatabase.clearAllTables();
                }

                PrefsStore prefsStore = new PrefsStore(this$0);
                Data profile = it.getData();
                // Each profile field from the response is written to its own preference key; a
                // null data object stores null for every field.
                prefsStore.putString2("user_id", profile != null ? profile.getId() : null);
                prefsStore = new PrefsStore(this$0);
                profile = it.getData();
                prefsStore.putString2("full_name", profile != null ? profile.getName() : null);
                prefsStore = new PrefsStore(this$0);
                profile = it.getData();
                prefsStore.putString2("profile_pic", profile != null ? profile.getProfilePicture() : null);
                prefsStore = new PrefsStore(this$0);
                profile = it.getData();
                prefsStore.putString2("about", profile != null ? profile.getAbout() : null);
                prefsStore = new PrefsStore(this$0);
                profile = it.getData();
                prefsStore.putString2("last_seen", profile != null ? profile.getLastSeen() : null);
                prefsStore = new PrefsStore(this$0);
                profile = it.getData();
                prefsStore.putString2("phone", profile != null ? profile.getPhoneNumber() : null);
                prefsStore = new PrefsStore(this$0);
                profile = it.getData();
                prefsStore.putString2("status", profile != null ? profile.getStatus() : null);
                (new PrefsStore(this$0)).putString2("video_call_status", "Yes");
                prefsStore = new PrefsStore(this$0);
                profile = it.getData();
                // String.valueOf turns a null deletion flag into the text "null".
                prefsStore.putString2("isDeleted", String.valueOf(profile != null ? profile.isDeleted() : null));
                (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                    routeAfterProfileSync(this$0);
                }, 2000L);
            } else {
                this$0.showToast(String.valueOf(it.getMessage()));
            }
        } catch (Exception e) {
        }

    }

    /**
     * Same rule as routeAfterLoginCheck: only an exact "No" in dbbackupstatus leads to restore,
     * anything else to PIN entry.
     */
    private static final void routeAfterProfileSync(SplashActivity this$0) {
        String backupStatus = (new PrefsStore(this$0)).getString("dbbackupstatus", "");
        if (Intrinsics.areEqual(backupStatus, "No")) {
            this$0.startActivityAndFinish(this$0, RestoreBackupActivity.class, null);
        } else {
            this$0.startActivityAndFinish(this$0, EnterPINActivity.class, null);
        }

    }

    private static final void handleUserDataResponse(SplashActivity this$0, ResponseUserStatus it) {
        try {
            // A non-true status only shows the server message and posts no navigation.
            if (Intrinsics.areEqual(it.getStatus(), true)) {
                this$0.hideKeyboard();
                this$0.cancelProgressDialog();
                UserData userData = it.getData();
                // The session continues only when the server's device id equals this device's
                // Android id and the status is "Verified". Otherwise the fall-through below wipes
                // preferences except the VPN flag and opens the auth screen.
                if (Intrinsics.areEqual(userData != null ? userData.getDeviceId() : null,
                        AppUtils.INSTANCE.getAndroidId(this$0))) {
                    userData = it.getData();
                    if (Intrinsics.areEqual(userData != null ? userData.getStatus() : null, "Verified")) {
                        userData = it.getData();
                        // Data not cleared by the admin keeps local tables. Without a stored
                        // "newmpin" the user is sent to auth; with one, control falls through to
                        // the profile update.
                        if (userData != null && Intrinsics.areEqual(userData.isDataClearedByAdmin(), false)) {
                            if (Intrinsics.areEqual((new PrefsStore(this$0)).getString("newmpin", ""), "")) {
                                (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                                    navigateToAuthCleared(this$0);
                                }, 2000L);
                                return;
                            }
                        } else {
                            // Admin-cleared data, or a flag that is not false, also needs a stored
                            // "newmpin". If one exists, stored settings and call records are
                            // deleted before the profile update.
                            if (Intrinsics.areEqual((new PrefsStore(this$0)).getString("newmpin", ""), "")) {
                                (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                                    navigateToAuthNewMpin(this$0);
                                }, 2000L);
                                return;
                            }

                            AppDb sessionDatabase = AppDb.Companion.getDatabase(this$0);
                            Intrinsics.checkNotNull(sessionDatabase);
                            sessionDatabase.getSettingsDao().clearEverything();
                            sessionDatabase = AppDb.Companion.getDatabase(this$0);
                            Intrinsics.checkNotNull(sessionDatabase);
                            sessionDatabase.getChatDao().deleteAllCalls();
                        }

                        // Navigation then happens from handleProfileResponse after the update
                        // succeeds, not here.
                        this$0.submitProfileUpdate();
                        return;
                    }
                }

                (new PrefsStore(this$0)).clearAllExceptVpn();
                (new Handler(Looper.getMainLooper())).postDelayed(() -> {
                    navigateToAuthNotVerified(this$0);
                }, 2000L);
            } else {
                this$0.showToast(String.valueOf(it.getMessage()));
            }
        } catch (Exception e) {
        }

    }

    private static final void navigateToAuthCleared(SplashActivity this$0) {
        this$0.startActivityAndFinish(this$0, AuthActivity.class, null);
    }

    private static final void navigateToAuthNewMpin(SplashActivity this$0) {
        this$0.startActivityAndFinish(this$0, AuthActivity.class, null);
    }

    private static final void navigateToAuthNotVerified(SplashActivity this$0) {
        this$0.startActivityAndFinish(this$0, AuthActivity.class, null);
    }

    /**
     * Kotlin-style zero-argument function object, so the dialog builder can call it when "Close
     * App" is pressed; it kills the app through AppUtils using the enclosing activity.
     */
    public class KillAppAction extends Lambda implements Function0 {
        KillAppAction() {
            super(0);
        }

        public final void killApp() {
            AppUtils.INSTANCE.killApp(SplashActivity.this);
        }

        /**
         * Returns Unit because Function0 expects a value; the kill happens before the return.
         */
        @Override
        public Object invoke() {
            killApp();
            return Unit.INSTANCE;
        }
    }
}
