package com.obvador.vaves.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.chat.dao.BlockUserDao;
import app.chat.dao.CallLogDao;
import app.chat.dao.GroupKeyStore;
import app.chat.dao.KeyValueDao;
import app.chat.dao.MessageDao;
import app.chat.dao.TypingStatusDao;
import app.chat.dao.UserStatusDao;

import kotlin.Unit;

import androidx.room.migration.Migration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Main Room database class, providing DAOs for various entities.
 */
public abstract class AppDb extends RoomDatabase {

    /**
     * Getter names do not match the DAO types they return; callers should go by the return type.
     */
    public abstract UserStatusDao getDraftDao();
    public abstract MessageDao getCallDao();
    public abstract TypingStatusDao getSettingsDao();
    public abstract KeyValueDao getContactDao();
    public abstract CallLogDao getChatDao();
    public abstract GroupKeyStore getFileDao();
    public abstract BlockUserDao getAccountDao();

    private static AppDb instance;
    public static final Companion companion = new Companion(null);
    // Java callers write AppDb.Companion (the field wins over the class name), Kotlin callers AppDb.getDatabase.
    public static final Companion Companion = companion;
    public static AppDb getDatabase(Context context) { return companion.getDatabase(context); }
    /**
     * Adds the column with default 0, so existing rows read as not edited. This migration is
     * defined here, but nothing shown passes it to the builder.
     */
    private static final Migration MIGRATION_3_4 = new Migration(3,4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            Intrinsics.checkNotNullParameter(database, "database");
            database.execSQL("ALTER TABLE message_table ADD COLUMN isEdited INTEGER NOT NULL DEFAULT 0");
        }
    };

    /**
     * Returns the singleton database instance.
     */
    public static final AppDb getInstance() {
        // Null until getDatabase or setInstance has run.
        return instance;
    }

    /**
     * Sets the singleton database instance.
     * @param appDb The AppDb instance to set.
     */
    public static final void setInstance(AppDb appDb) {
        instance = appDb;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AppDb getInstance() { return AppDb.getInstance(); }

        /**
         * Retrieves or initializes the singleton AppDb instance.
         * @param context The application context.
         * @return The AppDb instance.
         */
        public final AppDb getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Checks outside the lock without rechecking inside it, and the field is not volatile.
            // Two threads racing here can each build a database, and the later one replaces the
            // first.
            if (getInstance() == null) {
                synchronized (AppDb.class) {
                    // "Vaves.db" is the on-disk file name; renaming it leaves existing data
                    // behind.
                    setInstance(Room.databaseBuilder(context, AppDb.class, "Vaves.db").fallbackToDestructiveMigration().allowMainThreadQueries().build());
                    // No effect; the block's result is unused.
                    Unit unit = Unit.INSTANCE;
                }
            }
            return AppDb.getInstance();
        }
    }
}
