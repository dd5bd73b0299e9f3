/*
 * Dismiss listener for video editor dialogs that sets the view model's dialogVisible flag to false
 * whenever a dialog goes away, by any means. It matches ExportDismissListener except for the
 * fragment type.
 */
package app.ui.actions;

import android.content.DialogInterface;

import com.example.zalvalix.ui.fragments.VideoEditorFragment;

import kotlin.jvm.internal.Intrinsics;

public final class VideoEditorDismissListener implements DialogInterface.OnDismissListener {
  public final int branch;
  public final VideoEditorFragment fragment;

  public VideoEditorDismissListener(VideoEditorFragment fragment, int branch) {
    super();
    this.branch = branch;
    this.fragment = fragment;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // Both codes run the same steps; the check throws if the captured fragment is null.
    switch (branch) {
      case 0: {
        VideoEditorFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().dialogVisible.setValue(false);
        break;
      }

      default: {
        VideoEditorFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().dialogVisible.setValue(false);
        break;
      }
    }
  }
}
