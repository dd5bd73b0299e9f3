package testutil;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import org.robolectric.Robolectric;

/**
 * Robolectric has no MediaStore: this stands in for its `media` provider as the app uses it. One
 * table of files for every volume name (external, external_primary); an insert places the file at
 * external storage + relative_path + display name (the `_data` column) unless `_data` is given;
 * opening a row's Uri opens that file; `_size` and `date_modified` follow the file on disk.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers the provider for the current test's application. */
    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, relative_path TEXT, _data TEXT, _size INTEGER, date_modified INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        if (!row.containsKey("_data")) {
            String dir = row.containsKey("relative_path") ? row.getAsString("relative_path") : Environment.DIRECTORY_MOVIES;
            row.put("_data", new File(new File(Environment.getExternalStorageDirectory(), dir), row.getAsString("_display_name")).getPath());
        }
        long id = db.insert("files", null, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        refreshFromDisk();
        String where = selection;
        String[] args = selectionArgs;
        if (isRow(uri)) {
            where = "_id = ?";
            args = new String[] {uri.getLastPathSegment()};
        }
        return db.query("files", projection, where, args, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        File file = fileOf(uri);
        if (file == null) {
            throw new FileNotFoundException(uri.toString());
        }
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return isRow(uri) ? db.update("files", values, "_id = ?", new String[] {uri.getLastPathSegment()})
                : db.update("files", values, selection, selectionArgs);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = isRow(uri) ? fileOf(uri) : null;
        if (file != null) {
            file.delete();
        }
        return isRow(uri) ? db.delete("files", "_id = ?", new String[] {uri.getLastPathSegment()})
                : db.delete("files", selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return "video/mp4";
    }

    /** The file behind a row's Uri, or null when there is no such row. */
    public File fileOf(Uri uri) {
        try (Cursor c = db.query("files", new String[] {"_data"}, "_id = ?", new String[] {uri.getLastPathSegment()}, null, null, null)) {
            return c.moveToFirst() ? new File(c.getString(0)) : null;
        }
    }

    private static boolean isRow(Uri uri) {
        return uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
    }

    private void refreshFromDisk() {
        try (Cursor c = db.query("files", new String[] {"_id", "_data"}, null, null, null, null, null)) {
            while (c.moveToNext()) {
                File file = new File(c.getString(1));
                ContentValues v = new ContentValues();
                v.put("_size", file.length());
                v.put("date_modified", file.lastModified() / 1000);
                db.update("files", v, "_id = ?", new String[] {c.getString(0)});
            }
        }
    }
}
