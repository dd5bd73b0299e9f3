package app.callback;

import app.flow.MultiLambda;

import callback.PurchaseCallback;

/**
 * Purchase callback whose body is picked by kind: 2 for PremiumFragment, 3 for
 * PremiumFreeTrialFragment. Both hand the result to MultiLambda's case of the same kind.
 */
public final class MultiCallback implements PurchaseCallback {
    public final Object fragment;
    public final int kind;

    public MultiCallback(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onPurchaseResult(boolean success) {
        new MultiLambda(this.fragment, this.kind).invoke(success, null);
    }
}
