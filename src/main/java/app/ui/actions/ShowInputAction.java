/*
 * Coroutine body that returns GoToRecordVideoFragment to its editable state by re-enabling input
 * and hiding the loading view. It leaves the name field's text untouched, unlike FillNameAction,
 * which also sets it. invoke runs a fresh copy created through create, once, with Unit.
 */
package app.ui.actions;

import android.view.View;

import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ShowInputAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoToRecordVideoFragment  fragment;

    public ShowInputAction(final GoToRecordVideoFragment fragment, final Continuation completion){
        super(2,completion);
        this.fragment=fragment;
    }

    @Override
    public final Object invoke(final Object scope, final Object completion) {
        return ((ShowInputAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ShowInputAction(fragment, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // Rethrows a failure carried in the resume result before the UI is changed.
        ResultKt.throwOnFailure(result);
        GoToRecordVideoFragment.setInputEnabled(fragment,true);
        fragment.getBinding().loadingView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
