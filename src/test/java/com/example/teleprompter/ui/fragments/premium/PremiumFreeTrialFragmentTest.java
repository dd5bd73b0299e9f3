/*
 * Tests the free-trial page, which is opened from the drawer's subscription item after tapping the
 * profile icon. flowLaunched looks for the purchase flow by reading a log line from the app.
 * PlayStore.buy then reports a purchase, which the app records in PreferenceStore. The tests check
 * toasts, launched links, preference flags and the current navigation destination.
 */
package com.example.teleprompter.ui.fragments.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.MainFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import storage.PreferenceStore;
import testutil.AppTest;
import testutil.PlayStore;

/** The free-trial screen, which the drawer opens for a user without premium. */
public class PremiumFreeTrialFragmentTest extends AppTest {

    private void openTrialFromDrawer() {
        onboardingDone();
        start();
        ((MainFragment) screen()).getBinding().profileIcon.performClick();
        idle(500);
        activity.getBinding().navView.getMenu().performIdentifierAction(R.id.subscription, 0);
        idle(500);
        // The drawer action must land on the trial page before any of its buttons are looked up.
        assertEquals(R.id.premiumFreeTrialFragment, nav().getCurrentDestination().getId());
    }

    private boolean flowLaunched() {
        // Only this exact message counts; a different code after the colon does not.
        return ShadowLog.getLogsForTag("TAG1234").stream().anyMatch(log -> log.msg.equals("launchBillingFlow: 0"));
    }

    @Test
    public void showsTrialPriceRestoreFindsNothingAndTheTrialEndsThePageOnceBought() {
        openTrialFromDrawer();
        assertEquals("$2.99/Week after FREE 3 days trial", ((TextView) activity.findViewById(R.id.trialPriceTv)).getText().toString());

        activity.findViewById(R.id.premiumRestoreButton).performClick();
        idle(500);
        // Restore finds no purchase and says so in a toast.
        assertEquals("you are not premium user", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.premiumTermsButton).performClick();
        // getNextStartedActivity removes the intent it returns, so each link is checked right
        // after its own click.
        assertEquals("https://app-site.example/term-of-use/", shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.premiumPrivacyButton).performClick();
        assertEquals("https://app-site.example/zalvalix-privacy-policy/", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.findViewById(R.id.trialStartButton).performClick();
        waitFor("the purchase flow", this::flowLaunched);
        idle(500);
        // The first launch of the flow ends cancelled: no premium flag is set and the page stays
        // open.
        assertEquals("purchaseCancel", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceStore.prefs.getBoolean("premium_user", false));
        assertEquals(R.id.premiumFreeTrialFragment, nav().getCurrentDestination().getId());

        // Once a purchase of the trial product arrives, the app stores the flag and the product
        // id, then leaves for home.
        PlayStore.buy("weekly_freetrial", "token-trial");
        idle(500);
        assertTrue(PreferenceStore.prefs.getBoolean("premium_user", false));
        assertEquals("weekly_freetrial", PreferenceStore.prefs.getString("premium_id", null));
        assertEquals(R.id.mainFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void offlineTheTrialDoesNotStart() {
        openTrialFromDrawer();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection. Clearing the log ensures
        // flowLaunched only sees lines written after this point.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ShadowLog.clear();

        activity.findViewById(R.id.trialStartButton).performClick();
        idle(500);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(flowLaunched());

        // Back from the trial page returns to home.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        assertEquals(R.id.mainFragment, nav().getCurrentDestination().getId());
    }
}
