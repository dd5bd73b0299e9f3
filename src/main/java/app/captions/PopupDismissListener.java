/*
 * Sets dialogVisible to false when a recording popup closes, unless an action asked to keep the
 * dialog state.
 */
package app.captions;

import android.widget.PopupWindow;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final RecordingsListAdapter owner;

    public PopupDismissListener(RecordingsListAdapter recordingsAdapter) {
        this.owner = recordingsAdapter;
    }

    @Override
    public final void onDismiss() {
        RecordingsListAdapter recordingsAdapter = this.owner;
        Intrinsics.checkNotNullParameter(recordingsAdapter, "this$0");
        if (!recordingsAdapter.suppressDismiss) {
            recordingsAdapter.viewModel.getValue().dialogVisible.setValue(Boolean.FALSE);
        }
        // Cleared on every dismiss, so a suppression covers exactly one closing of the popup.
        recordingsAdapter.suppressDismiss = false;
    }
}
