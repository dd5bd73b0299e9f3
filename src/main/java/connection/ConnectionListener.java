/*
 * Reacts to the billing client's setup result. On success it starts two asynchronous queries on
 * BillingManager.billingClient. Product details are sorted into BillingManager.purchases and
 * turned into prices stored under fixed keys in BillingManager.prefs. Owned subscriptions go to
 * PremiumStatusUpdater. The two callbacks may finish in either order. On failure the code only
 * writes a log line, and shows a message when the check came from restore.
 */
package connection;

import android.content.Context;
import android.util.Log;

import app.premium.BillingManager;
import app.premium.PremiumStatusUpdater;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Once billing is connected: loads the plans' details and prices, then checks which
 * subscriptions the user owns, which sets or clears the premium flag. isRestore is the restore
 * button's check, which reports what it found.
 */
public final class ConnectionListener implements BillingClientStateListener {
    /**
     * Also passed on to PremiumStatusUpdater, so the purchase check knows it was a restore.
     */
    public final boolean isRestore;
    public final Context context;

    public ConnectionListener(boolean isRestore, Context context) {
        this.isRestore = isRestore;
        this.context = context;
    }

    @Override
    public final void onBillingSetupFinished(BillingResult billingResult) {
        // Code 0 is BillingClient.BillingResponseCode.OK. Any other code ends setup here, before
        // any query is made.
        if (billingResult.getResponseCode() != 0) {
            Log.d("TAG1234", "onBillingSetupFinished: " + billingResult.getDebugMessage());
            if (this.isRestore) {
                BillingManager.postMessage(this.context, "Error " + billingResult.getDebugMessage());
            }
            return;
        }
        // No follow-up action is needed after the details load during setup.
        loadProductDetails(null);
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build();
        // Queries subscriptions only. A new PremiumStatusUpdater handles the result with the same
        // context and restore flag.
        BillingManager.billingClient.queryPurchasesAsync(params, new PremiumStatusUpdater(this.context, this.isRestore)::handleBillingResult);
    }

    @Override
    public final void onBillingServiceDisconnected() {
        // Only logged; no reconnect is started here.
        Log.d("TAG1234", "onBillingServiceDisconnected");
    }

    /**
     * Fills BillingManager.purchases with the plans' details, sorted by product id as
     * launchPurchaseFlow's index mapping expects, stores each plan's price for the premium
     * screens, then runs then (if any).
     */
    public static void loadProductDetails(Runnable then) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        // One SUBS product entry per id; the cast requires every element of productIds to be a
        // String.
        for (Object productId : BillingManager.productIds) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId((String) productId).setProductType(BillingClient.ProductType.SUBS).build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        BillingManager.billingClient.queryProductDetailsAsync(params, (billingResult, detailsList) -> {
            // On failure, purchases and the stored prices keep their earlier values, and then is
            // not run.
            if (billingResult.getResponseCode() != 0) {
                Log.d("TAG1234", "queryProductDetails: " + billingResult.getDebugMessage());
                return;
            }
            List<ProductDetails> sorted = new ArrayList<>(detailsList);
            // String order on ids. Example: monthly.zalvalix, weekly.zalvalix, weekly_freetrial,
            // yearly.zalvalix sort in that order, since '.' comes before '_'.
            sorted.sort(Comparator.comparing(ProductDetails::getProductId));
            BillingManager.purchases = sorted;
            for (ProductDetails details : sorted) {
                storePrice(details);
            }
            if (then != null) {
                then.run();
            }
        });
    }

    /**
     * The paid plans store their first price; the free-trial plan stores the price charged after
     * the trial, its last pricing phase.
     */
    private static void storePrice(ProductDetails details) {
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        // A product with no subscription offers, or with no pricing phases, stores no price.
        if (offers == null || offers.isEmpty()) {
            return;
        }
        // Only the first offer's phases are read.
        List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        if (phases.isEmpty()) {
            return;
        }
        String key;
        String price = phases.get(0).getFormattedPrice();
        switch (details.getProductId()) {
            case "weekly_freetrial":
                key = "weeklyPriceAfterTrial";
                // For the trial plan the last phase is the recurring charge. With a free phase
                // followed by a weekly charge, the weekly charge is stored.
                price = phases.get(phases.size() - 1).getFormattedPrice();
                break;
            case "weekly.zalvalix":
                key = "weeklyPrice";
                break;
            case "monthly.zalvalix":
                key = "monthlyPrice";
                break;
            case "yearly.zalvalix":
                key = "yearlyPrice";
                break;
            default:
                // A product id outside the four known ones stores nothing.
                return;
        }
        BillingManager.prefs.putString(key, price);
    }
}
