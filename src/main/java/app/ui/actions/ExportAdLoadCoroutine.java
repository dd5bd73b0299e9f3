/*
 * Runs as a one-shot coroutine body that takes the activity hosting an ExportFragment and asks
 * AdManager to show an interstitial, passing an ExportFragmentLambda built with action code 1 as
 * the callback. The coroutine machinery calls invoke with a scope and a completion. invoke builds
 * a fresh copy through create and runs invokeSuspend on it directly. Since that body never
 * suspends, the whole run finishes in one step.
 */
package app.ui.actions;

import androidx.fragment.app.FragmentActivity;

import com.example.zalvalix.ui.fragments.ExportFragment;

import ads.AdManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

// Shows the interstitial ad for ExportFragment with callback action 1.
public final class ExportAdLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ExportFragment fragment;

    public ExportAdLoadCoroutine(ExportFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ExportAdLoadCoroutine coroutine = (ExportAdLoadCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ExportAdLoadCoroutine(fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ExportFragment fragment = this.fragment;
        // requireActivity throws IllegalStateException when the fragment is not attached, so a run
        // after the fragment detaches fails here, before any ad call is made.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        AdManager.showInterstitial(activity, new ExportFragmentLambda(fragment, 1));
        return Unit.INSTANCE;
    }
}
