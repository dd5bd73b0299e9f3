/*
 * A coroutine body that asks the ContentResolver for the MIME type of a content URI. invoke builds
 * a copy through create with the same context and uri and returns invokeSuspend's value directly.
 * That value is the type string, or null when the resolver reports none.
 */
package app.ui.actions;

import android.content.Context;
import android.net.Uri;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchMimeType extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Uri uri;

    public FetchMimeType(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FetchMimeType) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchMimeType(this.context, this.uri, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // No cursor is opened; the type comes from the resolver's getType lookup for the URI.
        return this.context.getContentResolver().getType(this.uri);
    }
}
