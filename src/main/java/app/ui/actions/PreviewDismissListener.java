package app.ui.actions;

import android.content.DialogInterface;

import com.example.teleprompter.ui.fragments.PreviewFragment;

/**
 * Dismiss listener of the preview screen's permission dialogs (kind 0 the settings dialog, kind 1
 * the rationale dialog): once the dialog is gone the view model no longer counts it as showing.
 */
public final class PreviewDismissListener implements DialogInterface.OnDismissListener {
    public final PreviewFragment fragment;
    public final int kind;

    public PreviewDismissListener(PreviewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        fragment.getViewModel().dialogVisible.setValue(false);
    }
}
