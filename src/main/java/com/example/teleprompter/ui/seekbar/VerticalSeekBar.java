/*
 * Stands AppCompatSeekBar upright by giving it swapped width and height. Measurement, size changes
 * and drawing all run in the turned frame, so the superclass lays out a horizontal bar whose
 * length is this view's height. Touches map y back to progress directly.
 */
package com.example.teleprompter.ui.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * A seek bar standing upright: it is measured and drawn turned by 90 degrees, and progress grows
 * from the bottom to the top as the finger moves up.
 */
public class VerticalSeekBar extends AppCompatSeekBar {
    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Passing the height as the width makes the superclass size its track along the view's
        // height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured with swapped specs; swapping its result back gives the upright
        // size.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating by -90 degrees and then shifting by the height puts the superclass's horizontal
        // drawing onto the upright view, with its start at the bottom.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getHeight() == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // y 0 at the top gives max, and y equal to the height gives 0. Example: max 100,
                // height 400, y 100 gives 100 - 25 = 75.
                setProgress(getMax() - (int) (getMax() * event.getY() / getHeight()));
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                return true;
            default:
                return true;
        }
    }
}
