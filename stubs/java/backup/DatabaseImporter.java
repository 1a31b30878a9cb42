// Stand-in for the restore half of the Room backup/restore library that
// app/chat/group/DatabaseBackup.java uses (not served here). restore() reads a JSON file written by
// DatabaseExporter and, in one transaction, replaces the rows of each table it names that the
// database has with the file's rows (values bound as parameters). A missing or unreadable file
// fails with an IOException.
package backup;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.List;

public final class DatabaseImporter {

    private DatabaseImporter() {
    }

    public static final class Builder {
        private RoomDatabase database;
        private String filePath;
        private OnWorkFinishListener callback;

        public Builder database(RoomDatabase database) {
            this.database = database;
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public Builder callback(OnWorkFinishListener callback) {
            this.callback = callback;
            return this;
        }

        /** Restores the file into the database, then tells the callback (before returning). */
        public void restore() throws IOException {
            String json = new String(Files.readAllBytes(new File(filePath).toPath()), StandardCharsets.UTF_8);
            SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
            try {
                JSONObject all = new JSONObject(json);
                List<String> tables = DatabaseExporter.tables(db);
                db.beginTransaction();
                try {
                    for (Iterator<String> it = all.keys(); it.hasNext(); ) {
                        String table = it.next();
                        if (!tables.contains(table)) {
                            continue;
                        }
                        db.delete("`" + table.replace("`", "``") + "`", null, null);
                        JSONArray rows = all.getJSONArray(table);
                        for (int r = 0; r < rows.length(); r++) {
                            JSONObject row = rows.getJSONObject(r);
                            ContentValues values = new ContentValues();
                            for (Iterator<String> cols = row.keys(); cols.hasNext(); ) {
                                String col = cols.next();
                                Object v = row.get(col);
                                if (v == JSONObject.NULL) values.putNull(col);
                                else if (v instanceof Integer || v instanceof Long) values.put(col, ((Number) v).longValue());
                                else if (v instanceof Number) values.put(col, ((Number) v).doubleValue());
                                else if (v instanceof Boolean) values.put(col, (Boolean) v ? 1 : 0);
                                else values.put(col, v.toString());
                            }
                            db.insert("`" + table.replace("`", "``") + "`", SQLiteDatabase.CONFLICT_REPLACE, values);
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            } catch (JSONException | RuntimeException e) {
                if (callback != null) {
                    callback.onFinished(false, "Restore failed: " + e.getMessage());
                }
                return;
            }
            if (callback != null) {
                callback.onFinished(true, "Restored from " + filePath);
            }
        }
    }
}
