package dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.example.teleprompter.mvvm.model.scriptsaved.Script;

import java.util.List;

/**
 * Data access for the Script table, wired by ScriptDatabase_Impl.scriptDao(). The list of all
 * scripts, newest first, is the LiveData that SavedScripts builds with ScriptQuery.
 */
public final class ScriptDao {
    public RoomDatabase database;
    public EntityInsertionAdapter<Script> insertionAdapter;
    public EntityDeletionOrUpdateAdapter<Script> deletionAdapter;
    public EntityDeletionOrUpdateAdapter<Script> updateAdapter;

    public final void insert(Script script) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(script);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void update(Script script) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handle(script);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public final void delete(Script script) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            deletionAdapter.handle(script);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * The script at a position of the saved-scripts list (newest first), or null past its end.
     */
    public final Script getScriptAt(int index) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Script ORDER BY id DESC LIMIT 1 OFFSET ?", 1);
        query.bindLong(1, index);
        database.assertNotSuspendingTransaction();
        List<Script> scripts = new ScriptQuery(1, this, query).call();
        return scripts.isEmpty() ? null : scripts.get(0);
    }
}
