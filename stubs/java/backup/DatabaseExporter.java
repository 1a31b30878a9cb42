// Stand-in for the export half of the Room backup/restore library that
// app/chat/group/DatabaseBackup.java uses (not served here). export() writes every table of the
// Room database (all rows, all columns) into one JSON file: {"table": [{"column": value, ...}]}.
// Room's own bookkeeping tables and SQLite's internal ones are left out.
package backup;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class DatabaseExporter {

    private DatabaseExporter() {
    }

    /** The user tables of a database, in name order. */
    static List<String> tables(SupportSQLiteDatabase db) {
        List<String> names = new ArrayList<>();
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%'"
                + " AND name NOT IN ('android_metadata', 'room_master_table') ORDER BY name")) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        return names;
    }

    public static final class Builder {
        private RoomDatabase database;
        private String directory;
        private String fileName;
        private OnWorkFinishListener callback;

        public Builder database(RoomDatabase database) {
            this.database = database;
            return this;
        }

        public Builder directory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder fileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public Builder callback(OnWorkFinishListener callback) {
            this.callback = callback;
            return this;
        }

        /** Writes the JSON file, then tells the callback (before returning). */
        public void export() throws IOException {
            File file = new File(directory, fileName);
            try {
                SupportSQLiteDatabase db = database.getOpenHelper().getReadableDatabase();
                JSONObject all = new JSONObject();
                for (String table : tables(db)) {
                    JSONArray rows = new JSONArray();
                    try (Cursor c = db.query("SELECT * FROM `" + table.replace("`", "``") + "`")) {
                        while (c.moveToNext()) {
                            JSONObject row = new JSONObject();
                            for (int i = 0; i < c.getColumnCount(); i++) {
                                switch (c.getType(i)) {
                                    case Cursor.FIELD_TYPE_NULL: row.put(c.getColumnName(i), JSONObject.NULL); break;
                                    case Cursor.FIELD_TYPE_INTEGER: row.put(c.getColumnName(i), c.getLong(i)); break;
                                    case Cursor.FIELD_TYPE_FLOAT: row.put(c.getColumnName(i), c.getDouble(i)); break;
                                    case Cursor.FIELD_TYPE_BLOB:
                                        row.put(c.getColumnName(i), android.util.Base64.encodeToString(c.getBlob(i), android.util.Base64.NO_WRAP));
                                        break;
                                    default: row.put(c.getColumnName(i), c.getString(i));
                                }
                            }
                            rows.put(row);
                        }
                    }
                    all.put(table, rows);
                }
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(all.toString().getBytes(StandardCharsets.UTF_8));
                }
            } catch (JSONException | RuntimeException e) {
                if (callback != null) {
                    callback.onFinished(false, "Export failed: " + e.getMessage());
                }
                return;
            }
            if (callback != null) {
                callback.onFinished(true, "Exported to " + file.getPath());
            }
        }
    }
}
