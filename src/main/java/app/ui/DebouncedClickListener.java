/*
 * Wraps a click action so that taps arriving within intervalMillis of the last accepted tap are
 * dropped, measured on the monotonic elapsedRealtime clock.
 */
package app.ui;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final long intervalMillis;
    public final Function0 action;

    public DebouncedClickListener(long intervalMillis, Function0 action) {
        this.intervalMillis = intervalMillis;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // With intervalMillis 500 and lastClickTime 1000, a tap at 1400 gives 400 < 500 and is
        // ignored.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < intervalMillis) {
            return;
        }
        this.action.invoke();
        // The timestamp is taken after the action returns, so the quiet interval starts only once
        // the action has finished.
        this.lastClickTime = SystemClock.elapsedRealtime();
    }
}
