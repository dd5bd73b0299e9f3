/*
 * A coroutine body that switches the translate screen between loading and idle: the loading view's
 * visibility and the enabled state of the translate button and options view always move in
 * opposite directions. invoke makes a copy through create with the same flag and binding, runs it,
 * and returns Unit.
 */
package app.ui.actions;

import android.view.View;

import bindings.TranslateFragmentBinding;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetLoadingState extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean visible;
    public final TranslateFragmentBinding binding;

    public SetLoadingState(boolean visible, TranslateFragmentBinding binding, Continuation continuation) {
        super(2, continuation);
        this.visible = visible;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SetLoadingState task = (SetLoadingState) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SetLoadingState(this.visible, this.binding, continuation);
    }

    // Shows the loading view and disables the controls while loading, and the reverse otherwise.
    @Override
    public final Object invokeSuspend(Object result) {
        // enabled holds the enabled state of the controls, which is the inverse of visible.
        boolean enabled;
        ResultKt.throwOnFailure(result);
        if (this.visible) {
            enabled = false;
            this.binding.loadingView.setVisibility(View.VISIBLE);
            // Both controls are set in each branch, so after any call their state matches the flag
            // whatever it was before.
            this.binding.translateButton.setEnabled(enabled);
            this.binding.optionsView.setEnabled(enabled);
        } else {
            enabled = true;
            // GONE rather than INVISIBLE means the hidden loading view also gives up its layout
            // space.
            this.binding.loadingView.setVisibility(View.GONE);
            this.binding.translateButton.setEnabled(enabled);
            this.binding.optionsView.setEnabled(enabled);
        }
        return Unit.INSTANCE;
    }
}
