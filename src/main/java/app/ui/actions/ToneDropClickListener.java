/*
 * One click listener class whose kind picks the behaviour. Kind 0 logs a tone_drop_clk event and
 * passes the clicked view to AppUtils.handleClick, kind 1 calls an empty handler, and any other
 * kind returns at once.
 */
package app.ui.actions;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import utils.AppUtils;

public final class ToneDropClickListener implements View.OnClickListener {
    public final int kind;

    public ToneDropClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            handleToneDropClick(view);
        } else {
            if (i != 1) {
                return;
            }
            handleToneDrop(view);
        }
    }

    // Other kinds take no action.
    private void handleToneDrop(View view) {
    }

    private void handleToneDropClick(View view) {
        AppUtils.logEvent("tone_drop_clk");
        // Throws on a null view, but only after the event has already been logged.
        Intrinsics.checkNotNull(view);
        AppUtils.handleClick(view);
    }
}
