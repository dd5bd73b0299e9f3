// Stand-in for Play Billing (com.android.billingclient:billing, not served here):
// com.android.billingclient.api.AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
