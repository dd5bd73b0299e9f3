/*
 * Sets the preview's prompt text color from a hex string, as a Kotlin suspend lambda whose body
 * never suspends. create clones the captured fragment and color onto a new continuation, invoke
 * runs that clone at once and returns Unit, and invokeSuspend parses and applies the color.
 */
package app.ui.actions;

import android.graphics.Color;

import com.example.teleprompter.ui.fragments.PreviewFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TextColorUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PreviewFragment fragment;
    public final String colorHex;

    public TextColorUpdater(PreviewFragment fragment,String colorHex, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
        this.colorHex = colorHex;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        TextColorUpdater updater = (TextColorUpdater) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new TextColorUpdater(fragment,colorHex, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // An unparsable string makes parseColor throw IllegalArgumentException, which propagates
        // out of invoke.
        fragment.getBinding().promptText.setTextColor(Color.parseColor(colorHex));
        return Unit.INSTANCE;
    }

}
