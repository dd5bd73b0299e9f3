package callback;

/**
 * Hears how a purchase started from a premium screen ended: true once it is bought and
 * acknowledged, false when the purchase flow failed or was cancelled.
 */
public interface PurchaseCallback {
    void onPurchaseResult(boolean success);
}
