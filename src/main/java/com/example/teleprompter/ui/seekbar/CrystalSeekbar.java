/*
 * Keeps one position as an int, startValue, and highlights the track from minValue up to it.
 * Touches set startValue straight from the finger's x on down, move and up, and report it each
 * time. getSelectedValue and onDraw clamp on every read, so a stored value outside the bounds
 * shows at the nearest end.
 */
package com.example.teleprompter.ui.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import listener.OnValueChangeListener;

/**
 * Single-thumb seek bar (the trim screen's playback position). Dragging the thumb reports the new
 * value; setting startValue moves the thumb once refresh() runs, without reporting.
 */
public class CrystalSeekbar extends CrystalBar {
    /**
     * Stored as an int while the bounds are long, so refresh and touch handling narrow the clamped
     * value with a cast.
     */
    private int startValue;
    private OnValueChangeListener onValueChangeListener;

    public CrystalSeekbar(Context context) {
        this(context, null);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CrystalSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getStartValue() {
        return startValue;
    }

    public void setStartValue(int startValue) {
        this.startValue = startValue;
    }

    public Long getSelectedValue() {
        // Clamped on read, so the result stays in bounds even before refresh runs. Example: bounds
        // 0..5000 and startValue 7000 give 5000.
        return clamp(startValue);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.onValueChangeListener = listener;
    }

    @Override
    public void refresh() {
        // Writes the clamped value back so that getStartValue agrees with what is drawn.
        startValue = (int) clamp(startValue);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBar(canvas, minValue, clamp(startValue));
        drawThumb(canvas, clamp(startValue));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                holdTouch(event.getActionMasked() != MotionEvent.ACTION_UP);
                // valueAt already clamps, so the stored value lies within the bounds.
                startValue = (int) valueAt(event.getX());
                invalidate();
                if (onValueChangeListener != null) {
                    onValueChangeListener.onValueChange(Long.valueOf(startValue));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
