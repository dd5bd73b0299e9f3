/*
 * Runnable that passes a fixed Boolean, chosen by its branch code, to a one-argument callback;
 * RenameRecordingContinuation posts it on the main looper to report a rename result.
 */
package app.ui.actions;

import kotlin.jvm.functions.Function1;

public final class BooleanPostRunnable implements Runnable {
  public final int branch;
  public final Function1 callback;

  public BooleanPostRunnable(int branch, Function1 callback) {
    super();
    this.branch = branch;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // Codes 0 and 2 give TRUE; 1 and every other code give FALSE.
    switch (branch) {
      case 0: {
        callback.invoke(Boolean.TRUE);
        break;
      }
      case 1: {
        callback.invoke(Boolean.FALSE);
        break;
      }
      case 2: {
        callback.invoke(Boolean.TRUE);
        break;
      }
      default: {
        callback.invoke(Boolean.FALSE);
        break;
      }
    }
  }
}
