package dbhelper;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.example.zalvalix.mvvm.database.ScriptDatabase;

/**
 * The open helper's delegate for ScriptDatabase (version 1): creates and drops the Script table
 * and hands the opened database to the Room database.
 */
public final class DatabaseCallback extends RoomOpenHelper.Delegate {
    public final ScriptDatabase database;

    public DatabaseCallback(ScriptDatabase database) {
        super(1);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `Script` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `date` TEXT)");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Script`");
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
        database.dispatchOpen(db, true);
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        database.dispatchOpen(db, false);
    }
}
