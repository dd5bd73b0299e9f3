/*
 * Sets one captured typeface on the scriptText view of one captured PreviewFragment as a coroutine
 * body. create copies both fields into a new instance for each run, and invoke calls invokeSuspend
 * on that copy straight away. The body never suspends, so it completes in a single step and
 * returns Unit.
 */
package app.ui.actions;

import android.graphics.Typeface;

import com.example.teleprompter.ui.fragments.PreviewFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine: fragment.getBinding().scriptText.setTypeface(typeface)
 * Takes [fragment] and [typeface] in constructor.
 */
public final class PreviewTypefaceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PreviewFragment fragment;
    public final Typeface typeface;

    public PreviewTypefaceCoroutine(PreviewFragment previewFragment, Typeface typeface, Continuation continuation) {
        super(2, continuation);
        this.fragment = previewFragment;
        this.typeface = typeface;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        PreviewTypefaceCoroutine coroutine = (PreviewTypefaceCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PreviewTypefaceCoroutine(this.fragment, this.typeface, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows any exception carried in the resumed result before the view is touched.
        ResultKt.throwOnFailure(result);
        // Android views must be changed on the thread that owns them; nothing here switches
        // dispatcher, so the scope that launches this decides the thread.
        this.fragment.getBinding().scriptText.setTypeface(this.typeface);
        return Unit.INSTANCE;
    }
}
