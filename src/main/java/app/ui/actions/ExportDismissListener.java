/*
 * Dismiss listener for dialogs on the export screen that sets the view model's dialogVisible flag
 * back to false, so the flag follows the dialog closing however it was closed.
 */
package app.ui.actions;

import android.content.DialogInterface;

import com.example.zalvalix.ui.fragments.ExportFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ExportDismissListener implements DialogInterface.OnDismissListener {
  public final int branch;
  public final ExportFragment fragment;

  public ExportDismissListener(ExportFragment fragment, int branch) {
    super();
    this.branch = branch;
    this.fragment = fragment;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    // Both branch codes do the same thing; the fragment check throws if the captured fragment is
    // null.
    switch (branch) {
      case 0: {
        ExportFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().dialogVisible.setValue(false);
        break;
      }

      default: {
        ExportFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.getViewModel().dialogVisible.setValue(false);
        break;
      }
    }
  }
}
