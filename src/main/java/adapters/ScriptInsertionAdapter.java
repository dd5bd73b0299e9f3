package adapters;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.teleprompter.mvvm.model.scriptsaved.Script;

/**
 * Insertion adapter of the Script table (kind 7, the only one ScriptDatabase_Impl builds). An id
 * of 0 turns into NULL through nullif, so SQLite hands out the next id.
 */
public final class ScriptInsertionAdapter extends EntityInsertionAdapter<Script> {
    public final int kind;

    public ScriptInsertionAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        return "INSERT OR REPLACE INTO `Script` (`id`,`title`,`content`,`date`) VALUES (nullif(?, 0),?,?,?)";
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Script script) {
        ScriptDeletionOrUpdateAdapter.bindScript(statement, script);
    }
}
