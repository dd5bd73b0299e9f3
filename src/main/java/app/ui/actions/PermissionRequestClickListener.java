/*
 * Dialog button listener that launches a runtime permission request from one of four fragments.
 * The branch code picks the fragment type. The captured list of permission names is turned into a
 * String array, and that array goes to the fragment's own permissionLauncher.
 */
package app.ui.actions;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.example.teleprompter.ui.fragments.PreviewFragment;
import com.example.teleprompter.ui.fragments.SavedRecordings;
import com.example.zalvalix.ui.fragments.ExportFragment;
import com.example.zalvalix.ui.fragments.VideoEditorFragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionRequestClickListener implements DialogInterface.OnClickListener {
    public final int branch;
    public final Fragment fragment;
    /**
     * Held as given, not copied, so later changes to the list are seen at click time.
     */
    public final List permissions;

    public PermissionRequestClickListener(Fragment fragment, ArrayList permissions, int branch) {
        super();
        this.branch = branch;
        this.fragment = fragment;
        this.permissions = permissions;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // 0 expects an ExportFragment, 1 a PreviewFragment, 2 SavedRecordings, and any other code
        // a VideoEditorFragment; the cast throws ClassCastException if the stored fragment is
        // another type.
        switch (branch) {
            case 0: {
                ExportFragment exportFragment = (ExportFragment) this.fragment;
                Intrinsics.checkNotNullParameter(exportFragment, "this$0");
                List requested = this.permissions;
                // Both checks throw if the captured fragment or list is null, before anything is
                // launched.
                Intrinsics.checkNotNullParameter(requested, "$permissions");
                // toArray fills a new String array sized to the list; an element that is not a
                // String throws ArrayStoreException, and an empty list gives an empty array that
                // is still launched.
                String[] names = (String[]) requested.toArray(new String[0]);
                exportFragment.permissionLauncher.launch(names);
                break;
            }
            case 1:{
                PreviewFragment previewFragment = (PreviewFragment) this.fragment;
                Intrinsics.checkNotNullParameter(previewFragment, "this$0");
                List requested = this.permissions;
                Intrinsics.checkNotNullParameter(requested, "$permissions");
                String[] names = (String[]) requested.toArray(new String[0]);
                previewFragment.permissionLauncher.launch(names);
                break;
            }
            case 2: {
                SavedRecordings recordings = (SavedRecordings) this.fragment;
                Intrinsics.checkNotNullParameter(recordings, "this$0");
                List requested = this.permissions;
                Intrinsics.checkNotNullParameter(requested, "$permissions");
                String[] names = (String[]) requested.toArray(new String[0]);
                recordings.permissionLauncher.launch(names);
                break;
            }
            default: {
                VideoEditorFragment editorFragment = (VideoEditorFragment) this.fragment;
                Intrinsics.checkNotNullParameter(editorFragment, "this$0");
                List requested = this.permissions;
                Intrinsics.checkNotNullParameter(requested, "$permissions");
                String[] names = (String[]) requested.toArray(new String[0]);
                editorFragment.permissionLauncher.launch(names);
                break;
            }
        }
    }
}
