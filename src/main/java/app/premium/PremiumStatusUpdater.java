/*
 * Turns a purchase query result into the stored premium flag. It clears the flag on failure or
 * when there are no purchases, and otherwise delegates to BillingManager.handlePurchases.
 */
package app.premium;

import android.content.Context;

import com.android.billingclient.api.BillingResult;

import java.util.List;

/**
 * Checks a purchase query result and updates the stored premium flag.
 */
public final class PremiumStatusUpdater {

    public final Context context;
    /**
     * Controls whether user-facing messages are posted.
     */
    public final boolean showMessages;

    public PremiumStatusUpdater(Context context, boolean showMessages) {
        this.context = context;
        this.showMessages = showMessages;
    }

    public final void handleBillingResult(BillingResult billingResult, List list) {
        Context context = this.context;

        int responseCode = billingResult.getResponseCode();
        boolean showMessages = this.showMessages;

        // Response code 0 is the billing OK code. list is read only in that case, so a null list
        // throws only when the query succeeded.
        if (responseCode != 0 || list.isEmpty()) {
            if (showMessages) {
                BillingManager billingManager = BillingManager.INSTANCE;
                BillingManager.postMessage(context, "you are not premium user");
            }
            BillingManager.prefs.putBoolean("premium_user", false);
        } else {
            BillingManager billingManager = BillingManager.INSTANCE;
            BillingManager.handlePurchases(context, list, showMessages);
        }
    }
}
