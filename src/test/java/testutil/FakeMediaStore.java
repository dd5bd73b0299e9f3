package testutil;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for Android's media provider (authority "media"), which Robolectric lacks. It indexes
 * the video files a test placed on storage (as the media scanner would), answers queries on them
 * ({@code <column> like ?} selections and a sort on a column), renames the file on disk when its
 * DISPLAY_NAME is updated and deletes it with its row. The write and delete requests of Android 11
 * and later get a PendingIntent for the system's confirmation; {@link #answer} then plays the user
 * on that screen: "Allow" does what the system does (a delete request deletes the items) and the
 * app gets RESULT_OK, a refusal gives RESULT_CANCELED.
 */
public class FakeMediaStore extends ContentProvider {
    /** Row id - 1 gives the file; null once deleted. */
    private final List<File> rows = new ArrayList<>();
    private String requestMethod;
    private List<Uri> requestUris;
    private PendingIntent requestIntent;
    private int requests;

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
    }

    /** Indexes a file placed on storage and returns its content Uri. */
    public Uri add(File file) {
        rows.add(file);
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, rows.size());
    }

    /** The file behind a content Uri now (after renames), or null once deleted. */
    public File file(Uri uri) {
        return rows.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection != null ? projection : new String[] {MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.DATA};
        List<Integer> ids = new ArrayList<>();
        for (int id = 1; id <= rows.size(); id++) {
            boolean itemUri = uri.getLastPathSegment() != null && uri.getLastPathSegment().matches("\\d+");
            if (rows.get(id - 1) != null && (!itemUri || ContentUris.parseId(uri) == id)
                    && matches(id, selection, selectionArgs)) {
                ids.add(id);
            }
        }
        if (sortOrder != null) {
            String[] sort = sortOrder.trim().split("\\s+");
            Comparator<Integer> order = Comparator.comparing(id -> String.valueOf(value(id, sort[0])));
            if (!sort[0].equals(MediaStore.MediaColumns.DISPLAY_NAME) && !sort[0].equals(MediaStore.MediaColumns.DATA)) {
                order = Comparator.comparingLong(id -> ((Number) value(id, sort[0])).longValue());
            }
            ids.sort(sort.length > 1 && sort[1].equalsIgnoreCase("DESC") ? order.reversed() : order);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        for (int id : ids) {
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(id, columns[i]);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private boolean matches(int id, String selection, String[] args) {
        if (selection == null) {
            return true;
        }
        Matcher like = Pattern.compile("(?i)\\s*(\\w+)\\s+like\\s*\\?\\s*").matcher(selection);
        if (!like.matches()) {
            throw new UnsupportedOperationException("selection " + selection);
        }
        String pattern = ("\\Q" + args[0] + "\\E").replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
        return Pattern.compile(pattern, Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
                .matcher(String.valueOf(value(id, like.group(1)))).matches();
    }

    private Object value(int id, String column) {
        File file = rows.get(id - 1);
        switch (column) {
            case MediaStore.MediaColumns._ID:
                return id;
            case MediaStore.MediaColumns.DISPLAY_NAME:
                return file.getName();
            case MediaStore.MediaColumns.SIZE:
                return file.length();
            case MediaStore.MediaColumns.DATE_MODIFIED:
                return file.lastModified() / 1000;
            case MediaStore.MediaColumns.DATA:
                return file.getPath();
            case MediaStore.MediaColumns.MIME_TYPE:
                return "video/" + file.getName().substring(file.getName().lastIndexOf('.') + 1);
            default:
                return null;
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("insert " + uri);
    }

    /** A new DISPLAY_NAME moves the file (keeping its extension when the name has none). */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        File file = file(uri);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        if (file == null) {
            return 0;
        }
        if (name != null) {
            String oldName = file.getName();
            File target = new File(file.getParentFile(), name.contains(".") ? name : name + oldName.substring(oldName.lastIndexOf('.')));
            if (!file.renameTo(target)) {
                throw new IllegalStateException("cannot rename " + file + " to " + target);
            }
            rows.set((int) ContentUris.parseId(uri) - 1, target);
        }
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        File file = file(uri);
        if (file == null || !file.delete()) {
            return 0;
        }
        rows.set((int) ContentUris.parseId(uri) - 1, null);
        return 1;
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
     * The user answers the confirmation the activity launched for the last request: on "Allow"
     * a delete request deletes its items, and the activity gets the result.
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
}
