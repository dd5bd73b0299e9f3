package app.ui.actions;

import android.content.Context;
import android.net.Uri;

import concurrency.CoroutineScope;
import continuation.Continuation;
import core.Unit;
import coroutines.SuspendLambda;
import functions.Function2;

/**
 * Suspend task that returns the MIME type the content provider reports for the URI.
 */
public final class FetchMimeType extends SuspendLambda implements Function2 {
    public final Context context;
    public final Uri uri;

    public FetchMimeType(Context context, Uri uri, Continuation continuation) {
        this.context = context;
        this.uri = uri;
        super(2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FetchMimeType) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FetchMimeType(this.context, this.uri, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        com.bumptech.glide.d_2.y(obj);
        // ContentResolver.getType returns null when the type is unknown, so callers must accept a
        // null result.
        return this.context.getContentResolver().getType(this.uri);
    }
}
