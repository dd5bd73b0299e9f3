/*
 * A coroutine body that queries a content URI through the ContentResolver and returns the size
 * column of its first row as a Long, or null. invoke creates a copy with the same context and uri
 * and returns whatever invokeSuspend yields, so the caller receives the Long or null directly. The
 * cursor is closed through NavigationHelper.closeFinally on both the normal path and the throwing
 * path.
 */
package app.ui.actions;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import navigation.NavigationHelper;

public final class FetchFileSize extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public FetchFileSize(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FetchFileSize) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchFileSize(this.context, this.uri, continuation);
    }

    // Reads the size column of the first row, or returns null when it is unavailable.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The all-null projection, selection and sort ask for every column and row, but only the
        // first row is read.
        Cursor cursor = this.context.getContentResolver().query(this.uri, null, null, null, null);
        if (cursor != null) {
            Long size;
            try {
                if (cursor.moveToFirst()) {
                    int sizeIndex = cursor.getColumnIndex("_size");
                    // getColumnIndex returns -1 when the provider offers no _size column, and that
                    // case yields null instead of throwing.
                    size = sizeIndex != -1 ? Long.valueOf(cursor.getLong(sizeIndex)) : null;
                } else {
                    size = null;
                }
            } catch (Throwable error) {
                // On any Throwable the cursor is closed with the original error handed to
                // closeFinally, and the error is then rethrown to the caller.
                try {
                    throw error;
                } finally {
                    NavigationHelper.closeFinally(cursor, error);
                }
            }
            NavigationHelper.closeFinally(cursor, null);
            return size;
        }
        // A null cursor from query also yields null, the same result as an empty cursor or a
        // missing column.
        return null;
    }
}
