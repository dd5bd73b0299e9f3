/*
 * Keeps a selected range inside the bar's bounds and lets a touch move one end at a time. refresh
 * clamps the pair so that selectedMin never exceeds selectedMax, and onDraw highlights between
 * them. onTouchEvent picks a thumb on ACTION_DOWN and then moves only that thumb on each following
 * move and on the final up. It reports both values to the listener every time.
 */
package com.example.teleprompter.ui.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import listener.OnRangeChangeListener;

/**
 * Two-thumb range seek bar (the trim screen's start and end). The thumb nearest to a touch
 * follows the finger, never past the other one, and each move reports the selected range.
 */
public class CrystalRangeSeekbar extends CrystalBar {
    private long selectedMinValue = 0L;
    private long selectedMaxValue = 100L;
    /**
     * Chosen on ACTION_DOWN and kept for the rest of the gesture.
     */
    private boolean draggingMax;
    private OnRangeChangeListener onRangeChangeListener;

    public CrystalRangeSeekbar(Context context) {
        this(context, null);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalRangeSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Long getSelectedMinValue() {
        return selectedMinValue;
    }

    public Long getSelectedMaxValue() {
        return selectedMaxValue;
    }

    public void setSelectedMinValue(long value) {
        selectedMinValue = value;
        refresh();
    }

    public void setSelectedMaxValue(long value) {
        selectedMaxValue = value;
        refresh();
    }

    public void setOnRangeChangeListener(OnRangeChangeListener listener) {
        this.onRangeChangeListener = listener;
    }

    @Override
    public void refresh() {
        // Max is clamped first so that min can then be capped by it. Example: bounds 0..100, min
        // 80, max 150 becomes min 80, max 100; min 120 with max 50 becomes min 50, max 50.
        selectedMaxValue = clamp(selectedMaxValue);
        selectedMinValue = Math.min(clamp(selectedMinValue), selectedMaxValue);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBar(canvas, selectedMinValue, selectedMaxValue);
        drawThumb(canvas, selectedMinValue);
        drawThumb(canvas, selectedMaxValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        // Computed for every action, and already clamped to the bar's bounds by valueAt.
        long value = valueAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The thumb whose x is strictly nearer wins, and a tie picks the min thumb. The
                // exception is a pair stacked on one value with the touch to their right: then the
                // max thumb is taken, so the pair can be pulled apart either way.
                draggingMax = Math.abs(event.getX() - xOf(selectedMaxValue)) < Math.abs(event.getX() - xOf(selectedMinValue))
                        || (selectedMinValue == selectedMaxValue && value > selectedMaxValue);
                // fall through: the touched thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Once the finger lifts, parents may intercept touches again.
                holdTouch(event.getActionMasked() != MotionEvent.ACTION_UP);
                if (draggingMax) {
                    // The moving thumb stops at the other one, so the range can shrink to one
                    // value but never invert.
                    selectedMaxValue = Math.max(value, selectedMinValue);
                } else {
                    selectedMinValue = Math.min(value, selectedMaxValue);
                }
                invalidate();
                if (onRangeChangeListener != null) {
                    // Sent on down, on each move and on up, even when neither value changed.
                    onRangeChangeListener.onRangeChange(Long.valueOf(selectedMinValue), Long.valueOf(selectedMaxValue));
                }
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, go to View's default handling.
                return super.onTouchEvent(event);
        }
    }
}
