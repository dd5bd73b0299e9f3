/*
 * Coroutine body that puts a given name into GoToRecordVideoFragment's name field and returns the
 * screen to its editable state. invoke builds a fresh copy through create and runs invokeSuspend
 * once with Unit. It is the counterpart of ResetTextInputAction, which clears the field, disables
 * input and shows the loading view.
 */
package app.ui.actions;

import android.view.View;

import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;
import com.google.android.material.textfield.TextInputEditText;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Fill name input
public final class FillNameAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GoToRecordVideoFragment fragment;
    public  final String name;
    public FillNameAction( GoToRecordVideoFragment fragment,    String name, Continuation completion) {
        super(2, completion);
        this.fragment=fragment;
        this.name = name;
    }
    @Override
    public final  Object invoke(Object o, Object o1) {
       return ((FillNameAction) create((CoroutineScope) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }
    public final Continuation create( final Object value, final Continuation completion) {
        return new FillNameAction(fragment,name, completion);
    }
    public final Object invokeSuspend(final Object result){
        // Rethrows if the resumed result carries a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        final TextInputEditText nameInput = fragment.getBinding().nameInput;
        nameInput.setText(name);
        nameInput.requestFocus();
        // Re-enabling input and hiding the loading view undo the busy state that
        // ResetTextInputAction sets up.
        GoToRecordVideoFragment.setInputEnabled(fragment,true);
        fragment.getBinding().loadingView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }

}
