package app.ui.actions;

import android.graphics.Color;

import com.example.zalvalix.ui.fragments.PreviewFragment;

import continuation.Completion;
import functions.TwoArgFunction;
import suspending.SuspendBlock;
import units.VoidValue;

/**
 * Suspend block that colors the prompt text with colorHex. Color.parseColor throws
 * IllegalArgumentException for an unrecognised string.
 */
public final class TextColorUpdater extends SuspendBlock implements TwoArgFunction {

    public final PreviewFragment fragment;
    public final String colorHex;

    public TextColorUpdater(PreviewFragment fragment,String colorHex, Completion completion) {
        super(2, completion);
        this.fragment = fragment;
        this.colorHex = colorHex;
    }

    /**
     * Builds a fresh copy bound to the given completion and runs it at once, always returning
     * Unit.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        TextColorUpdater updater = (TextColorUpdater) create(scope, (Completion) completion);
        VoidValue unit = VoidValue.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Completion create(Object scope, Completion completion) {
        return new TextColorUpdater(fragment,colorHex, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        fragment.getBinding().promptText.setTextColor(Color.parseColor(colorHex));
        return VoidValue.INSTANCE;
    }

}
