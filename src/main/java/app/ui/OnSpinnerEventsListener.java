package app.ui;

/**
 * Popup events of a CustomSpinner: onPopupWindowOpened is called when the popup opens and
 * onPopupWindowClosed when it has closed again, so both come in every open/close cycle.
 */
public interface OnSpinnerEventsListener {
    void onPopupWindowClosed();
    void onPopupWindowOpened();
}
