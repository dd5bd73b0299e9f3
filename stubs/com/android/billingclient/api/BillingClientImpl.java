// Stand-in for Play Billing (com.android.billingclient:billing, not served here): the client
// behind BillingClient, answering from FakePlayStore. Every answer reaches its listener on the
// main thread, as Play Billing delivers them.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class BillingClientImpl extends BillingClient {
    private final Context context;
    final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    BillingClientImpl(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    private static BillingResult disconnected() {
        return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        // Play Billing binds to its service asynchronously, and isReady() stays false until that
        // is done; this stub is ready as soon as startConnection returns, before
        // onBillingSetupFinished runs, and it never keeps the listener, so
        // onBillingServiceDisconnected is never called.
        ready = true;
        FakePlayStore.connect(this);
        BillingResult ok = BillingResult.of(BillingResponseCode.OK, "");
        mainHandler.post(() -> listener.onBillingSetupFinished(ok));
    }

    @Override
    public void endConnection() {
        ready = false;
        FakePlayStore.disconnect(this);
    }

    @Override
    public BillingResult isFeatureSupported(String feature) {
        if (!ready) {
            return disconnected();
        }
        if (FeatureType.SUBSCRIPTIONS.equals(feature) || FeatureType.SUBSCRIPTIONS_UPDATE.equals(feature)
                || FeatureType.PRODUCT_DETAILS.equals(feature)) {
            return BillingResult.of(BillingResponseCode.OK, "");
        }
        return BillingResult.of(BillingResponseCode.FEATURE_NOT_SUPPORTED, "Feature not supported: " + feature);
    }

    /**
     * On success Play would now show its purchase sheet; this store shows none: the flow ends
     * unpaid at once, as when the user closes the sheet (USER_CANCELED, no purchases). Failures go
     * to the listener too, as with Play.
     */
    @Override
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result;
        if (!ready) {
            result = disconnected();
        } else {
            String productId = params.productDetailsParamsList.get(0).productDetails.getProductId();
            if (FakePlayStore.productJson(productId) == null) {
                result = BillingResult.of(BillingResponseCode.ITEM_UNAVAILABLE, "Item is not available for purchase: " + productId);
            } else if (FakePlayStore.owns(productId)) {
                result = BillingResult.of(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned: " + productId);
            } else {
                BillingResult canceled = BillingResult.of(BillingResponseCode.USER_CANCELED, "User canceled the purchase.");
                mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(canceled, null));
                return BillingResult.of(BillingResponseCode.OK, "");
            }
        }
        BillingResult failure = result;
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(failure, null));
        return result;
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        BillingResult result;
        if (!ready) {
            result = disconnected();
        } else if (params.getPurchaseToken().isEmpty()) {
            result = BillingResult.of(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.");
        } else if (!FakePlayStore.acknowledge(params.getPurchaseToken())) {
            result = BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with this token.");
        } else {
            result = BillingResult.of(BillingResponseCode.OK, "");
        }
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    @Override
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onProductDetailsResponse(disconnected(), Collections.emptyList()));
            return;
        }
        List<ProductDetails> details = new ArrayList<>();
        try {
            for (QueryProductDetailsParams.Product product : params.productList) {
                String json = FakePlayStore.productJson(product.productId);
                if (json != null) {
                    ProductDetails productDetails = new ProductDetails(json);
                    if (productDetails.getProductType().equals(product.productType)) {
                        details.add(productDetails);
                    }
                }
            }
        } catch (JSONException e) {
            BillingResult error = BillingResult.of(BillingResponseCode.ERROR, "Error trying to decode details JSON.");
            mainHandler.post(() -> listener.onProductDetailsResponse(error, Collections.emptyList()));
            return;
        }
        BillingResult ok = BillingResult.of(BillingResponseCode.OK, "");
        mainHandler.post(() -> listener.onProductDetailsResponse(ok, details));
    }

    @Override
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        if (!ready) {
            mainHandler.post(() -> listener.onQueryPurchasesResponse(disconnected(), Collections.emptyList()));
            return;
        }
        List<Purchase> purchases = FakePlayStore.purchasesOfType(params.productType);
        BillingResult ok = BillingResult.of(BillingResponseCode.OK, "");
        mainHandler.post(() -> listener.onQueryPurchasesResponse(ok, purchases));
    }

    /**
     * Play Billing has no such method: this package-private hook reports one purchase with OK to
     * the purchases listener, as Play reports a completed purchase flow.
     */
    void deliverPurchase(Purchase purchase) {
        BillingResult ok = BillingResult.of(BillingResponseCode.OK, "");
        List<Purchase> list = new ArrayList<>(Collections.singletonList(purchase));
        mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(ok, list));
    }
}
