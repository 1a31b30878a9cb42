/*
 * Lets a user either restore a chat backup from the server or skip it, and both paths end by
 * replacing this screen with ContactLoadingActivity. Opening the screen sets the "dbbackupstatus"
 * preference to "No", and skipping or a saved download resets it to empty. A restore closes the
 * database, downloads the backup through RestoreVM with the stored access token, writes it to a
 * per-user JSON file, hands it to DatabaseBackup, then seeds admin messages and backup status. The
 * progress dialog shown on tap is dismissed by both download callbacks.
 */
package com.obvador.vaves.view.auth;

import app.chat.group.DatabaseBackup;
import app.chat.group.GroupEventHandler;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.ViewModelLazy;

import app.databinding.RestoreBackupFragmentBinding;
import app.ui.AppConfig;
import app.ui.ConnectivityHelper;
import app.ui.PrefsStore;
import app.viewmodel.RestoreVM;

import com.obvador.vaves.R;
import com.obvador.vaves.database.AppDb;
import com.obvador.vaves.utils.ConstentKeys;
import com.obvador.vaves.view.contacts.ContactLoadingActivity;

import base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.text.Charsets;

public final class RestoreBackupActivity extends BaseActivity {
    private RestoreBackupFragmentBinding binding;
    /**
     * Resolved on first use through the store, factory and extras suppliers, so RestoreVM is
     * created only when a restore starts and is held in this activity's ViewModelStore.
     */
    private final Lazy viewModel;
    public Map<Integer, View> viewCache;
    /**
     * Set on the first call to sendDefaultMessages, so admin messages are seeded at most once per
     * activity instance, even though both restore outcomes call it.
     */
    private boolean restoreChecked;

    public RestoreBackupActivity() {
        this.viewCache = new LinkedHashMap();
        this.viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(RestoreVM.class), new ViewModelStoreProvider(this), new DefaultViewModelFactoryProvider(this), new CreationExtrasProvider(null, this));
    }

    /**
     * Static bridges that let the download callbacks reach the private seeding and file-writing
     * methods.
     */
    public static final void triggerDefaultMessages(RestoreBackupActivity restoreBackupActivity) {
        restoreBackupActivity.sendDefaultMessages();
    }

    public static final boolean writeBackupFile(RestoreBackupActivity restoreBackupActivity, String str) {
        return restoreBackupActivity.saveBackupFile(str);
    }

    private final void sendDefaultMessages() {
        if (this.restoreChecked) {
            return;
        }
        this.restoreChecked = true;
        AppDb db = AppDb.companion.getDatabase(this);
        Intrinsics.checkNotNull(db);
        // An empty admin thread gets the welcome message and then every default message. A thread
        // with fewer messages than the defaults plus one gets only the last default appended.
        // Example with 3 defaults: length is 4 and length2 is 2, so 0 messages adds 4 new ones, 1
        // to 3 messages add defaults[2], and 4 or more add nothing. With no defaults, length2 is
        // -1 but is never used, because only an empty thread has fewer than one message.
        int size = db.getCallDao().countMessages(ConstentKeys.companion.getAdminThreadId());
        int length = AppConfig.INSTANCE.getDefaultMessages().length + 1;
        int length2 = AppConfig.INSTANCE.getDefaultMessages().length - 1;
        if (size == 0) {
            GroupEventHandler.createAdminMessage(this, AppConfig.INSTANCE.getWelcomeMessage());
            for (String str : AppConfig.INSTANCE.getDefaultMessages()) {
                GroupEventHandler.createAdminMessage(this, str);
            }
            return;
        }
        if (size < length) {
            GroupEventHandler.createAdminMessage(this, AppConfig.INSTANCE.getDefaultMessages()[length2]);
        }
    }

    private final void downloadBackup(String str) {
        getViewModel().downloadDBBackupFile(str, new Function1<String, Unit>() {
            public final void onFileDownloaded(String fileContent) {
                boolean saveBackupFile;
                Intrinsics.checkNotNullParameter(fileContent, "fileContent");
                // The downloaded text is saved first. If saving fails, only the progress dialog is
                // dismissed and the activity does not navigate anywhere.
                saveBackupFile = RestoreBackupActivity.writeBackupFile(RestoreBackupActivity.this, fileContent);
                RestoreBackupActivity.this.cancelProgressDialog();
                if (saveBackupFile) {
                    DatabaseBackup databaseBackup = DatabaseBackup.INSTANCE;
                    // The restore reads the per-user JSON file that was just written. Only on
                    // success is that file deleted and the toast shown; the seeding, status
                    // updates and navigation that follow are the same in both branches.
                    if (databaseBackup.restore(RestoreBackupActivity.this)) {
                        File file = new File(RestoreBackupActivity.this.getFilesDir(), "VAVESDB");
                        File file2 = new File(file, new PrefsStore(RestoreBackupActivity.this).getString("user_id", "") + ".json");
                        // The downloaded JSON has been restored by DatabaseBackup and then the same
                        // file is removed; the path must match the one built in saveBackupFile.
                        databaseBackup.deleteFile(file2);
                        Toast.makeText(RestoreBackupActivity.this, "Database restored successfully", 0).show();
                        RestoreBackupActivity.triggerDefaultMessages(RestoreBackupActivity.this);
                        AppDb.Companion companion = AppDb.companion;
                        AppDb database = companion.getDatabase(RestoreBackupActivity.this);
                        Intrinsics.checkNotNull(database);
                        // The call DAO's backup status is set to "No" only when the restored data
                        // holds at least one chat, while the preference is cleared in every case.
                        if (database.getSettingsDao().getAllChats().size() > 0) {
                            AppDb database2 = companion.getDatabase(RestoreBackupActivity.this);
                            Intrinsics.checkNotNull(database2);
                            database2.getCallDao().updateBackupStatus("No");
                        }
                        new PrefsStore(RestoreBackupActivity.this).putString2("dbbackupstatus", "");
                    } else {
                        RestoreBackupActivity.this.cancelProgressDialog();
                        RestoreBackupActivity.triggerDefaultMessages(RestoreBackupActivity.this);
                        AppDb.Companion companion2 = AppDb.companion;
                        AppDb database3 = companion2.getDatabase(RestoreBackupActivity.this);
                        Intrinsics.checkNotNull(database3);
                        if (database3.getSettingsDao().getAllChats().size() > 0) {
                            AppDb database4 = companion2.getDatabase(RestoreBackupActivity.this);
                            Intrinsics.checkNotNull(database4);
                            database4.getCallDao().updateBackupStatus("No");
                        }
                        new PrefsStore(RestoreBackupActivity.this).putString2("dbbackupstatus", "");
                    }
                    // Both restore outcomes converge here and leave for ContactLoadingActivity.
                    RestoreBackupActivity restoreBackupActivity = RestoreBackupActivity.this;
                    restoreBackupActivity.startActivityAndFinish(restoreBackupActivity, ContactLoadingActivity.class, null);
                }
            }

            @Override
            public Unit invoke(String fileContent) {
                onFileDownloaded(fileContent);
                return Unit.INSTANCE;
            }
        }, new Function2<Integer, String, Unit>() {
            // A failed download only dismisses the dialog; the status code and message are not
            // shown, and the restore button stays available.
            public final void onDownloadFailed(int i, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                RestoreBackupActivity.this.cancelProgressDialog();
            }

            @Override
            public Unit invoke(Integer i, String message) {
                onDownloadFailed(i.intValue(), message);
                return Unit.INSTANCE;
            }
        });
    }

    private final void downloadWithToken() {
        // Builds the Authorization value from the stored "acesstoken" preference; with no token
        // stored, the value carries only the scheme word.
        downloadBackup("Bearer " + new PrefsStore(this).getString("acesstoken", ""));
    }

    private final RestoreVM getViewModel() {
        return (RestoreVM) this.viewModel.getValue();
    }

    private static final void onRestoreClicked(RestoreBackupActivity restoreBackupActivity, View view) {
        Intrinsics.checkNotNullParameter(restoreBackupActivity, "this$0");
        // A connection type of 0 leads to the no-internet toast, and any other value starts a
        // restore. The shared database is closed before downloading, so the close comes ahead of
        // the restore step in the success callback.
        if (ConnectivityHelper.INSTANCE.getConnectionType(restoreBackupActivity) != 0) {
            restoreBackupActivity.showProgressDialog();
            AppDb appDb = AppDb.companion.getDatabase(restoreBackupActivity);
            Intrinsics.checkNotNull(appDb);
            appDb.close();
            restoreBackupActivity.downloadWithToken();
            return;
        }
        restoreBackupActivity.showToast(restoreBackupActivity.getResources().getString(R.string.alert_internet));
    }

    private static final void onSkipClicked(RestoreBackupActivity restoreBackupActivity, View view) {
        Intrinsics.checkNotNullParameter(restoreBackupActivity, "this$0");
        // Clears the status that onCreate set to "No" and moves on without touching the database.
        new PrefsStore(restoreBackupActivity).putString2("dbbackupstatus", "");
        restoreBackupActivity.startActivityAndFinish(restoreBackupActivity, ContactLoadingActivity.class, null);
    }

    /**
     * Writes the content as UTF-8 to filesDir/VAVESDB/<user_id>.json, creating the directory if
     * needed and overwriting any earlier file. Returns false when the directory can't be created
     * or the write throws an IOException, which tells the caller whether the restore has a file to
     * read.
     */
    private final boolean saveBackupFile(String str) {
        try {
            File file = new File(getFilesDir(), "VAVESDB");
            if (!file.exists() && !file.mkdirs()) {
                return false;
            }
            FilesKt.writeText(new File(file, new PrefsStore(this).getString("user_id", "") + ".json"), str, Charsets.UTF_8);
            return true;
        } catch (Exception e) {
            // writeText declares no checked exceptions, so only IOException is handled here
            if (!(e instanceof IOException)) {
                throw e;
            }
            Log.e("YourActivity", "Error saving file to directory: " + e.getMessage());
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAffinity also closes the activities below this one in the task that share its
        // affinity, so back leaves the flow instead of returning to an earlier screen.
        finishAffinity();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        RestoreBackupFragmentBinding inflate = RestoreBackupFragmentBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        RestoreBackupFragmentBinding restoreBackupFragmentBinding = null;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        setContentView(inflate.getRoot());
        // Marks the backup as pending while this screen is shown; skip and a saved download both
        // reset it to empty.
        new PrefsStore(this).putString2("dbbackupstatus", "No");
        RestoreBackupFragmentBinding restoreBackupFragmentBinding2 = this.binding;
        if (restoreBackupFragmentBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            restoreBackupFragmentBinding2 = null;
        }
        restoreBackupFragmentBinding2.btnRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RestoreBackupActivity.onRestoreClicked(RestoreBackupActivity.this, view);
            }
        });
        RestoreBackupFragmentBinding restoreBackupFragmentBinding3 = this.binding;
        if (restoreBackupFragmentBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            restoreBackupFragmentBinding = restoreBackupFragmentBinding3;
        }
        restoreBackupFragmentBinding.btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RestoreBackupActivity.onSkipClicked(RestoreBackupActivity.this, view);
            }
        });
    }
}
