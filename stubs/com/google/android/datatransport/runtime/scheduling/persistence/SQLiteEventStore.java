// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
// (transport-runtime, not served here). The app sends no events through it, so it is a plain
// store: an in-memory database with the tables the callers query, no active transport and no
// dropped-event bookkeeping.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.Collections;
import java.util.function.Function;

public class SQLiteEventStore {
    public final Clock wallClock;
    public final EventStoreConfig config;
    private SQLiteDatabase db;

    public SQLiteEventStore(Clock wallClock, EventStoreConfig config) {
        this.wallClock = wallClock;
        this.config = config;
    }

    public synchronized SQLiteDatabase getDb() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL,"
                    + " transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL,"
                    + " events_dropped_count INTEGER NOT NULL)");
            db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER NOT NULL)");
        }
        return db;
    }

    /** Applies function to cursor and closes the cursor. */
    public static <T> T tryWithCursor(Cursor cursor, Function<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public Iterable<TransportContext> loadActiveContexts() {
        return Collections.emptyList();
    }

    public void recordLogEventDropped(long eventsDroppedCount, int reason, String logSource) {
    }
}
