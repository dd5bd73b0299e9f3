package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.zalvalix.ui.activity.MainActivity;

import utils.AppUtils;

/**
 * Buttons of the drawer's rate dialog. kind 0 (Rate us) opens the app's store page, or its web page
 * when no store app is installed; every kind then closes the dialog.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ActivityClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                String packageName = activity.getPackageName();
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
                AppUtils.dismissDialog(activity.rateDialog);
                break;
            }
            default:
                AppUtils.dismissDialog(activity.rateDialog);
                break;
        }
    }
}
