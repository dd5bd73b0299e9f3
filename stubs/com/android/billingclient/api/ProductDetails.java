// Stand-in for Play Billing (com.android.billingclient:billing, not served here):
// com.android.billingclient.api.ProductDetails, read from the product JSON of the store's
// catalogue (see FakePlayStore).
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class ProductDetails {
    private final String json;
    private final JSONObject parsed;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;

    /**
     * Unlike Play Billing, which throws IllegalArgumentException when productId or type is empty,
     * this stub accepts such JSON and those getters then return empty strings.
     */
    ProductDetails(String json) throws JSONException {
        this.json = json;
        this.parsed = new JSONObject(json);
        JSONArray offers = parsed.optJSONArray("subscriptionOfferDetails");
        if (offers != null) {
            subscriptionOfferDetails = new ArrayList<>();
            for (int i = 0; i < offers.length(); i++) {
                subscriptionOfferDetails.add(new SubscriptionOfferDetails(offers.getJSONObject(i)));
            }
        } else {
            subscriptionOfferDetails = null;
        }
        JSONObject oneTime = parsed.optJSONObject("oneTimePurchaseOfferDetails");
        oneTimePurchaseOfferDetails = oneTime != null ? new OneTimePurchaseOfferDetails(oneTime) : null;
    }

    public String getProductId() {
        return parsed.optString("productId");
    }

    public String getProductType() {
        return parsed.optString("type");
    }

    public String getTitle() {
        return parsed.optString("title");
    }

    public String getName() {
        return parsed.optString("name");
    }

    public String getDescription() {
        return parsed.optString("description");
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ProductDetails && json.equals(((ProductDetails) other).json);
    }

    @Override
    public int hashCode() {
        return json.hashCode();
    }

    @Override
    public String toString() {
        return "ProductDetails{jsonString='" + json + "'}";
    }

    public static final class SubscriptionOfferDetails {
        private final String basePlanId;
        private final String offerId;
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(JSONObject offer) throws JSONException {
            basePlanId = offer.optString("basePlanId");
            String id = offer.optString("offerId");
            offerId = id.isEmpty() ? null : id;
            offerToken = offer.getString("offerIdToken");
            pricingPhases = new PricingPhases(offer.getJSONArray("pricingPhases"));
        }

        public String getBasePlanId() {
            return basePlanId;
        }

        public String getOfferId() {
            return offerId;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList = new ArrayList<>();

        PricingPhases(JSONArray phases) throws JSONException {
            for (int i = 0; i < phases.length(); i++) {
                pricingPhaseList.add(new PricingPhase(phases.getJSONObject(i)));
            }
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final String billingPeriod;
        private final int billingCycleCount;
        private final int recurrenceMode;

        PricingPhase(JSONObject phase) {
            formattedPrice = phase.optString("formattedPrice");
            priceAmountMicros = phase.optLong("priceAmountMicros");
            priceCurrencyCode = phase.optString("priceCurrencyCode");
            billingPeriod = phase.optString("billingPeriod");
            billingCycleCount = phase.optInt("billingCycleCount");
            recurrenceMode = phase.optInt("recurrenceMode");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public String getBillingPeriod() {
            return billingPeriod;
        }

        public int getBillingCycleCount() {
            return billingCycleCount;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;

        OneTimePurchaseOfferDetails(JSONObject offer) {
            formattedPrice = offer.optString("formattedPrice");
            priceAmountMicros = offer.optLong("priceAmountMicros");
            priceCurrencyCode = offer.optString("priceCurrencyCode");
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }
    }

    public @interface RecurrenceMode {
        int INFINITE_RECURRING = 1;
        int FINITE_RECURRING = 2;
        int NON_RECURRING = 3;
    }
}
