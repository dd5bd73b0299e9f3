package repository;

import androidx.fragment.app.FragmentActivity;

import app.premium.BillingManager;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

import connection.ConnectionListener;

/**
 * Connection listener of a purchase that had to connect first (kind 6): once billing is
 * connected, it loads the plans' details and then launches the purchase flow for productId.
 */
public final class BillingRepository implements BillingClientStateListener {
    public final int kind;
    public final String productId;
    public final FragmentActivity activity;

    public BillingRepository(int kind, String productId, FragmentActivity activity) {
        this.kind = kind;
        this.productId = productId;
        this.activity = activity;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() != 0) {
            BillingManager.postMessage(this.activity, "Error " + billingResult.getDebugMessage());
            BillingManager.notifyPurchaseResult(false);
            return;
        }
        ConnectionListener.loadProductDetails(() -> {
            BillingManager.selectedProductId = this.productId;
            BillingManager.launchPurchaseFlow(this.activity, this.productId);
        });
    }

    @Override
    public final void onBillingServiceDisconnected() {
    }
}
