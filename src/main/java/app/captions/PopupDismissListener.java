package app.captions;

import android.widget.PopupWindow;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports the popup as closed to the view model unless an action asked to skip that once.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final RecordingsListAdapter owner;

    public PopupDismissListener(RecordingsListAdapter captionsListAdapter) {
        this.owner = captionsListAdapter;
    }

    @Override
    public final void onDismiss() {
        RecordingsListAdapter captionsListAdapter = this.owner;
        Intrinsics.checkNotNullParameter(captionsListAdapter, "this$0");
        if (!captionsListAdapter.suppressDismiss) {
            ((ZalvalixViewModel) captionsListAdapter.viewModel.getValue()).dialogVisible.setValue(Boolean.FALSE);
        }
        // Always cleared, so the suppression covers a single dismissal.
        captionsListAdapter.suppressDismiss = false;
    }
}
