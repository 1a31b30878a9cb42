package app.fetch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.download.DownloadRequest;

/**
 * Keeps one progress row per request id in its own database, used when the downloader's
 * database is enabled.
 */
public final class DatabaseFetcher extends SQLiteOpenHelper implements Fetcher {

    public DatabaseFetcher(Context context) {
        super(context, "downloads.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so there is at most one row per request id.
        db.execSQL("CREATE TABLE downloads (id INTEGER PRIMARY KEY, url TEXT, bytes_downloaded INTEGER, total_bytes INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** A row kept for another url under the same id does not count. */
    @Override
    public long find(DownloadRequest request) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT bytes_downloaded FROM downloads WHERE id = ? AND url = ?",
                new String[]{String.valueOf(request.getRequestId()), request.getUrl()})) {
            // No row for this id and url gives 0, so the download starts from the first byte.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    @Override
    public void update(DownloadRequest request) {
        ContentValues values = new ContentValues();
        values.put("id", request.getRequestId());
        values.put("url", request.getUrl());
        values.put("bytes_downloaded", request.getBytesDownloaded());
        values.put("total_bytes", request.getTotalBytes());
        // CONFLICT_REPLACE overwrites the row for this id, including its url, so only the latest
        // counts are kept.
        getWritableDatabase().insertWithOnConflict("downloads", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public void remove(int requestId) {
        // Deletes by id alone, whatever url the row holds.
        getWritableDatabase().delete("downloads", "id = ?", new String[]{String.valueOf(requestId)});
    }
}
