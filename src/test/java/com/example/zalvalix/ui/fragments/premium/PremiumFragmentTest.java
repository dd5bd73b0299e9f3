package com.example.zalvalix.ui.fragments.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import app.premium.BillingManager;

import com.android.billingclient.api.FakePlayStore;
import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.MainFragment;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import security.SignatureVerifier;
import storage.PreferenceStore;
import testutil.AppTest;

public class PremiumFragmentTest extends AppTest {

    @After
    public void ownNothing() {
        FakePlayStore.clearPurchases();
        SignatureVerifier.base64PublicKey = "";
    }

    /** Home, then the drawer's subscription item, as the user opens the premium screens. */
    private void openSubscriptionFromDrawer() {
        ((MainFragment) screen()).getBinding().profileIcon.performClick();
        idle(500);
        activity.getBinding().navView.getMenu().performIdentifierAction(R.id.subscription, 0);
        idle(500);
    }

    private static String purchaseJson(String productId, String token, int state) {
        return "{\"orderId\":\"GPA.0001\",\"packageName\":\"com.example.teleprompter\",\"productId\":\""
                + productId + "\",\"purchaseTime\":1,\"purchaseState\":" + state + ",\"purchaseToken\":\""
                + token + "\",\"acknowledged\":false}";
    }

    /** Signs the purchase with a key made here (the app's licence key stands in as its public half). */
    private static void buyInStore(String json, boolean keyKnownToApp) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair signing = generator.generateKeyPair();
        KeyPair appKey = keyKnownToApp ? signing : generator.generateKeyPair();
        SignatureVerifier.base64PublicKey = Base64.encodeToString(appKey.getPublic().getEncoded(), Base64.NO_WRAP);
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(signing.getPrivate());
        signature.update(json.getBytes());
        FakePlayStore.setPurchase(json, Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
    }

    @Test
    public void premiumScreenShowsStorePricesAndBuyOrRestoreLeavesUserUnpaid() {
        onboardingDone();
        start();
        openSubscriptionFromDrawer();
        assertEquals(R.id.premiumFragment, nav().getCurrentDestination().getId());
        PremiumFragment premium = (PremiumFragment) screen();
        assertEquals("$4.49", premium.getBinding().weeklyPriceText.getText().toString());
        assertEquals("$8.99", premium.getBinding().monthlyPriceText.getText().toString());
        assertEquals("$44.99", premium.getBinding().yearlyPriceText.getText().toString());

        premium.getBinding().cardViewYearly.performClick();
        assertEquals("yearly.zalvalix", premium.productId);
        ShadowLog.clear();
        premium.getBinding().fifthActionView.performClick();
        idle(500);
        assertTrue(ShadowLog.getLogsForTag("TAG1234").stream().anyMatch(l -> l.msg.equals("launchBillingFlow: 0")));
        assertFalse(PreferenceStore.prefs.getBoolean("premium_user", false));
        assertEquals(R.id.premiumFragment, nav().getCurrentDestination().getId());

        premium.getBinding().secondActionView.performClick();
        idle(500);
        assertEquals("you are not premium user", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceStore.prefs.getBoolean("premium_user", false));

        premium.getBinding().thirdActionView.performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://app-site.example/zalvalix-privacy-policy/", privacy.getDataString());
        premium.getBinding().fourthActionView.performClick();
        assertEquals("https://app-site.example/term-of-use/", shadowOf(activity).getNextStartedActivity().getDataString());

        premium.getBinding().firstActionView.performClick();
        idle(500);
        assertEquals(R.id.mainFragment, nav().getCurrentDestination().getId());
    }

    @Test
    public void purchaseInStoreMakesUserPremiumAndDrawerThenManagesSubscription() throws Exception {
        onboardingDone();
        start();
        openSubscriptionFromDrawer();
        ((PremiumFragment) screen()).getBinding().fifthActionView.performClick();
        idle(500);
        buyInStore(purchaseJson("yearly.zalvalix", "token-1", 0), true);
        idle(500);
        assertTrue(PreferenceStore.prefs.getBoolean("premium_user", false));
        assertEquals("yearly.zalvalix", PreferenceStore.prefs.getString("premium_id", null));
        assertTrue(FakePlayStore.isAcknowledged("token-1"));
        // the purchase went through: the premium screen closes
        assertEquals(R.id.mainFragment, nav().getCurrentDestination().getId());

        openSubscriptionFromDrawer();
        assertEquals(R.id.manageSubscriptionFragment, nav().getCurrentDestination().getId());
        activity.findViewById(R.id.manageSubscriptionButton).performClick();
        Intent manage = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName(), manage.getDataString());
        activity.findViewById(R.id.manageBackArrowButton).performClick();
        idle(500);
        assertEquals(R.id.mainFragment, nav().getCurrentDestination().getId());
    }
}
