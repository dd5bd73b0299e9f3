package testutil;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric has no MediaStore: this stands in for its `media` provider as the app uses it. One
 * table of files for every volume name (external, external_primary); an insert places the file at
 * external storage + relative_path + display name (the `_data` column) unless `_data` is given;
 * opening a row's Uri opens that file; `_size` and `date_modified` follow the file on disk. A new
 * `_display_name` moves the file (keeping its extension when the name has none), as Android's does.
 * The write and delete requests of Android 11 and later get a PendingIntent for the system's
 * confirmation; {@link #answer} then plays the user on that screen.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;
    private String requestMethod;
    private List<Uri> requestUris;
    private PendingIntent requestIntent;
    private int requests;

    /** Registers the provider for the current test's application. */
    public static MediaStoreProvider install() {
        return Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    /** Indexes a video file a test placed on storage (as the media scanner does); returns its Uri. */
    public Uri add(File file) {
        ContentValues row = new ContentValues();
        row.put("_display_name", file.getName());
        row.put("mime_type", "video/mp4");
        row.put("_data", file.getPath());
        return insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, relative_path TEXT, _data TEXT, _size INTEGER, date_modified INTEGER, is_pending INTEGER, duration INTEGER)");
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
        File file = isRow(uri) ? fileOf(uri) : null;
        String name = values.getAsString("_display_name");
        if (file != null && name != null) {
            String oldName = file.getName();
            File target = new File(file.getParentFile(), name.contains(".") || !oldName.contains(".") ? name
                    : name + oldName.substring(oldName.lastIndexOf('.')));
            if (file.exists() && !file.equals(target) && !file.renameTo(target)) {
                throw new IllegalStateException("cannot rename " + file + " to " + target);
            }
            values = new ContentValues(values);
            values.put("_display_name", target.getName());
            values.put("_data", target.getPath());
        }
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

    /** MediaStore.createWriteRequest / createDeleteRequest: the PendingIntent of the confirmation. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!MediaStore.CREATE_WRITE_REQUEST_CALL.equals(method) && !MediaStore.CREATE_DELETE_REQUEST_CALL.equals(method)) {
            throw new UnsupportedOperationException("call " + method);
        }
        requestMethod = method;
        ClipData items = extras.getParcelable(MediaStore.EXTRA_CLIP_DATA);
        requestUris = new ArrayList<>();
        for (int i = 0; i < items.getItemCount(); i++) {
            requestUris.add(items.getItemAt(i).getUri());
        }
        requestIntent = PendingIntent.getActivity(getContext(), ++requests, new Intent("android.provider.action." + method),
                PendingIntent.FLAG_IMMUTABLE);
        Bundle result = new Bundle();
        result.putParcelable(MediaStore.EXTRA_RESULT, requestIntent);
        return result;
    }

    /** The items of the last write or delete request. */
    public List<Uri> requestedUris() {
        return requestUris;
    }

    /**
     * The user answers the confirmation the activity launched for the last request: on "Allow" a
     * delete request deletes its items (as the system does) and the activity gets RESULT_OK, a
     * refusal gives RESULT_CANCELED.
     */
    public void answer(Activity activity, boolean allow) {
        ShadowActivity.IntentSenderRequest launched = shadowOf(activity).getLastIntentSenderRequest();
        assertNotNull("no confirmation was launched", launched);
        assertEquals(requestIntent.getIntentSender(), launched.intentSender);
        if (allow && MediaStore.CREATE_DELETE_REQUEST_CALL.equals(requestMethod)) {
            for (Uri uri : requestUris) {
                delete(uri, null, null);
            }
        }
        ((ComponentActivity) activity).getActivityResultRegistry().dispatchResult(launched.requestCode,
                allow ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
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
