/*
 * Coroutine body that warns the video editor's user, with a toast, that the chosen video has no
 * audio track. Like the other continuations here, invoke makes a new instance for the completion,
 * runs its body once and returns Unit.
 */
package app.ui.actions;

import android.content.Context;

import com.example.zalvalix.ui.fragments.VideoEditorFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import utils.AppUtils;

public final class NoAudioContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoEditorFragment fragment;

    public NoAudioContinuation(VideoEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        var lambda = (NoAudioContinuation) create((CoroutineScope) scope, (Continuation) completion);
        var unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new NoAudioContinuation(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows the exception held in a failure result; otherwise the input is ignored.
        ResultKt.throwOnFailure(result);
        Context fragmentContext =  this.fragment.context;
        // Throws if the fragment has no context, so the toast is only shown while the fragment is
        // attached.
        Intrinsics.checkNotNull(fragmentContext);
        AppUtils.showWarningToast(fragmentContext, "The video has no audio in it");
        return Unit.INSTANCE;
    }
}
