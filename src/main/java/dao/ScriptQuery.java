package dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.example.teleprompter.mvvm.model.scriptsaved.Script;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs a query on the Script table and maps each row to a Script. Kind 0 backs a LiveData and is
 * run again on every change, so its query is released only when the callable is collected; any
 * other kind runs once and releases its query right away.
 */
public final class ScriptQuery implements Callable<List<Script>> {
    public final int kind;
    public final ScriptDao dao;
    public final RoomSQLiteQuery query;

    public ScriptQuery(int kind, ScriptDao dao, RoomSQLiteQuery query) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final List<Script> call() {
        Cursor cursor = DBUtil.query(dao.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int titleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            List<Script> scripts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                scripts.add(new Script(cursor.getInt(idIndex),
                        cursor.isNull(titleIndex) ? null : cursor.getString(titleIndex),
                        cursor.isNull(contentIndex) ? null : cursor.getString(contentIndex),
                        cursor.isNull(dateIndex) ? null : cursor.getString(dateIndex)));
            }
            return scripts;
        } finally {
            cursor.close();
            if (kind != 0) {
                query.release();
            }
        }
    }

    @Override
    protected final void finalize() {
        if (kind == 0) {
            query.release();
        }
    }
}
