package app.ui.actions;

import android.content.DialogInterface;

import com.example.teleprompter.ui.fragments.SavedRecordings;

/**
 * Hides the dialog-visible flag of the saved recordings screen when a dialog closes.
 */
public final class SavedRecordingsDismissListener
implements DialogInterface.OnDismissListener {



    /**
     * @param recordings  fragment whose dialog state is reset
     * @param switchIndex selects which dialog this instance listens to
     */
    public SavedRecordingsDismissListener(SavedRecordings recordings, int switchIndex) {
        this.switchIndex = switchIndex;
        this.recordings = recordings;

    }


    /**
     * SavedRecordingsResultCallback uses index 0 for the rationale dialog and 1 for the settings
     * dialog.
     */
    public final int switchIndex;
    public final SavedRecordings recordings;

    @Override
    public void onDismiss(DialogInterface dialog) {

        // Both indices set dialogVisible to false, so the outcome is the same whichever dialog
        // closed.
        switch (switchIndex) {
            case 0: {
                recordings.getViewModel().dialogVisible.setValue(Boolean.FALSE);
                break;
            }

            default: {
                recordings.getViewModel().dialogVisible.setValue(Boolean.FALSE);
                break;
            }
        }
    }
}
