/*
 * Coroutine body that reports a failed caption generation on the video editor: it hides the saving
 * progress, then shows an error toast. The body ignores its input apart from rethrowing a failure
 * result, and it needs the fragment to still have a context.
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

public final class CaptionGenerationFailureContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoEditorFragment fragment;

    public CaptionGenerationFailureContinuation(VideoEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Builds a fresh instance bound to the given completion, runs its body once with Unit and
        // returns Unit whatever the body returned.
        var lambda = (CaptionGenerationFailureContinuation) create((CoroutineScope) scope, (Continuation) completion);
        var unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CaptionGenerationFailureContinuation(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        VideoEditorFragment fragment = this.fragment;
        VideoEditorFragment.hideSavingProgress(fragment);

        Context context = fragment.context;
        // Throws if the fragment has no context, for example once detached; by then the saving
        // progress has already been hidden.
        Intrinsics.checkNotNull(context);
        AppUtils.showErrorToast(context, "Failed to generate captions, check your connection or try again");

        return Unit.INSTANCE;
    }
}
