package dialogs;

import android.content.DialogInterface;

import com.example.zalvalix.ui.activity.MainActivity;

/**
 * Show listener of the main activity's dialogs (kind 2: the rate dialog): while it shows, the view
 * model's dialogVisible is set, so screens hold their controls.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MainActivity activity;
    public final int kind;

    public DialogShowListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.getViewModel().dialogVisible.setValue(Boolean.TRUE);
    }
}
