/*
 * Drives the premium and manage-subscription screens through the app's billing code. FakePlayStore
 * and PlayStore act as the store, and PreferenceStore.prefs holds the premium_user, premium_id and
 * free_attempts values that the tests read. One test walks the premium screen: store prices, the
 * scroll lock at the plans, a cancelled purchase, a restore that finds nothing, the policy and
 * terms links, and closing. Another buys a weekly plan and then opens subscription management from
 * the drawer. The last two check that a save with no free attempts waits for a purchase, and that
 * purchases which do not verify or are still pending grant nothing.
 */
package com.example.zalvalix.ui.fragments.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.android.billingclient.api.FakePlayStore;
import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.MainFragment;
import com.example.zalvalix.ui.fragments.VideoEditorFragment;
import com.example.zalvalix.utils.CustomScrollView;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import storage.PreferenceStore;
import testutil.AppTest;
import testutil.MediaStoreProvider;
import testutil.PlayStore;
import testutil.Videos;

/** Premium screen, reached from home, and manage-subscription screen, through the drawer. */
public class PremiumFragmentTest extends AppTest {

    /** Home's premium icon. */
    private void openPremiumFromHome() {
        ((MainFragment) screen()).getBinding().upgradeToPremium.performClick();
        idle(500);
    }

    /** Home, then the drawer's subscription item. */
    private void openSubscriptionFromDrawer() {
        ((MainFragment) screen()).getBinding().profileIcon.performClick();
        idle(500);
        // The drawer item is fired straight through the menu; flags 0 asks for no special
        // handling.
        activity.getBinding().navView.getMenu().performIdentifierAction(R.id.subscription, 0);
        idle(500);
    }

    private boolean flowLaunched() {
        // The purchase flow counts as launched once a log line under tag TAG1234 reads exactly
        // launchBillingFlow: 0.
        return ShadowLog.getLogsForTag("TAG1234").stream().anyMatch(log -> log.msg.equals("launchBillingFlow: 0"));
    }

    private boolean premium() {
        // premium_user defaults to false, so an unwritten flag reads as unpaid.
        return PreferenceStore.prefs.getBoolean("premium_user", false);
    }

    @Test
    public void showsStorePricesAndBuyOrRestoreLeavesUserUnpaid() {
        onboardingDone();
        start();
        openPremiumFromHome();
        assertEquals(R.id.premiumFragment, nav().getCurrentDestination().getId());
        PremiumFragment premium = (PremiumFragment) screen();
        assertEquals("$4.49", premium.getBinding().weeklyPriceText.getText().toString());
        assertEquals("$8.99", premium.getBinding().monthlyPriceText.getText().toString());
        assertEquals("$44.99", premium.getBinding().yearlyPriceText.getText().toString());

        // scrolling down stops once the plans reach the top
        CustomScrollView scroll = premium.getBinding().scrollView;
        scroll.scrollTo(0, 100000);
        // as the view root does on its next frame
        ReflectionHelpers.callInstanceMethod(scroll.getViewTreeObserver(), "dispatchOnScrollChanged");
        // The scroll listener leaves the position at the plans' top edge, which is planType's y,
        // and switches scrolling off.
        assertEquals((int) premium.getBinding().planType.getY(), scroll.getScrollY());
        assertFalse(scroll.scrollingEnabled);

        premium.getBinding().cardViewYearly.performClick();
        assertEquals("yearly.zalvalix", premium.productId);
        premium.getBinding().fifthActionView.performClick();
        waitFor("the purchase flow", this::flowLaunched);
        // idle lets the store's unpaid result reach the app before the toast is read.
        idle(500);
        // the store's sheet is left unpaid: the app's own cancel message
        assertEquals("purchaseCancel", ShadowToast.getTextOfLatestToast());
        assertFalse(premium());
        assertEquals(R.id.premiumFragment, nav().getCurrentDestination().getId());

        // secondActionView is restore; with nothing owned, it reports that the user is not
        // premium.
        premium.getBinding().secondActionView.performClick();
        idle(500);
        assertEquals("you are not premium user", ShadowToast.getTextOfLatestToast());
        assertFalse(premium());

        premium.getBinding().thirdActionView.performClick();
        // The privacy policy opens as an ACTION_VIEW intent, and the terms link after it is
        // checked the same way.
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://app-site.example/zalvalix-privacy-policy/", privacy.getDataString());
        premium.getBinding().fourthActionView.performClick();
        assertEquals("https://app-site.example/term-of-use/", shadowOf(activity).getNextStartedActivity().getDataString());

        // firstActionView closes the screen and goes back to home.
        premium.getBinding().firstActionView.performClick();
        idle(500);
        assertEquals(R.id.mainFragment, nav().getCurrentDestination().getId());
        // closed, the screen no longer hears the window's scrolling (its listener would hand the
        // scroll view its binding again)
        scroll.setBinding(null);
        ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewTreeObserver(), "dispatchOnScrollChanged");
        assertNull(scroll.binding);
    }

    @Test
    public void purchaseMakesUserPremiumAndDrawerThenManagesSubscription() {
        onboardingDone();
        start();
        openPremiumFromHome();
        ((PremiumFragment) screen()).getBinding().fifthActionView.performClick();
        idle(500);
        // PlayStore.buy completes the launched flow as a paid weekly purchase with this token.
        PlayStore.buy("weekly.zalvalix", "token-1");
        idle(500);
        assertTrue(premium());
        assertEquals("weekly.zalvalix", PreferenceStore.prefs.getString("premium_id", null));
        // The app acknowledges the purchase token with the store.
        assertTrue(FakePlayStore.isAcknowledged("token-1"));
        // the purchase went through: the premium screen closes and home hides its premium button
        assertEquals(R.id.mainFragment, nav().getCurrentDestination().getId());
        assertEquals(View.GONE, ((MainFragment) screen()).getBinding().btnPremium.getVisibility());

        openSubscriptionFromDrawer();
        assertEquals(R.id.manageSubscriptionFragment, nav().getCurrentDestination().getId());
        activity.findViewById(R.id.manageSubscriptionButton).performClick();
        Intent manage = shadowOf(activity).getNextStartedActivity();
        // The button opens the store's subscriptions page for this app's package.
        assertEquals("https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName(), manage.getDataString());
        activity.findViewById(R.id.manageBackArrowButton).performClick();
        idle(500);
        assertEquals(R.id.mainFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void withoutFreeAttemptsSavingAVideoWaitsForAPurchase() {
        MediaStoreProvider media = MediaStoreProvider.install();
        onboardingDone();
        // With zero free attempts and no purchase, the editor's save must go to the premium
        // screen.
        PreferenceStore.prefs.putInt("free_attempts", 0);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        start();
        File recording = Videos.make(new File(activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Zalvalix20261216_101010.mp4"), 1, false);
        activity.getViewModel().selectedUri = Uri.fromFile(recording);
        nav().navigate(R.id.videoListFragment);
        idle(500);
        VideoEditorFragment editor = (VideoEditorFragment) screen();

        editor.getBinding().saveVideoBtn.performClick();
        idle(500);
        assertEquals(R.id.premiumFragment, nav().getCurrentDestination().getId());
        ((PremiumFragment) screen()).getBinding().fifthActionView.performClick();
        idle(500);
        PlayStore.buy("monthly.zalvalix", "token-2");
        idle(500);
        // A purchase made from here returns to the editor, unlike the purchase from home, which
        // goes back home.
        assertEquals(R.id.videoEditorFragment, nav().getCurrentDestination().getId());

        idle(3000);
        editor.getBinding().saveVideoBtn.performClick();
        // With the purchase stored, save starts at once and shows its Saving Video state.
        assertTrue(editor.savingInProgress);
        assertEquals("Saving Video", editor.getBinding().savingText.getText().toString());
        waitFor("the save", () -> !editor.savingInProgress);
        try (Cursor saved = media.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[] {"_display_name"}, null, null, null)) {
            assertTrue(saved.moveToFirst());
            // Saved from the editor, the video gets a gallery name that starts with zalvalix.
            assertTrue(saved.getString(0).startsWith("zalvalix"));
        }
        // A paid save leaves the free attempt count at 0 rather than spending it.
        assertEquals(0, PreferenceStore.prefs.getInt("free_attempts", -1));
    }

    @Test
    public void purchasesThatDoNotVerifyOrArePendingLeaveUserUnpaid() {
        onboardingDone();
        start();
        openPremiumFromHome();
        // The first purchase handed to the app is neither granted nor acknowledged.
        PlayStore.own(PlayStore.purchaseJson("yearly.zalvalix", "token-3", 0), false);
        idle(500);
        assertFalse(premium());
        assertFalse(FakePlayStore.isAcknowledged("token-3"));

        PlayStore.own(PlayStore.purchaseJson("yearly.zalvalix", "token-4", 4), true);
        idle(500);
        assertFalse(premium());
        // The second purchase only brings up the app's pending message, and the premium screen
        // stays open.
        assertEquals("purchasePending", ShadowToast.getTextOfLatestToast());
        assertEquals(R.id.premiumFragment, nav().getCurrentDestination().getId());
    }
}
