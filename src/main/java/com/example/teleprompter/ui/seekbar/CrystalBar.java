/*
 * Maps long values in [minValue, maxValue] to x positions on the view and back, and draws a track,
 * a highlighted stretch and thumbs at those positions. Subclasses keep the selected values. They
 * call drawBar and drawThumb from onDraw and valueAt from touch handling. setMinValue and
 * setMaxValue each call the subclass's refresh, so selections are clamped again after every change
 * of bounds. The view's height is one thumb diameter plus vertical padding.
 */
package com.example.teleprompter.ui.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shared drawing of the trim screen's seek bars: a horizontal track over [minValue, maxValue],
 * a highlighted part and round thumbs, with values as whole numbers (milliseconds there).
 */
abstract class CrystalBar extends View {
    protected long minValue = 0L;
    protected long maxValue = 100L;
    /**
     * Radius in pixels, 10 dp times the screen density: 30 px at density 3. It insets the track at
     * both ends, so a thumb at either bound stays inside the padding.
     */
    protected final float thumbRadius;
    protected final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CrystalBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10f * density;
        trackPaint.setColor(Color.parseColor("#A6AAC1"));
        trackPaint.setStrokeWidth(4f * density);
        highlightPaint.setColor(Color.parseColor("#6196FF"));
        highlightPaint.setStrokeWidth(4f * density);
        thumbPaint.setColor(Color.WHITE);
    }

    public long getMinValue() {
        return minValue;
    }

    public long getMaxValue() {
        return maxValue;
    }

    /**
     * The bounds are not checked against each other; refresh lets the subclass clamp its selection
     * to the new range.
     */
    public void setMinValue(long minValue) {
        this.minValue = minValue;
        refresh();
    }

    public void setMaxValue(long maxValue) {
        this.maxValue = maxValue;
        refresh();
    }

    /** Brings the selected values back inside the bounds and redraws. */
    public abstract void refresh();

    protected long clamp(long value) {
        // Clamps into [minValue, max(minValue, maxValue)], so an inverted range collapses to
        // minValue instead of letting min and max cross. Example: min 0, max 100, value 150 gives
        // 100; min 50, max 10 gives 50 for any value.
        return Math.max(minValue, Math.min(Math.max(minValue, maxValue), value));
    }

    protected float trackStart() {
        return getPaddingLeft() + thumbRadius;
    }

    protected float trackEnd() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    protected float xOf(long value) {
        long span = maxValue - minValue;
        // An empty or inverted span puts every value at trackStart instead of dividing by zero.
        // Example: range 0..1000 on a track from 30 to 330 px puts 250 at 30 + 0.25 * 300 = 105.
        float fraction = span <= 0 ? 0f : (float) (value - minValue) / span;
        return trackStart() + fraction * (trackEnd() - trackStart());
    }

    protected long valueAt(float x) {
        float length = trackEnd() - trackStart();
        // This is the inverse of xOf. The fraction is clamped to 0..1, so touches in the padding
        // snap to the ends, and an unlaid-out view (length 0) gives minValue. Example: x 105 on
        // the track above gives round(0.25 * 1000) = 250, and x 0 gives 0.
        float fraction = length <= 0 ? 0f : (x - trackStart()) / length;
        return clamp(minValue + Math.round(Math.max(0f, Math.min(1f, fraction)) * (maxValue - minValue)));
    }

    protected void drawBar(Canvas canvas, long highlightFrom, long highlightTo) {
        // Both lines are centred vertically. The highlight is drawn second, so it covers that part
        // of the track.
        float y = getHeight() / 2f;
        canvas.drawLine(trackStart(), y, trackEnd(), y, trackPaint);
        canvas.drawLine(xOf(highlightFrom), y, xOf(highlightTo), y, highlightPaint);
    }

    protected void drawThumb(Canvas canvas, long value) {
        canvas.drawCircle(xOf(value), getHeight() / 2f, thumbRadius, thumbPaint);
    }

    /** While a thumb is dragged, scrolling parents leave the touch to this bar. */
    protected void holdTouch(boolean hold) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(hold);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The needed height is the thumb diameter plus vertical padding, which resolveSize keeps
        // unless the parent's spec forces another size. The width takes the parent's offer.
        int height = (int) (2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }
}
