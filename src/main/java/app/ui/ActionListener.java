package app.ui;

/**
 * The listener is told of exactly one of two outcomes: confirm or dismiss.
 */
public interface ActionListener {
    void onConfirm();
    void onDismiss();
}
