/*
 * Button listener for the preview screen's permission dialog. Every branch first pops the preview
 * off the navigation back stack. Code 0 then opens the system settings page for this app, while 1
 * and any other code just dismiss the dialog.
 */
package app.ui.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.teleprompter.ui.fragments.PreviewFragment;

import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationHelper;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int branch;
    public final PreviewFragment fragment;

    public PermissionDialogListener(PreviewFragment fragment, int branch) {
        super();
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (branch) {
            case 0: {
                PreviewFragment previewFragment = this.fragment;
                Intrinsics.checkNotNullParameter(previewFragment, "this$0");
                // Code 0 does not dismiss the dialog itself; only code 1 and the default call
                // dismiss.
                NavigationHelper.from(previewFragment).popBackStack();
                // open the app's system settings page
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context context = previewFragment.context;
                // Throws if the fragment has no context, before the settings intent is built.
                Intrinsics.checkNotNull(context);
                // fromParts builds a package-scheme URI of the form package:<name> with no
                // fragment, which the details-settings action uses to pick the app whose page it
                // opens.
                Uri packageUri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(packageUri);
                previewFragment.startActivity(intent);
                break;
            }
            case 1:
                PreviewFragment previewFragment = this.fragment;
                Intrinsics.checkNotNullParameter(previewFragment, "this$0");
                NavigationHelper.from(previewFragment).popBackStack();
                dialogInterface.dismiss();
                break;
            default: {
                PreviewFragment dismissedFragment = this.fragment;
                Intrinsics.checkNotNullParameter(dismissedFragment, "this$0");
                NavigationHelper.from(dismissedFragment).popBackStack();
                dialogInterface.dismiss();
                break;
            }
        }
    }
}
