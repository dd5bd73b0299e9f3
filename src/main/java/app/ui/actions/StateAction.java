package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.teleprompter.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Run by BooleanObserverDispatcher on the main thread when a screen's dialogVisible flag changes
 * (kind names the screen, as there). While a dialog or ad shows, every enabled view of the screen
 * is disabled, so taps do not reach it; when it is gone, the views this disabled are enabled again
 * and views the screen had disabled itself stay as they were.
 */
public final class StateAction extends Lambda implements Function0 {
    public final boolean dialogVisible;
    public final Fragment fragment;
    public final int kind;

    public StateAction(boolean dialogVisible, Fragment fragment, int kind) {
        super(0);
        this.dialogVisible = dialogVisible;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        View root = fragment.getView();
        if (root != null) {
            apply(root);
        }
        return Unit.INSTANCE;
    }

    private void apply(View view) {
        if (dialogVisible && view.isEnabled()) {
            view.setTag(R.id.state_action_disabled, Boolean.TRUE);
            view.setEnabled(false);
        } else if (!dialogVisible && view.getTag(R.id.state_action_disabled) != null) {
            view.setTag(R.id.state_action_disabled, null);
            view.setEnabled(true);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                apply(group.getChildAt(i));
            }
        }
    }
}
