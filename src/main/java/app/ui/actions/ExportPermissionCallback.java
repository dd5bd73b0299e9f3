/*
 * Sorts the denied entries of a permission result into two lists and turns them into at most one
 * dialog. When the dialog shows, the view model's dialogVisible flag is set, and an
 * ExportDismissListener with this callback's kind is attached to the dialog.
 */
package app.ui.actions;

import android.app.Dialog;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.example.zalvalix.ui.fragments.ExportFragment;

import java.util.ArrayList;
import java.util.Map;

/**
 * Result of the export screen's storage-permission requests (0 for permissionLauncher, 1 for
 * legacyPermissionLauncher; both alike). With everything granted the file name is asked for.
 * Denied permissions get the "Permission Required" dialog: asking again where a rationale may be
 * shown, else pointing to the app settings.
 */
public final class ExportPermissionCallback implements ActivityResultCallback<Map<String, Boolean>> {
    public final int kind;
    public final ExportFragment fragment;

    public ExportPermissionCallback(ExportFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        ExportFragment fragment = this.fragment;
        ArrayList<String> needRationale = new ArrayList<>();
        ArrayList<String> needSettings = new ArrayList<>();
        // Granted entries are skipped. A denied one goes to needRationale when the fragment
        // reports that a rationale may be shown, and to needSettings when it reports false.
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            if (!entry.getValue()) {
                if (fragment.shouldShowRequestPermissionRationale(entry.getKey())) {
                    needRationale.add(entry.getKey());
                } else {
                    needSettings.add(entry.getKey());
                }
            }
        }
        // An empty result map also reaches this branch and goes straight to asking for the file
        // name.
        if (needRationale.isEmpty() && needSettings.isEmpty()) {
            fragment.askFileName();
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext()).setTitle("Permission Required");
        // One rationale-eligible denial is enough for the ask-again dialog. The settings dialog
        // appears only when every denied permission is in needSettings. Example: one of each gives
        // the OK button, which asks again for just the rationale one.
        if (!needRationale.isEmpty()) {
            builder.setMessage("This app needs permission to access certain features. Please grant the required permissions to continue.")
                    .setPositiveButton("OK", new PermissionRequestClickListener(fragment, needRationale, 0))
                    .setNegativeButton("Cancel", new DialogDismissListener(5));
        } else {
            builder.setMessage("This app needs permission to access certain features. Please go to app settings to grant the required permissions.")
                    .setPositiveButton("Go to Settings", new DialogButtonListener(fragment, 0))
                    .setNegativeButton("Cancel", new DialogDismissListener(6));
        }
        Dialog dialog = builder.create();
        dialog.show();
        // The flag is set only when show actually put the dialog on screen.
        if (dialog.isShowing()) {
            fragment.getViewModel().dialogVisible.setValue(Boolean.TRUE);
        }
        // The dismiss listener is attached after show and gets the same kind as this callback.
        dialog.setOnDismissListener(new ExportDismissListener(fragment, this.kind));
    }
}
