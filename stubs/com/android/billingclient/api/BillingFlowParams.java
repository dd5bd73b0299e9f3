// Stand-in for Play Billing (com.android.billingclient:billing, not served here):
// com.android.billingclient.api.BillingFlowParams, with the checks its builders make.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class BillingFlowParams {
    final List<ProductDetailsParams> productDetailsParamsList;

    private BillingFlowParams(List<ProductDetailsParams> productDetailsParamsList) {
        this.productDetailsParamsList = productDetailsParamsList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<ProductDetailsParams> productDetailsParamsList;

        public Builder setProductDetailsParamsList(List<ProductDetailsParams> productDetailsParamsList) {
            this.productDetailsParamsList = new ArrayList<>(productDetailsParamsList);
            return this;
        }

        public BillingFlowParams build() {
            if (productDetailsParamsList == null || productDetailsParamsList.isEmpty()) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }
            ProductDetailsParams first = productDetailsParamsList.get(0);
            for (ProductDetailsParams params : productDetailsParamsList) {
                if (params == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                String type = params.productDetails.getProductType();
                if (!type.equals(first.productDetails.getProductType()) && !type.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }
            return new BillingFlowParams(productDetailsParamsList);
        }
    }

    public static final class ProductDetailsParams {
        final ProductDetails productDetails;
        final String offerToken;

        private ProductDetailsParams(ProductDetails productDetails, String offerToken) {
            this.productDetails = productDetails;
            this.offerToken = offerToken;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {
            private ProductDetails productDetails;
            private String offerToken;

            public Builder setProductDetails(ProductDetails productDetails) {
                this.productDetails = productDetails;
                return this;
            }

            public Builder setOfferToken(String offerToken) {
                if (offerToken == null || offerToken.isEmpty()) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }
                this.offerToken = offerToken;
                return this;
            }

            public ProductDetailsParams build() {
                if (productDetails == null) {
                    throw new IllegalArgumentException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                if (productDetails.getSubscriptionOfferDetails() != null && offerToken == null) {
                    throw new IllegalArgumentException("offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }
                return new ProductDetailsParams(productDetails, offerToken);
            }
        }
    }
}
