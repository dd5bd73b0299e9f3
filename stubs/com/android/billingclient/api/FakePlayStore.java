// Stand-in for Play Billing (com.android.billingclient:billing, not served here): the store the
// stand-in BillingClient talks to. It holds the catalogue the Play Console would serve for this
// app and the purchases the user owns. Nothing is owned unless a test calls setPurchase; a
// purchase flow started by the app ends unpaid (canceled).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FakePlayStore {
    private static final Map<String, String> catalogue = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static final Set<String> acknowledgedTokens = new HashSet<>();
    private static final List<BillingClientImpl> clients = new ArrayList<>();

    static {
        resetCatalogue();
    }

    private FakePlayStore() {
    }

    /** The app's subscriptions as listed in the store: one weekly plan with a 3-day free trial. */
    public static synchronized void resetCatalogue() {
        catalogue.clear();
        putProduct(subscription("weekly_freetrial", "Weekly with free trial", "weekly-trial",
                phase("Free", 0L, "P3D", 1, ProductDetails.RecurrenceMode.FINITE_RECURRING),
                phase("$2.99", 2990000L, "P1W", 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING)));
        putProduct(subscription("weekly.zalvalix", "Weekly", "weekly",
                phase("$4.49", 4490000L, "P1W", 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING)));
        putProduct(subscription("monthly.zalvalix", "Monthly", "monthly",
                phase("$8.99", 8990000L, "P1M", 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING)));
        putProduct(subscription("yearly.zalvalix", "Yearly", "yearly",
                phase("$44.99", 44990000L, "P1Y", 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING)));
    }

    /** Adds or replaces a product; json is a ProductDetails JSON with at least productId and type. */
    public static synchronized void putProduct(String json) {
        try {
            catalogue.put(new JSONObject(json).getString("productId"), json);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Not a product JSON: " + json, e);
        }
    }

    /**
     * For tests only: the user now owns this purchase, as if bought on another device or through
     * the purchase sheet. Connected clients hear of it through their PurchasesUpdatedListener,
     * and purchase queries return it from now on.
     */
    public static void setPurchase(String originalJson, String signature) throws JSONException {
        Purchase purchase = new Purchase(originalJson, signature);
        List<BillingClientImpl> listeners;
        synchronized (FakePlayStore.class) {
            owned.removeIf(p -> p.getPurchaseToken().equals(purchase.getPurchaseToken()));
            owned.add(purchase);
            listeners = new ArrayList<>(clients);
        }
        for (BillingClientImpl client : listeners) {
            client.deliverPurchase(purchase);
        }
    }

    /** For tests only: the user owns nothing again. */
    public static synchronized void clearPurchases() {
        owned.clear();
        acknowledgedTokens.clear();
    }

    public static synchronized boolean isAcknowledged(String purchaseToken) {
        return acknowledgedTokens.contains(purchaseToken);
    }

    static synchronized String productJson(String productId) {
        return catalogue.get(productId);
    }

    static synchronized boolean owns(String productId) {
        for (Purchase purchase : owned) {
            if (purchase.getProducts().contains(productId)) {
                return true;
            }
        }
        return false;
    }

    static synchronized List<Purchase> purchasesOfType(String productType) {
        List<Purchase> result = new ArrayList<>();
        for (Purchase purchase : owned) {
            for (String productId : purchase.getProducts()) {
                String json = catalogue.get(productId);
                if (json != null && productType.equals(typeOf(json))) {
                    result.add(purchase);
                    break;
                }
            }
        }
        return result;
    }

    static synchronized boolean acknowledge(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                acknowledgedTokens.add(purchaseToken);
                return true;
            }
        }
        return false;
    }

    static synchronized void connect(BillingClientImpl client) {
        if (!clients.contains(client)) {
            clients.add(client);
        }
    }

    static synchronized void disconnect(BillingClientImpl client) {
        clients.remove(client);
    }

    private static String typeOf(String json) {
        try {
            return new JSONObject(json).getString("type");
        } catch (JSONException e) {
            return null;
        }
    }

    private static String subscription(String productId, String name, String basePlanId, String... phases) {
        return "{\"productId\":\"" + productId + "\",\"type\":\"subs\",\"name\":\"" + name
                + "\",\"title\":\"" + name + " (Teleprompter)\",\"description\":\"" + name + " premium plan\","
                + "\"subscriptionOfferDetails\":[{\"basePlanId\":\"" + basePlanId + "\",\"offerIdToken\":\""
                + productId + ":" + basePlanId + "\",\"pricingPhases\":[" + String.join(",", phases) + "]}]}";
    }

    private static String phase(String formattedPrice, long micros, String period, int cycles, int recurrenceMode) {
        return "{\"formattedPrice\":\"" + formattedPrice + "\",\"priceAmountMicros\":" + micros
                + ",\"priceCurrencyCode\":\"USD\",\"billingPeriod\":\"" + period + "\",\"billingCycleCount\":"
                + cycles + ",\"recurrenceMode\":" + recurrenceMode + "}";
    }
}
