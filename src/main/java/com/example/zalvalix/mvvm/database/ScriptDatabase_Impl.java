/*
 * Room's concrete database for the single Script table. createOpenHelper builds the SQLite helper
 * Room opens through, the invalidation tracker watches Script for change notifications, and
 * scriptDao lazily builds one DAO whose insert, delete and update adapters are bound to this
 * database. No auto-migrations or type converters are declared.
 */
package com.example.zalvalix.mvvm.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import dbhelper.DatabaseCallback;

import androidx.room.RoomOpenHelper;

import adapters.ScriptDeletionOrUpdateAdapter;
import adapters.ScriptInsertionAdapter;

import dao.ScriptDao;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;

import kotlin.jvm.internal.Intrinsics;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ScriptDatabase_Impl extends ScriptDatabase {
    public volatile ScriptDao _scriptDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        final RoomOpenHelper callback = new RoomOpenHelper(config, new DatabaseCallback(this), "8cea45b3645f7fdcb43c4fe982a414b1", "a198d3a3fa108c183593989bf9d371f1");

        Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");

        // The two false flags are the Configuration's useNoBackupDirectory and
        // allowDataLossOnRecovery arguments; the helper itself comes from the factory chosen in
        // the builder's configuration.
        final Configuration configuration = new Configuration(context, config.name, callback, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap viewTables = new HashMap(0);
        HashMap tableReferences = new HashMap(0);
        // No views and no table references are given, so Script is the only table this tracker
        // reports on.
        return new InvalidationTracker(this, viewTables, tableReferences, "Script");
    }

    @Override
    public final List getAutoMigrations(Map migrations) {
        return new ArrayList();
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getRequiredTypeConverters() {
        HashMap typeConvertersMap = new HashMap();
        typeConvertersMap.put(ScriptDao.class, Collections.emptyList());
        return typeConvertersMap;
    }

    @Override
    public final void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `Script`");
            super.setTransactionSuccessful();
        } finally {
            // Ends the transaction even if the delete failed; the WAL checkpoint then writes
            // changes back to the main file, and its cursor is closed at once.
            super.endTransaction();
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while the caller still
            // holds an enclosing one.
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final ScriptDao scriptDao() {
        // Double-checked locking: the volatile read serves later calls without the lock, the
        // recheck under it stops two threads building two DAOs, and _scriptDao is assigned only
        // after every adapter is set.
        if (_scriptDao != null) {
            return _scriptDao;
        } else {
            synchronized(this) {
                if(_scriptDao == null) {
                    final ScriptDao scriptDao = new ScriptDao();
                    scriptDao.database = this;
                    scriptDao.insertionAdapter = new ScriptInsertionAdapter(this, 7);
                    scriptDao.deletionAdapter = new ScriptDeletionOrUpdateAdapter(this, 11);
                    scriptDao.updateAdapter = new ScriptDeletionOrUpdateAdapter(this, 12);
                    _scriptDao = scriptDao;
                }
                return _scriptDao;
            }
        }
    }
}
