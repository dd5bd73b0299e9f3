/*
 * ScrollView whose touch handling can be switched off, and which, while a PremiumBinding is set,
 * makes the binding's container wrap its content height on every move event. The enabled flag is
 * shared state: setScrollingEnabled clears it from outside, and the next down event sets it back
 * to true. The binding must be set through setBinding before move events can touch the layout.
 */
package com.example.zalvalix.utils;

import databinding.PremiumBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public final class CustomScrollView extends ScrollView {
    /**
     * Optional; while it is null, move events leave every layout unchanged.
     */
    public PremiumBinding binding;
    /**
     * Starts true; while false, onTouchEvent returns false and ScrollView never sees the event.
     */
    public boolean scrollingEnabled;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.scrollingEnabled = true;
    }

    public final void setBinding(PremiumBinding binding) {
        this.binding = binding;
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        View contentView;
        View view = null;
        // A null event gives a null action, which matches neither branch and falls straight to the
        // final return.
        Integer action = event != null ? Integer.valueOf(event.getAction()) : null;
        // A down event re-enables scrolling; a move event lets the content wrap its height
        if (action == null || action.intValue() != MotionEvent.ACTION_DOWN) {
            if (action != null && action.intValue() == MotionEvent.ACTION_MOVE) {
                PremiumBinding currentBinding = this.binding;
                // Params are read only when both the binding and its container exist; otherwise
                // layoutParams stays null.
                ViewGroup.LayoutParams layoutParams = (currentBinding == null || (contentView = currentBinding.container) == null) ? null : contentView.getLayoutParams();
                if (layoutParams != null) {
                    // WRAP_CONTENT, so the container's height follows
                    // its content.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                PremiumBinding binding = this.binding;
                if (binding != null) {
                    view = binding.container;
                }
                if (view != null) {
                    // Setting the params back asks for a new layout, so the height change takes
                    // effect.
                    view.setLayoutParams(layoutParams);
                }
            }
        } else {
            // Re-enabled before the return below, so a down event always reaches ScrollView even
            // after scrolling was disabled.
            this.scrollingEnabled = true;
        }
        // Short-circuit evaluation means that when scrolling is disabled, super.onTouchEvent is
        // not called at all.
        return this.scrollingEnabled && super.onTouchEvent(event);
    }

    public final void setScrollingEnabled(boolean enabled) {
        this.scrollingEnabled = enabled;
    }
}
