/*
 * A coroutine body that writes translated text into the translate screen's content editor. invoke
 * builds a fresh copy through create with the same binding and text, then runs invokeSuspend once.
 * invokeSuspend has no suspension point, so its value is discarded and invoke always returns Unit.
 */
package app.ui.actions;

import android.text.Editable;

import bindings.TranslateFragmentBinding;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.lambdas.StringUtils;

public final class AppendTextToEditor extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TranslateFragmentBinding binding;
    public final String text;

    /**
     * Arity 2 matches the (scope, continuation) shape of Function2. The continuation is null when
     * a new coroutine is launched with this body, as TranslationResultHandler does.
     */
    public AppendTextToEditor(TranslateFragmentBinding binding, String text, Continuation continuation) {
        super(2, continuation);
        this.binding = binding;
        this.text = text;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        AppendTextToEditor task = (AppendTextToEditor) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AppendTextToEditor(this.binding, this.text, continuation);
    }

    // Replaces blank content with the text, otherwise appends it after a space.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Editable text = this.binding.contentText.getText();
        // A null Editable is not treated as blank and takes the append branch. Example with text
        // "Hola": an editor holding "  " ends up with "Hola", and one holding "Hello" ends up with
        // "Hello Hola".
        if (text != null && StringUtils.isBlank(text)) {
            this.binding.contentText.setText(this.text);
        } else {
            String string = this.binding.contentText.getText() + " " + this.text;
            this.binding.contentText.setText(string);
        }
        return Unit.INSTANCE;
    }
}
