/*
 * Button handler for MainFragment's storage permission dialogs, with the action number fixed at
 * construction. Action 0 sends the READ_EXTERNAL_STORAGE request through the fragment's
 * permissionLauncher again. Any other action opens the system's app details settings page for this
 * package. The pressed button index i is ignored; only the action number decides.
 */
package app.ui.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.teleprompter.ui.fragments.MainFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * <h1>{@link app.ui.actions.PermissionDialogClickListener}</h1>
 * Handles the buttons of MainFragment's storage permission dialogs:
 * asks for the permission again or opens the app's settings.
 */

public final  class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainFragment fragment;

    public PermissionDialogClickListener(MainFragment fragment, int  action){
       this.fragment=fragment;
       this.action=action;
    }
    @Override
    public void onClick( DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");

                fragment.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
                break;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // attachedContext must be set when the button is pressed; otherwise checkNotNull
                // throws NullPointerException.
                Context context = fragment.attachedContext;
                Intrinsics.checkNotNull(context);
                String packageName = context.getPackageName();
                // The data Uri has the form package:<packageName>, which the settings action uses
                // to pick the app.
                intent.setData(Uri.fromParts("package", packageName, null));
                fragment.startActivity(intent);
                break;
        }
    }
}
