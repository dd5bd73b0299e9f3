/*
 * Coroutine body for a failed trim: it clears the view model's recording flag and, through the
 * view model, deletes any trimmed file already written. TrimFinishContinuation is the success
 * counterpart; it sets the flag to true and hands the trimmed URI on instead.
 */
package app.ui.actions;

import android.content.Context;
import android.net.Uri;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import com.example.teleprompter.ui.fragments.TrimFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class TrimFailedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrimFragment fragment;

    public TrimFailedContinuation(TrimFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        var lambda = (TrimFailedContinuation) create((CoroutineScope) scope, (Continuation) completion);
        var unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TrimFailedContinuation(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The flag is cleared first, so it is reset even if the deletion below throws.
        this.fragment.getViewModel().setRecording(false);
        Uri trimmedUri = this.fragment.trimmedUri;
        // With no trimmedUri nothing is deleted, and only the flag is reset.
        if (trimmedUri != null) {
            ZalvalixViewModel viewModel = this.fragment.getViewModel();
            Context context = this.fragment.attachedContext;
            // Throws if attachedContext is null, after the flag has already been cleared.
            Intrinsics.checkNotNull(context);
            viewModel.deleteVideoFile(context, trimmedUri);
        }
        return Unit.INSTANCE;
    }
}
