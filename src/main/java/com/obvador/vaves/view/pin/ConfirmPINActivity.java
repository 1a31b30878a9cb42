/*
 * Confirms a four-digit PIN against the one passed in the "matchpin" extra and, on a match, sends
 * the user onward. Each entry from the passcode view is checked 200 ms later by verifyPin. On a
 * match it stores the PIN and may seed admin threads in the local database. It then either opens
 * ContactLoadingActivity directly, or asks AuthVM whether a backup exists and opens
 * RestoreBackupActivity or ContactLoadingActivity from the answer. The pinMatched flag is shared
 * between these steps so a confirmed PIN is acted on once, and it is cleared again when the PIN is
 * wrong or the device is offline.
 */
package com.obvador.vaves.view.pin;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import api.ApiService;

import base.BaseActivity;

import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.utils.ConstentKeys;
import com.obvador.vaves.view.auth.RestoreBackupActivity;
import com.obvador.vaves.view.contacts.ContactLoadingActivity;

import app.chat.dao.TypingStatusDao;

import app.databinding.ConfirmPinBinding;

import app.chat.Chat;

import app.chat.group.GroupEventHandler;

import app.ui.AppConfig;
import app.ui.ConnectivityHelper;
import app.ui.PrefsStore;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

import app.viewmodel2.BaseViewModel;
import app.viewmodel2.Event;
import app.viewmodel2.UserViewModelFactory;

import app.network.repository.AuthRepository;

import app.response.ResponseCheckBackupFile;

import app.viewmodel.AuthVM;

public final class ConfirmPINActivity
extends BaseActivity {
    /**
     * Set in onCreate before anything reads it; getBinding throws if it is read earlier.
     */
    public ConfirmPinBinding binding;
    /**
     * Guards verifyPin: once true, further text changes are ignored until it is reset to false on
     * a mismatch or when offline.
     */
    private boolean pinMatched;
    private AuthVM viewModel;
    /**
     * Set the first time local chats are found and never reset, so the admin-thread seeding in
     * verifyPin runs at most once per activity instance.
     */
    private boolean contactsLoaded;
    public Map<Integer, View> viewCache = new LinkedHashMap<Integer, View>();
    /**
     * The PIN to confirm, read from the "matchpin" extra in onCreate.
     */
    private String pinToMatch = "";
    private final String logTag = "ContactsTag";

    /**
     * Builds a bearer header from the stored "acesstoken" preference and observes the backup
     * check; the result arrives in onBackupStatus. viewModel must already be set by onCreate, or
     * the Kotlin helper throws.
     */
    private final void checkBackupStatus() {
        String authToken = "Bearer " + new PrefsStore(this).getString("acesstoken", "");
        AuthVM authVM = this.viewModel;
        if (authVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            authVM = null;
        }
        authVM.checkBackupFile(authToken).observe(this, response -> ConfirmPINActivity.onBackupStatus(this, response));
    }

    /**
     * A status of exactly Boolean.TRUE sends the user to RestoreBackupActivity, while false or a
     * null status sends them to ContactLoadingActivity, and both paths finish this activity. Any
     * exception raised here is caught and ignored.
     */
    private static final void onBackupStatus(ConfirmPINActivity confirmPINActivity, ResponseCheckBackupFile responseCheckBackupFile) {
        try {
            confirmPINActivity.hideKeyboard();
            confirmPINActivity.cancelProgressDialog();
            if (Intrinsics.areEqual(responseCheckBackupFile.getStatus(), Boolean.TRUE)) {
                confirmPINActivity.startActivityAndFinish(confirmPINActivity, RestoreBackupActivity.class, null);
            } else {
                confirmPINActivity.hideKeyboard();
                confirmPINActivity.cancelProgressDialog();
                confirmPINActivity.startActivityAndFinish(confirmPINActivity, ContactLoadingActivity.class, null);
            }
        }
        catch (Exception exception) {
        }
    }

    /**
     * Each text change posts its own check 200 ms later on the main looper, carrying the pin text
     * it was given.
     */
    private static final void onPinEntered(ConfirmPINActivity confirmPINActivity, String pin) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> ConfirmPINActivity.verifyPin(confirmPINActivity, pin), 200L);
    }

    private static final void verifyPin(ConfirmPINActivity confirmPINActivity, String pin) {
        // Only a full four-character entry is checked, and only while no earlier match is being
        // handled; shorter input is ignored. For example, entering 1234 when the extra was 1234
        // takes the match branch, while 1243 resets the view.
        if (!confirmPINActivity.pinMatched && pin.length() == 4) {
            if (Intrinsics.areEqual(confirmPINActivity.pinToMatch, pin)) {
                confirmPINActivity.pinMatched = true;
                AppConfig.INSTANCE.setFlag("Yes");
                // The confirmed PIN is saved under "newmpin", alongside the "oldmpin" stored by
                // CreatePINActivity.
                new PrefsStore(confirmPINActivity).putString2("newmpin", pin);
                if (!confirmPINActivity.contactsLoaded) {
                    List<Chat> list;
                    int n;
                    TypingStatusDao typingStatusDao;
                    AppDb appDb = AppDb.Companion.getDatabase(confirmPINActivity);
                    // The chat count is zero when the database, its DAO or the chat list is null,
                    // so a missing database skips seeding.
                    if (appDb == null || (typingStatusDao = appDb.getSettingsDao()) == null || (list = typingStatusDao.getAllChats()) == null) {
                        n = 0;
                    } else {
                        List<Chat> list2 = list;
                        n = list2.size();
                    }
                    // Seeding happens only when at least one local chat exists; an empty list
                    // leaves contactsLoaded false, so a later successful attempt can try again.
                    if (n > 0) {
                        confirmPINActivity.contactsLoaded = true;
                        AppDb appDb2 = AppDb.Companion.getDatabase(confirmPINActivity);
                        Intrinsics.checkNotNull(appDb2);
                        // Add the admin threads that are still missing from the local database
                        if (appDb2.getCallDao().countMessages(ConstentKeys.companion.getAdminThreadId()) < AppConfig.INSTANCE.getAdminThreadIds().length + 1) {
                            // When the count check passes, createAdminMessage is called once per
                            // entry of getAdminThreadIds in index order. With three ids the
                            // threshold is 4, and the loop makes three calls, for indexes 0, 1 and
                            // 2.
                            int n2 = AppConfig.INSTANCE.getAdminThreadIds().length;
                            int n3 = 0;
                            while (n3 < n2) {
                                int i = n3++;
                                GroupEventHandler.createAdminMessage(confirmPINActivity, AppConfig.INSTANCE.getAdminThreadIds()[i]);
                            }
                        }
                    }
                }
                // A connection status of 0 is treated as offline: the user gets a toast and
                // pinMatched is cleared, so entering the PIN again retries the whole step.
                if (ConnectivityHelper.INSTANCE.getConnectionStatus(confirmPINActivity) != 0) {
                    // When the stored "logout_status" equals the stored "user_id", including when
                    // neither key is stored since both use the same default, the backup check is
                    // skipped. Otherwise the progress dialog stays up until onBackupStatus cancels
                    // it.
                    if (Intrinsics.areEqual(new PrefsStore(confirmPINActivity).getString("logout_status", ""), new PrefsStore(confirmPINActivity).getString("user_id", ""))) {
                        confirmPINActivity.startActivityAndFinish(confirmPINActivity, ContactLoadingActivity.class, null);
                    } else {
                        confirmPINActivity.showProgressDialog();
                        confirmPINActivity.checkBackupStatus();
                    }
                } else {
                    confirmPINActivity.showToast(confirmPINActivity.getResources().getString(R.string.alert_internet));
                    confirmPINActivity.pinMatched = false;
                }
            } else {
                // On a mismatch the passcode view is cleared and the flag stays false, so the user
                // can type again.
                ConfirmPinBinding confirmPinBinding = confirmPINActivity.getBinding();
                Intrinsics.checkNotNull(confirmPinBinding);
                confirmPinBinding.passCodeView.reset();
                confirmPINActivity.showToast("PIN Doesn't Match");
                confirmPINActivity.pinMatched = false;
            }
        }
    }

    /**
     * Both observers are bound to this activity's lifecycle and react only to events whose content
     * has not yet been handled.
     */
    private final void observeViewModel() {
        BaseViewModel baseViewModel = this.viewModel;
        if (baseViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            baseViewModel = null;
        }
        baseViewModel.getLoadingState().observe(this, event -> ConfirmPINActivity.onLoadingEvent(this, event));
        baseViewModel = this.viewModel;
        if (baseViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            baseViewModel = null;
        }
        baseViewModel.getMessageState().observe(this, event -> ConfirmPINActivity.onMessageEvent(this, event));
    }

    /**
     * Only logs the first element of the loading pair; it does not show or hide the progress
     * dialog.
     */
    private static final void onLoadingEvent(ConfirmPINActivity confirmPINActivity, Event event) {
        kotlin.Pair content = (kotlin.Pair) event.getContentIfNotHandled();
        if (content != null) {
            Log.d(confirmPINActivity.logTag, "setupObserver: " + content.getFirst());
        }
    }

    /**
     * Every handled message first closes the keyboard and the progress dialog. Code 400 routes to
     * ContactLoadingActivity, 429 shows the server's own text, and any other code shows the
     * generic server_alert string.
     */
    private static final void onMessageEvent(ConfirmPINActivity confirmPINActivity, Event event) {
        Triple result = (Triple) event.getContentIfNotHandled();
        if (result != null) {
            int statusCode = ((Number) result.component1()).intValue();
            String message = (String) result.component2();
            Log.d(confirmPINActivity.logTag, "setupObserver: " + statusCode);
            confirmPINActivity.hideKeyboard();
            confirmPINActivity.cancelProgressDialog();
            switch (statusCode) {
                case 400: {
                    confirmPINActivity.startActivityAndFinish(confirmPINActivity, ContactLoadingActivity.class, null);
                    break;
                }
                case 429: {
                    confirmPINActivity.showToast(message);
                    break;
                }
                default: {
                    confirmPINActivity.showToast(confirmPINActivity.getResources().getString(R.string.server_alert));
                }
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when called before onCreate has set the binding.
     */
    public final ConfirmPinBinding getBinding() {
        ConfirmPinBinding confirmPinBinding = this.binding;
        if (confirmPinBinding != null) {
            return confirmPinBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    public final void setBinding(ConfirmPinBinding confirmPinBinding) {
        this.binding = confirmPinBinding;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, finishAffinity also closes the activities beneath this
        // one in the task, so back leaves the app rather than returning to an earlier screen.
        this.finishAffinity();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ConfirmPinBinding confirmPinBinding = ConfirmPinBinding.inflate(this.getLayoutInflater());
        this.setBinding(confirmPinBinding);
        this.setContentView(this.getBinding().getRoot());
        // ViewModelProvider ties AuthVM to this activity so it outlives configuration changes;
        // observers are attached right after, before any request can be made.
        this.viewModel = new ViewModelProvider(this, new UserViewModelFactory(new AuthRepository(ApiService.class))).get(AuthVM.class);
        this.observeViewModel();
        Bundle bundle2 = this.getIntent().getExtras();
        // The extras bundle must be present, or checkNotNull throws and the activity fails to
        // start; a missing "matchpin" key leaves pinToMatch at its default.
        Intrinsics.checkNotNull(bundle2);
        String string2 = bundle2.getString("matchpin", "");
        this.pinToMatch = string2;
        confirmPinBinding = this.getBinding();
        Intrinsics.checkNotNull(confirmPinBinding);
        confirmPinBinding.passCodeView.setKeyTextColor(this.getResources().getColor(R.color.black));
        confirmPinBinding = this.getBinding();
        Intrinsics.checkNotNull(confirmPinBinding);
        // Every text change from the passcode view goes through onPinEntered.
        confirmPinBinding.passCodeView.setOnTextChangeListener(pin -> ConfirmPINActivity.onPinEntered(this, pin));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the PIN state in AppConfig whenever this screen is destroyed, whether it finished
        // after a match or was closed with back.
        AppConfig.INSTANCE.setPinState("");
    }
}
