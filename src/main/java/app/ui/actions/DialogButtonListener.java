package app.ui.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

/**
 * "Go to Settings" button of the permission dialogs (0 is ExportFragment, 1 SavedRecordings, 2
 * VideoEditorFragment): every kind opens the app's details page in system settings, where denied
 * permissions can be granted.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Fragment fragment;

    public DialogButtonListener(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The data URI has the form package:<package name>, which the details-settings action
        // expects.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.fragment.requireContext().getPackageName(), null));
        this.fragment.startActivity(intent);
        dialogInterface.dismiss();
    }
}
