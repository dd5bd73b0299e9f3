package app.ui.actions;

import android.view.MotionEvent;
import android.view.View;

import com.example.teleprompter.ui.fragments.PreviewFragment;

import kotlin.ranges.RangesKt;

/**
 * Speed buttons of the preview screen: kind 0 speeds the scrolling up, kind 1 slows it down, by
 * one step per press, within the speed range 0 to 100.
 */
public final class PreviewTouchHandler implements View.OnTouchListener {
    public static final int SPEED_STEP = 5;

    public final PreviewFragment fragment;
    public final int kind;

    public PreviewTouchHandler(PreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                view.setPressed(true);
                int current = RangesKt.coerceIn(fragment.getViewModel().scrollSpeed, 0, 100);
                int speed = RangesKt.coerceIn(current + (kind == 0 ? SPEED_STEP : -SPEED_STEP), 0, 100);
                // Stores the speed and restarts the scrolling with it
                new PreviewFragmentLambda(fragment, 1).invoke(speed);
                return true;
            }
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                view.performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                return true;
            default:
                return true;
        }
    }
}
