/*
 * Supplies Room with the SQL and parameter binding that delete or update one Script row. Room
 * calls createQuery and bind, and kind picks the statement in both. bindScript is shared with the
 * insertion adapter, so all three statements bind the columns in the same order.
 */
package adapters;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.teleprompter.mvvm.model.scriptsaved.Script;

/**
 * Deletion (kind 11) and update (kind 12) adapters of the Script table; both find the row by id.
 */
public final class ScriptDeletionOrUpdateAdapter extends EntityDeletionOrUpdateAdapter<Script> {
    /**
     * Kind 11 means delete; every other value gives the update.
     */
    public final int kind;

    public ScriptDeletionOrUpdateAdapter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        switch (kind) {
            case 11:
                return "DELETE FROM `Script` WHERE `id` = ?";
            default:
                // Five placeholders: four SET values, then the id in WHERE. Under OR ABORT, a
                // constraint conflict aborts this statement.
                return "UPDATE OR ABORT `Script` SET `id` = ?,`title` = ?,`content` = ?,`date` = ? WHERE `id` = ?";
        }
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Script script) {
        switch (kind) {
            case 11:
                statement.bindLong(1, script.getId());
                break;
            default:
                bindScript(statement, script);
                // Index 5 is the WHERE id. Index 1 sets the same id, so the row keeps it.
                statement.bindLong(5, script.getId());
                break;
        }
    }

    /**
     * Binds the four columns in table order, from index 1; null texts are bound as NULL.
     */
    public static void bindScript(SupportSQLiteStatement statement, Script script) {
        statement.bindLong(1, script.getId());
        // Title, content and date go to indexes 2, 3 and 4, following the id at index 1.
        String[] texts = {script.getTitle(), script.getContent(), script.getDate()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null) {
                // The offset of 2 skips index 1, which bindScript filled with the id.
                statement.bindNull(i + 2);
            } else {
                statement.bindString(i + 2, texts[i]);
            }
        }
    }
}
