package com.example.zalvalix.mvvm.database;

import dao.ScriptDao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Room database whose only data access point is scriptDao(). ScriptDatabase_Impl implements it.
 */
public abstract class ScriptDatabase extends RoomDatabase {
    public abstract ScriptDao scriptDao();

    /**
     * Called by DatabaseCallback, which stands outside this class: the open database, the
     * invalidation tracker and the builder's callbacks are protected members of RoomDatabase.
     */
    public final void dispatchOpen(SupportSQLiteDatabase db, boolean created) {
        if (!created) {
            mDatabase = db;
            internalInitInvalidationTracker(db);
        }
        if (mCallbacks != null) {
            for (Callback callback : mCallbacks) {
                if (created) {
                    callback.onCreate(db);
                } else {
                    callback.onOpen(db);
                }
            }
        }
    }
}
