package app.ui.actions;

import com.example.teleprompter.ui.fragments.MainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callbacks of the home screen's tutorial dialog: kind 1 runs when it shows and sets the view
 * model's dialogVisible, any other kind runs when it is dismissed and clears it.
 */
public final class TutorialDialogCallback extends Lambda implements Function0 {
    public final MainFragment fragment;
    public final int kind;

    public TutorialDialogCallback(MainFragment fragment, int kind) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                fragment.getViewModel().dialogVisible.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                fragment.getViewModel().dialogVisible.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
