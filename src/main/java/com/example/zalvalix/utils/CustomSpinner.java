package com.example.zalvalix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import app.ui.OnSpinnerEventsListener;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Tracks popup open/close by click and window focus; eventsListener.onPopupWindowOpened fires on open and
 * onPopupWindowClosed on close.
 */
public class CustomSpinner extends AppCompatSpinner {
    public OnSpinnerEventsListener eventsListener;
    public boolean popupOpen;

    public CustomSpinner(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.popupOpen = false;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        Log.d("CustomSpinner", "onWindowFocusChanged");
        super.onWindowFocusChanged(hasWindowFocus);
        // Regaining focus after a click means the popup has been closed
        if (this.popupOpen && hasWindowFocus) {
            Log.i("CustomSpinner", "closing popup");
            // Cleared first so later focus changes do not fire onPopupWindowClosed again.
            this.popupOpen = false;
            OnSpinnerEventsListener actionListener = this.eventsListener;
            if (actionListener != null) {
                actionListener.onPopupWindowClosed();
            }
        }
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener actionListener) {
        this.eventsListener = actionListener;
    }

    @Override
    public final boolean performClick() {
        // Set before super.performClick so the focus regained when the popup closes is recognised.
        this.popupOpen = true;
        OnSpinnerEventsListener actionListener = this.eventsListener;
        if (actionListener != null) {
            actionListener.onPopupWindowOpened();
        }
        return super.performClick();
    }
}
