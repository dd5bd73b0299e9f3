// Stand-in for Play Billing (com.android.billingclient:billing, not served here):
// com.android.billingclient.api.BillingClientStateListener.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
