/*
 * Writes the app database to a JSON file named after the stored user_id under the app's files
 * directory, and reads that same file back. backup and restore each build the same directory and
 * file name from PrefsStore, give the database and path to an exporter or importer builder, and
 * return the success flag that the builder's callback writes into a BooleanRef. An IOException is
 * printed and turned into false. restore also sends the callback's status text and any error
 * message to ObjectSink.
 */
package app.chat.group;

import android.content.Context;

import com.obvador.vaves.database.AppDb;

import app.ui.ObjectSink;
import app.ui.PrefsStore;

import backup.OnWorkFinishListener;
import backup.DatabaseExporter;
import backup.DatabaseImporter;

import java.io.File;
import java.io.IOException;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;

public final class DatabaseBackup {

    /**
     * Single shared instance; the private constructor keeps callers on it.
     */
    public static final DatabaseBackup INSTANCE = new DatabaseBackup();

    private DatabaseBackup() {}

    public final boolean backup(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            File backupDir = new File(context.getFilesDir(), "VAVESDB");
            // The directory is created on first use, and if mkdirs fails the method returns false
            // before anything is exported.
            if (!backupDir.exists()) {
                boolean created = backupDir.mkdirs();
                if (!created) {
                    return false;
                }
            }
            File file = new File(backupDir,
                    Intrinsics.stringPlus(new PrefsStore(context).getString("user_id", ""), ".json"));
            // Any earlier file with the same name is deleted first; if it cannot be removed the
            // method returns false rather than exporting over it.
            if (file.exists()) {
                boolean deleted = file.delete();
                if (!deleted) {
                    return false;
                }
            }

            // The anonymous callback cannot assign a local boolean, so it writes into this holder.
            // It starts false, so the method returns false unless onFinished has already run with
            // success by the time export returns.
            BooleanRef resultHolder = new BooleanRef();
            new DatabaseExporter.Builder()
                    .database(AppDb.Companion.getDatabase(context))
                    .directory(backupDir.getPath())
                    .fileName(Intrinsics.stringPlus(new PrefsStore(context).getString("user_id", ""), ".json"))
                    .callback(new OnWorkFinishListener() {
                        @Override
                        public void onFinished(boolean success, String message) {
                            Intrinsics.checkNotNullParameter(message, "message");
                            resultHolder.element = success;
                        }
                    })
                    .export();

            return resultHolder.element;
        } catch (IOException ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * Removes the file when present; the result of delete is not reported to the caller.
     */
    public final void deleteFile(File file) {
        Intrinsics.checkNotNullParameter(file, "file");
        if (file.exists()) {
            file.delete();
        }
    }

    public final boolean restore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            File backupDir = new File(context.getFilesDir(), "VAVESDB");
            // Same path that backup writes to; it goes to the importer without any check that the
            // file exists.
            File backupFile = new File(backupDir,
                    Intrinsics.stringPlus(new PrefsStore(context).getString("user_id", ""), ".json"));

            BooleanRef resultHolder = new BooleanRef();
            new DatabaseImporter.Builder()
                    .database(AppDb.Companion.getDatabase(context))
                    .filePath(backupFile.getPath())
                    .callback(new OnWorkFinishListener() {
                        @Override
                        public void onFinished(boolean success, String message) {
                            Intrinsics.checkNotNullParameter(message, "message");
                            resultHolder.element = success;
                            ObjectSink.consume(Intrinsics.stringPlus(
                                    "DatabaseRestore Database restoration status: ", message));
                        }
                    })
                    .restore();

            return resultHolder.element;
        } catch (IOException ex) {
            ex.printStackTrace();
            ObjectSink.consume(Intrinsics.stringPlus("Database error up", ex.getMessage()));
            return false;
        }
    }
}
