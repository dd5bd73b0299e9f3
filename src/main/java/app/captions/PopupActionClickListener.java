/*
 * Runs the rename or delete action chosen from a recording row's popup, then closes the popup.
 * Before closing, it may set the adapter's suppressDismiss flag. PopupDismissListener reads that
 * flag when the popup closes to decide whether to clear dialogVisible in the view model, and
 * clears the flag afterwards. The flag is set before dismiss is called, so it is already in place
 * when the dismiss listener runs.
 */
package app.captions;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the two actions in a recording's popup menu. Mode 0 calls onMenuClick (rename), and any
 * other mode calls onDeleteClick. Both pass the holder's adapter position and the differ's current list,
 * then dismiss the popup.
 */
public final class PopupActionClickListener
        implements View.OnClickListener {
    public final int mode;
    public final RecordingsListAdapter adapter;
    public final RecordingItemViewHolder holder;
    public final PopupWindow popupWindow;

    public PopupActionClickListener(RecordingsListAdapter recordingsAdapter, RecordingItemViewHolder recordingItemViewHolder, PopupWindow popupWindow, int mode) {
        this.mode = mode;
        this.adapter = recordingsAdapter;
        this.holder = recordingItemViewHolder;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                RecordingsListAdapter recordingsAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(recordingsAdapter, "this$0");
                RecordingItemViewHolder recordingItemViewHolder = this.holder;
                Intrinsics.checkNotNullParameter(recordingItemViewHolder, "$holder");
                PopupWindow popupWindow = this.popupWindow;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");

                // Set before the callback and the dismiss, so closing the popup leaves
                // dialogVisible unchanged in the rename flow.
                recordingsAdapter.suppressDismiss = true;

                Function2 callback = recordingsAdapter.onMenuClick;
                if (callback != null) {
                    // The current adapter position is used, so a row that has moved since binding
                    // reports where it is now.
                    Integer position = recordingItemViewHolder.getAdapterPosition();
                    // The differ's whole current list is passed, so the callback can index it with
                    // the position.
                    List currentList = recordingsAdapter.differ.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                    callback.invoke(position, currentList);
                }
                popupWindow.dismiss();
                break;
            default:
                RecordingsListAdapter deleteAdapter = this.adapter;
                Intrinsics.checkNotNullParameter(deleteAdapter, "this$0");
                RecordingItemViewHolder deleteHolder = this.holder;
                Intrinsics.checkNotNullParameter(deleteHolder, "$holder");
                PopupWindow deletePopup = this.popupWindow;
                Intrinsics.checkNotNullParameter(deletePopup, "$popupWindow");
                // Only on API level 30 and below does delete keep the dialog state. On newer
                // releases, closing the popup sets dialogVisible to false.
                if (Build.VERSION.SDK_INT <= 30) {
                    deleteAdapter.suppressDismiss = true;
                }

                Function2 deleteCallback = deleteAdapter.onDeleteClick;
                if (deleteCallback != null) {
                    Integer position = deleteHolder.getAdapterPosition();
                    List currentList = deleteAdapter.differ.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                    deleteCallback.invoke(position, currentList);
                }
                // The position is read again here, after the callback has run.
                Log.d("TAG299", "onBindViewHolder: onDeleteClick?.invoke(" + deleteHolder.getAdapterPosition() + ")");
                deletePopup.dismiss();
        }
    }
}
