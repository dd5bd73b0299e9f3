// Stand-in for Play Billing (com.android.billingclient:billing, not served here):
// com.android.billingclient.api.Purchase, read from the purchase JSON Play signs.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Purchase {
    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        String orderId = json.optString("orderId");
        return orderId.isEmpty() ? null : orderId;
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public List<String> getProducts() {
        ArrayList<String> products = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.optString("productId"));
        }
        return products;
    }

    public long getPurchaseTime() {
        return json.optLong("purchaseTime");
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    /** A raw purchaseState of 4 is pending (2); anything else, or none, is purchased (1). */
    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) != 4 ? PurchaseState.PURCHASED : PurchaseState.PENDING;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    public boolean isAutoRenewing() {
        return json.optBoolean("autoRenewing");
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Purchase
                && originalJson.equals(((Purchase) other).originalJson)
                && signature.equals(((Purchase) other).signature);
    }

    @Override
    public int hashCode() {
        return originalJson.hashCode();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    public @interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }
}
