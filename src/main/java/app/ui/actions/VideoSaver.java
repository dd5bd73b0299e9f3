/*
 * Copies a video from a file URI into the shared media store as an MP4 under the Movies directory.
 * It is written as a suspend lambda whose body does blocking I/O without suspending. invokeSuspend
 * first inserts a row describing the file, then streams the source bytes into that row, closing
 * each opened stream on every path, and returns the new content URI. It returns null when no row
 * is inserted or an IOException occurs.
 */
package app.ui.actions;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.net.UriKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoSaver extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final String fileName;
    public final Uri videoUri;

    public VideoSaver(Context context, String fileName, Uri uri, Continuation completion) {
        super(2, completion);
        this.context = context;
        this.fileName = fileName;
        this.videoUri = uri;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The body's result, the saved URI or null, is passed back to whoever runs the lambda.
        return ((VideoSaver) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new VideoSaver(context,fileName,videoUri, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Uri contentUri;
        Uri savedUri = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_display_name", fileName);
            contentValues.put("mime_type", "video/mp4");
            // toFile accepts only a file-scheme URI; other schemes throw IllegalArgumentException,
            // which the IOException handler below does not catch.
            File videoFile = UriKt.toFile(videoUri);
            // The size is read from the source file before copying, so the row carries the
            // source's byte count.
            contentValues.put("_size", new Long(videoFile.length()));
            contentValues.put("relative_path", Environment.DIRECTORY_MOVIES + "/Zalvalix Videos");
            // From Android 11 (API 30) the primary external volume is named explicitly; older
            // versions use the default external video collection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                contentUri = MediaStore.Video.Media.getContentUri("external_primary");
            } else {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            savedUri = contentResolver.insert(contentUri, contentValues);
            // A null insert means no row exists, so there is nothing to copy into or to delete.
            if (savedUri == null) {
                return null;
            }
            OutputStream output = contentResolver.openOutputStream(savedUri);
            // A stream that cannot be opened comes back null and its copy is skipped, and the
            // row's URI is still returned.
            if (output != null) {
                try {
                    InputStream input = contentResolver.openInputStream(videoUri);
                    if (input != null) {
                        try {
                            // Bytes move in 1024-byte chunks until read returns -1 at end of
                            // stream. write uses the count actually read, since a chunk can come
                            // back shorter than the buffer.
                            byte[] buffer = new byte[1024];
                            while (true) {
                                int read = input.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                output.write(buffer, 0, read);
                            }
                        } catch (Throwable copyError) {
                            // Closes the input with the copy error as the cause, so a failing
                            // close is added as suppressed, and then rethrows the original error,
                            // as Kotlin's use block does.
                            try {
                                throw copyError;
                            } catch (Throwable rethrownCopyError) {
                                CloseableKt.closeFinally(input, copyError);
                                throw rethrownCopyError;
                            }
                        }
                        CloseableKt.closeFinally(input, null);
                    }
                } catch (Throwable streamError) {
                    try {
                        throw streamError;
                    } catch (Throwable rethrownStreamError) {
                        // The output is closed the same way, so a failure while opening or copying
                        // the input still releases the media store stream.
                        CloseableKt.closeFinally(output, streamError);
                        throw rethrownStreamError;
                    }
                }
                CloseableKt.closeFinally(output, null);
            }
            return savedUri;
        } catch (IOException e) {
            // The row inserted above is removed, so no partial video stays in the gallery.
            if (savedUri != null) {
                context.getContentResolver().delete(savedUri, null, null);
            }
            e.printStackTrace();
            Log.e("SaveVideoError", "Error saving video: " + e.getMessage());
            return null;
        }
    }

}
