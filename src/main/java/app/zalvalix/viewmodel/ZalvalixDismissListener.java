package app.zalvalix.viewmodel;

import android.content.DialogInterface;

/**
 * Dismiss listener of the view model's dialogs (kind 0: the trim progress dialog): the dialog is no
 * longer on screen.
 */
public final class ZalvalixDismissListener implements DialogInterface.OnDismissListener {
    public final ZalvalixViewModel viewModel;
    public final int kind;

    public ZalvalixDismissListener(ZalvalixViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.viewModel.dialogVisible.setValue(Boolean.FALSE);
    }
}
