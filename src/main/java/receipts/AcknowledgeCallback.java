package receipts;

import android.content.Context;

import app.premium.BillingManager;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import storage.PreferenceStore;

/**
 * Ends the handling of a verified purchase once Play has its acknowledgement: only then is the
 * user premium. A restore announces the owned item; a new purchase goes back to the screen that
 * started it.
 */
public final class AcknowledgeCallback implements AcknowledgePurchaseResponseListener {
    public final Purchase purchase;
    public final boolean isRestore;
    public final Context context;

    public AcknowledgeCallback(Purchase purchase, boolean isRestore, Context context) {
        this.purchase = purchase;
        this.isRestore = isRestore;
        this.context = context;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        if (billingResult.getResponseCode() != 0) {
            BillingManager.postMessage(this.context, "Error " + billingResult.getDebugMessage());
            if (!this.isRestore) {
                BillingManager.notifyPurchaseResult(false);
            }
            return;
        }
        PreferenceStore prefs = BillingManager.prefs;
        prefs.putString("premium_id", this.purchase.getProducts().get(0));
        prefs.putBoolean("premium_user", true);
        if (this.isRestore) {
            BillingManager.postMessage(this.context, "itemAlreadyPurchased");
        } else {
            BillingManager.notifyPurchaseResult(true);
        }
    }
}
