package app.ui;

/**
 * Popup events of a CustomSpinner: onDismiss is called when the popup opens and onConfirm when it
 * has closed again, so both come in every open/close cycle.
 */
public interface ActionListener {
    void onConfirm();
    void onDismiss();
}
