package com.example.zalvalix.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import app.ui.ActionListener;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Tracks popup open/close by click and window focus; eventsListener.onDismiss fires on open and
 * onConfirm on close.
 */
public class CustomSpinner extends AppCompatSpinner {
    public ActionListener eventsListener;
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
            // Cleared first so later focus changes do not fire onConfirm again.
            this.popupOpen = false;
            ActionListener actionListener = this.eventsListener;
            if (actionListener != null) {
                actionListener.onConfirm();
            }
        }
    }

    public void setSpinnerEventsListener(ActionListener actionListener) {
        this.eventsListener = actionListener;
    }

    @Override
    public final boolean performClick() {
        // Set before super.performClick so the focus regained when the popup closes is recognised.
        this.popupOpen = true;
        ActionListener actionListener = this.eventsListener;
        if (actionListener != null) {
            actionListener.onDismiss();
        }
        return super.performClick();
    }
}
