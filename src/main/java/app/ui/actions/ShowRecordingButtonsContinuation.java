/*
 * Coroutine body that brings back the record-video controls: it re-enables the fragment's input,
 * hides the recording animation and makes both action buttons visible. invoke copies the fragment
 * onto a new instance through create and runs invokeSuspend at once with Unit. Unlike
 * GenerateAiScriptContinuation it leaves navigation alone, so the fragment stays on screen.
 */
package app.ui.actions;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;

public final class ShowRecordingButtonsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {



    public ShowRecordingButtonsContinuation(
            GoToRecordVideoFragment fragment,
            Continuation continuation
    ) {
        super(2, continuation);
        this.fragment = fragment;
    }


    public final GoToRecordVideoFragment fragment;

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create ignores the scope argument and binds the copy to completion.
        ShowRecordingButtonsContinuation created =
                (ShowRecordingButtonsContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ShowRecordingButtonsContinuation(
                this.fragment,
                completion
        );
    }

    @Override
    public final Object invokeSuspend(Object result) {

        Unit unit = Unit.INSTANCE;
        // Rethrows only when a failure result is passed; invoke passes Unit.
        ResultKt.throwOnFailure(result);
        GoToRecordVideoFragment.setInputEnabled(fragment, true);
        fragment.getBinding().stopVoiceLottieRecord.setVisibility(View.GONE);
        fragment.getBinding().actionButtonPrimary.setVisibility(View.VISIBLE);
        fragment.getBinding().actionButtonSecondary.setVisibility(View.VISIBLE);
        return unit;
    }

}
