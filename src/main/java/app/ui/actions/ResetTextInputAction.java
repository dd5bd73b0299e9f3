/*
 * Coroutine body that puts GoToRecordVideoFragment into its busy state: it empties the name field,
 * disables input and shows the loading view. It is the reverse of FillNameAction and
 * ShowInputAction, which re-enable input and hide the loading view. invoke runs a fresh copy built
 * by create.
 */
package app.ui.actions;

import android.text.Editable;
import android.view.View;

import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Reset the text input
public final class ResetTextInputAction  extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoToRecordVideoFragment fragment;
    public ResetTextInputAction(final GoToRecordVideoFragment fragment,  final Continuation completion) {
        super(2, completion);
        this.fragment=fragment;
    }
    @Override
    public final  Object invoke(Object scope, Object completion){
        return ((ResetTextInputAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }
    @Override
    public final Continuation create(Object value, Continuation completion){
        return new ResetTextInputAction(this.fragment,completion);
    }
    @Override
    public final Object invokeSuspend(Object result){
       ResultKt.throwOnFailure(result);
        Editable text = fragment.getBinding().nameInput.getText();
        // getText can return null. In that case clearing is skipped, and the other steps still
        // run.
        if (text != null) {
            text.clear();
        }
        GoToRecordVideoFragment.setInputEnabled(fragment,false);
        fragment.getBinding().loadingView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
