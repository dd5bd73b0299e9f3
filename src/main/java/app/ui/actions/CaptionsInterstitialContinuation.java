/*
 * Coroutine body that shows an interstitial ad over the video editor's activity. It hands
 * AdManager a VideoEditorAction built from the same fragment with code 4 as the follow-up. Its
 * invoke and create mirror the other continuations here: a fresh copy per call, with Unit
 * returned.
 */
package app.ui.actions;

import com.example.zalvalix.ui.fragments.VideoEditorFragment;

import ads.AdManager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CaptionsInterstitialContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoEditorFragment fragment;

    public CaptionsInterstitialContinuation(VideoEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        var lambda = ((CaptionsInterstitialContinuation) create((CoroutineScope) scope, (Continuation) completion));
        var unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new CaptionsInterstitialContinuation(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // requireActivity throws IllegalStateException if the fragment is no longer attached to an
        // activity, so the ad call is not reached then.
        AdManager.showInterstitial(
                this.fragment.requireActivity(),
                new VideoEditorAction(this.fragment, 4)
        );
        return Unit.INSTANCE;
    }
}
