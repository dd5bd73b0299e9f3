package app.premium;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.zalvalix.ui.fragments.premium.ManageSubscriptionFragment;

import navigation.NavigationHelper;

/**
 * Click listeners for the Manage Subscription fragment.
 * Case 0: goes through the fragment's navigation helper.
 * Other positions: open the Play Store subscription management page.
 */
public final class ManageSubscriptionClickListener implements View.OnClickListener {

    public final int position;
    public final ManageSubscriptionFragment fragment;

    public ManageSubscriptionClickListener(ManageSubscriptionFragment fragment, int position) {
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Any position other than 0 opens the subscription page, so a new position falls into the
        // default branch unless it gets its own case.
        switch (this.position) {
            case 0: {
                ManageSubscriptionFragment fragment = this.fragment;
                NavigationHelper.getNavController(fragment).popBackStack();
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                // The package query parameter picks which app's subscriptions the page lists: this
                // app's own.
                Uri parse = Uri.parse(
                        "https://play.google.com/store/account/subscriptions?package=" + fragment.requireContext().getPackageName());
                fragment.startActivity(new Intent("android.intent.action.VIEW", parse));
                return;
            }
        }
    }
}
