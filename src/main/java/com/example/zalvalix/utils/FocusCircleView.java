/*
 * View that outlines a focus point with a stroked circle drawn from the focusCircle rectangle.
 * setFocusCircle only stores the rectangle, so it appears on the next draw pass, which the caller
 * must trigger. Each onDraw that finds a rectangle reschedules a hide task on a main-looper
 * handler, and hideTask holds the pending task so the next draw can cancel it.
 */
package com.example.zalvalix.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public final class FocusCircleView extends View {
    public static final int DEFAULT_VALUE = 0;

    public final Paint paint;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Starts as a no-op so the first removeCallbacks in onDraw always has a runnable to pass.
     */
    public Runnable hideTask = () -> { };
    /**
     * Null means onDraw draws nothing and schedules no hide task.
     */
    public RectF focusCircle;

    public FocusCircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(Color.parseColor("#73E9A4"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
    }

    public final RectF getFocusCircle() {
        return this.focusCircle;
    }

    public final void setFocusCircle(RectF rectF) {
        this.focusCircle = rectF;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = this.focusCircle;
        if (rectF != null) {
            // Only the width is used: diameter is width / 1.2, so a 120-pixel-wide rectangle gives
            // a radius of 50.
            float radius = (rectF.width() / 1.2f) / 2;
            canvas.drawCircle(rectF.centerX(), rectF.centerY(), radius, this.paint);
            Handler handler = this.handler;

            // Replace any pending task with a new one delayed by one second
            handler.removeCallbacks(this.hideTask);
            // The task clears the circle and redraws, so it disappears after a second.
            Runnable task = () -> {
                this.focusCircle = null;
                invalidate();
            };
            this.hideTask = task;
            // Every draw with a rectangle restarts the one-second delay, so the circle disappears
            // one second after the last of those draws.
            handler.postDelayed(task, 1000L);
        }
    }
}
