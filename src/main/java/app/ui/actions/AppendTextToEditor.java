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

/**
 * Suspend task that writes translated text into the content field of the translate screen.
 */
public final class AppendTextToEditor extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TranslateFragmentBinding viewState;
    public final String text;

    public AppendTextToEditor(TranslateFragmentBinding vi, String str, Continuation continuation) {
        super(2, continuation);
        this.viewState = vi;
        this.text = str;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        AppendTextToEditor task = (AppendTextToEditor) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppendTextToEditor(this.viewState, this.text, continuation);
    }

    // Replaces blank content with the text, otherwise appends it after a space.
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Editable text = this.viewState.contentText.getText();
        // Whitespace-only content counts as blank and is replaced: "  " plus "Hola" gives "Hola".
        if (text != null && StringUtils.isBlank(text)) {
            this.viewState.contentText.setText(this.text);
        } else {
            // Otherwise one space joins old and new text: "Hello" and "world" give "Hello world".
            String string = this.viewState.contentText.getText() + " " + this.text;
            this.viewState.contentText.setText(string);
        }
        return Unit.INSTANCE;
    }
}
