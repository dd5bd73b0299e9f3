package app.ui.actions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.teleprompter.R;
import com.example.zalvalix.ui.fragments.ExportFragment;

import java.util.ArrayList;

import app.callbacks.Defaults;
import app.premium.BillingManager;
import navigation.NavigationHelper;
import storage.PreferenceStore;
import utils.AppUtils;

/**
 * The export screen's buttons: 0 is back (the same as a back press), 1 is save and any other
 * value is done.
 */
public final class ExportClickListener implements View.OnClickListener {
    public final int kind;
    public final ExportFragment fragment;

    public ExportClickListener(ExportFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ExportFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1: {
                // Premium users always export; others while a free attempt remains. Without one
                // the premium screen opens, and onResume exports on return if an attempt is left.
                AppUtils.logEvent("export_save_btn");
                PreferenceStore prefs = BillingManager.prefs;
                if (prefs.getBoolean("premium_user", false) || prefs.getInt("free_attempts", Defaults.freeAttempts) > 0) {
                    // Only the permissions not granted yet are requested; ExportPermissionCallback
                    // asks for the name once they are.
                    ArrayList<String> missing = new ArrayList<>();
                    Context context = fragment.context;
                    for (String permission : fragment.requiredPermissions) {
                        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                            missing.add(permission);
                        }
                    }
                    if (missing.isEmpty()) {
                        fragment.askFileName();
                    } else {
                        fragment.permissionLauncher.launch(missing.toArray(new String[0]));
                    }
                } else {
                    fragment.pendingSave = true;
                    AppUtils.openPremium(fragment);
                }
                return;
            }
            default:
                AppUtils.logEvent("export_done_btn");
                NavigationHelper.findNavController(fragment).navigate(R.id.backToNormal);
        }
    }
}
