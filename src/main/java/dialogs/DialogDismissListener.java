package dialogs;

import android.content.DialogInterface;

import com.example.zalvalix.ui.activity.MainActivity;

/**
 * Dismiss listener of the main activity's dialogs (kind 1: the rate dialog): the activity leaves the
 * outside flow and the view model's dialogVisible is cleared.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;
    public final int kind;

    public DialogDismissListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.isExternalFlowActive = false;
        activity.getViewModel().dialogVisible.setValue(Boolean.FALSE);
    }
}
