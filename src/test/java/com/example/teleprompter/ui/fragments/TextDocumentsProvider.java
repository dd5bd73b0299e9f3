package com.example.teleprompter.ui.fragments;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Serves files of the test's folder as content Uris, as the document picker's provider does:
 * name and size by query, type from the extension, contents by openFile.
 */
public class TextDocumentsProvider extends ContentProvider {
    public static final String AUTHORITY = "test.documents";
    /**
     * Static and shared by every provider instance. While it is null, fileOf gives a path relative
     * to the working directory.
     */
    public static File folder;

    public static Uri uriOf(File file) {
        // Only the file name is kept, so two files with the same name in different folders map to
        // the same Uri.
        return Uri.parse("content://" + AUTHORITY + "/" + file.getName());
    }

    private static File fileOf(Uri uri) {
        return new File(folder, uri.getLastPathSegment());
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up; returning true reports that the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The projection is ignored: every query returns these two columns in one row. A file that
        // does not exist still gets a row, with size 0.
        MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        File file = fileOf(uri);
        cursor.addRow(new Object[] {file.getName(), file.length()});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The check is case-sensitive: "notes.txt" is text/plain, but "notes.TXT" is
        // application/octet-stream.
        return uri.getLastPathSegment().endsWith(".txt") ? "text/plain" : "application/octet-stream";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The requested mode is ignored and the file is always opened read-only. A missing file
        // throws FileNotFoundException.
        return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
