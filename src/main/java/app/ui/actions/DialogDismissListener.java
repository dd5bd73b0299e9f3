/*
 * Dialog button listener whose branch code decides whether a click closes the dialog.
 */
package app.ui.actions;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
  public final int branch;

  public DialogDismissListener(int branch) {
    super();
    this.branch = branch;
  }

  private void onDialogNoop(DialogInterface dialogInterface, int which) {}

  @Override
  public final void onClick(DialogInterface dialogInterface, int which) {
    // Every code dismisses the dialog except 2, which leaves it as it is; 4 and 5 share one case,
    // and codes beyond 5 fall to the default.
    switch (branch) {
      case 0: {
        dialogInterface.dismiss();
        break;
      }
      case 1: {
        dialogInterface.dismiss();
        break;
      }
      case 2: {
        break;
      }
      case 3:{
        dialogInterface.dismiss();
        break;
      }
      case 4:
      case 5: {
        dialogInterface.dismiss();
        break;
      }
      default: {
        dialogInterface.dismiss();
        break;
      }
    }
  }
}
