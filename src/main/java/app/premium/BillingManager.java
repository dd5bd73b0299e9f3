/*
 * Runs Google Play subscription purchases for the app and records premium status in preferences.
 * connect or purchaseProduct create the shared BillingClient, and its purchase updates come back
 * to onPurchasesUpdated. That method passes good results to handlePurchases and turns errors into
 * posted messages and a false result. handlePurchases checks each purchase's signature,
 * acknowledges new purchases through AcknowledgeCallback and sets premium_user and premium_id for
 * purchases already acknowledged. launchPurchaseFlow maps a product id to an entry of the
 * purchases details list and opens the Play buy screen. All state is static, so the client,
 * listener and selected product are shared by every caller.
 */
package app.premium;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import callback.PurchaseCallback;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.example.zalvalix.app.MyApplication;

import connection.ConnectionListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

import receipts.AcknowledgeCallback;

import repository.BillingRepository;

import app.runner.DispatchRunnable;

import security.SignatureVerifier;

import storage.PreferenceStore;

/**
 * This singleton keeps all billing state in static fields and registers itself as the purchase
 * update listener of every BillingClient it creates. Kotlin callers reach its methods statically,
 * Java callers through INSTANCE.
 */
public final class BillingManager implements PurchasesUpdatedListener {
    /**
     * Stays null until connect or purchaseProduct builds a client; launchPurchaseFlow fails its
     * null check while it is null.
     */
    public static BillingClient billingClient;
    public static final BillingManager INSTANCE = new BillingManager();
    /**
     * Second name for the same object as INSTANCE.
     */
    public static final BillingManager instance = INSTANCE;
    /**
     * Fixed order, which handlePurchases and launchPurchaseFlow index into: 0 weekly_freetrial, 1
     * weekly.zalvalix, 2 monthly.zalvalix, 3 yearly.zalvalix.
     */
    public static final ArrayList productIds;
    /** The app's one preferences holder; repository and preferenceHolder are the same object. */
    public static final PreferenceStore prefs;
    public static final PreferenceStore repository;
    public static final PreferenceStore preferenceHolder;
    /**
     * Set by purchaseProduct on each call and kept until the next call replaces it, so results go
     * to the most recent caller.
     */
    public static PurchaseCallback listener;
    /** Every purchase result that reaches listener, for collectors such as PurchaseObserver. */
    public static final MutableSharedFlow purchaseResults = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
    /**
     * Starts as productIds.get(0) from the static block; purchaseProduct overwrites it only when
     * the client is already ready.
     */
    public static String selectedProductId;
    /**
     * Despite the name, launchPurchaseFlow reads ProductDetails entries from this list. While it is
     * null or too short, no flow is launched.
     */
    public static List purchases = null;

    public static BillingManager getInstance() {
        return INSTANCE;
    }

    public final PreferenceStore getPreferences() {
        return prefs;
    }

    /**
     * Response code 0 is OK and 7 is item already owned; both send the purchase list on to
     * handlePurchases. Code 1 is user cancel; any other code, or a null list, is reported with the
     * debug message.
     */
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List list) {
        int responseCode = billingResult.getResponseCode();
        if ((responseCode == 0 || responseCode == 7) && list != null) {
            // getClass() on the application instance acts as a null check and throws before any
            // work if the application is not yet set.
            MyApplication.instance.getClass();
            BillingManager.handlePurchases(MyApplication.instance, list, false);
        } else {
            if (responseCode == 1) {
                MyApplication.instance.getClass();
                BillingManager.postMessage(MyApplication.instance, "purchaseCancel");
            } else {
                MyApplication.instance.getClass();
                BillingManager.postMessage(MyApplication.instance, "Error " + billingResult.getDebugMessage());
            }
            // Only the failure paths call notifyPurchaseResult here; the OK path does not report a
            // result itself.
            BillingManager.notifyPurchaseResult(false);
        }
    }

    /**
     * Processes purchases in list order and sorts each by purchase state: 1 is purchased, 2 is
     * pending. isRestore controls only whether an already acknowledged purchase also posts
     * itemAlreadyPurchased.
     */
    public static void handlePurchases(Context activity, List list, boolean isRestore) {
        for (Purchase purchase : (List<Purchase>) list) {
            int fallbackState = 1;
            int purchaseState = purchase.getPurchaseState();
            PreferenceStore prefsA = BillingManager.prefs;
            if (purchaseState == 1) {
                String originalJson = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                boolean valid = false;
                try {
                    // An IOException from the verifier leaves valid false, the same as a failed
                    // check.
                    valid = SignatureVerifier.verifyPurchase(originalJson, signature);
                } catch (IOException ignored) {
                    // treated as an invalid signature
                }
                if (!valid) {
                    // Returns from the whole method, not just this purchase, so purchases later in
                    // the list are not handled.
                    return;
                }
                if (Intrinsics.areEqual(BillingManager.selectedProductId, BillingManager.productIds.get(0))) {
                    BillingManager.selectedProductId = "weekly_freetrial";
                } else if (Intrinsics.areEqual(BillingManager.selectedProductId, BillingManager.productIds.get(1))) {
                    BillingManager.selectedProductId = "weekly.zalvalix";
                } else if (Intrinsics.areEqual(BillingManager.selectedProductId, BillingManager.productIds.get(3))) {
                    BillingManager.selectedProductId = "yearly.zalvalix";
                } else if (Intrinsics.areEqual(BillingManager.selectedProductId, BillingManager.productIds.get(2))) {
                    BillingManager.selectedProductId = "monthly.zalvalix";
                }
                Log.d("TAG", "handlePurchases: " + BillingManager.selectedProductId);
                // A purchase not yet acknowledged is only acknowledged here; premium_user and
                // premium_id are not written for it in this pass.
                if (!purchase.isAcknowledged()) {
                    // The token is an empty string rather than null when the purchase JSON has
                    // none. Play then answers the acknowledgement with an error.
                    String token = purchase.getPurchaseToken();
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(token).build();
                    BillingClient billingClient = BillingManager.billingClient;
                    // With no client the acknowledgement is skipped without any message or result.
                    if (billingClient != null) {
                        AcknowledgeCallback activityC = new AcknowledgeCallback(purchase, isRestore, activity);
                        // The result reaches activityC on the main thread, whatever it is.
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, activityC);
                    }
                    continue;
                }
                Log.d("TAG1234", "handlePurchases: restore button ");
                // Stores the first product id of the purchase whether or not premium_user was
                // already set.
                prefsA.putString("premium_id", ((String) purchase.getProducts().get(0)).toString());
                // Traced cases: premium_user false and restore gives set true and post; already
                // true and restore gives post only; any case without restore continues silently
                // after the writes above.
                if (!((PreferenceStore) prefsA.primary).getBoolean("premium_user", false)) {
                    prefsA.putBoolean("premium_user", true);
                    if (!isRestore) {
                        continue;
                    }
                } else if (!isRestore) {
                    continue;
                }
                BillingManager.postMessage(activity, "itemAlreadyPurchased");
                continue;
            }
            String message;
            // A pending purchase clears premium_user and posts purchasePending.
            if (purchase.getPurchaseState() == 2) {
                prefsA.putBoolean("premium_user", false);
                message = "purchasePending";
            } else {
                if (purchase.getPurchaseState() == 2) {
                    fallbackState = 2;
                }
                if (fallbackState != 0) {
                    continue;
                }
                prefsA.putBoolean("premium_user", false);
                message = "purchaseStateUnknown";
            }
            BillingManager.postMessage(activity, message);
        }
    }

    /**
     * This method checks subscription support, builds the flow parameters for the chosen product
     * and launches the buy intent. Failures reach onPurchasesUpdated from the client, not thrown,
     * except for invalid product parameters.
     */
    public static void launchPurchaseFlow(Activity activity, String productId) {
        BillingClient billingClient = BillingManager.billingClient;
        Intrinsics.checkNotNull(billingClient);
        // check that subscriptions are supported
        BillingResult billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS);
        // Any response other than 0 returns without launching a flow or notifying listener.
        if (billingResult.getResponseCode() == 0) {
            // the details list is ordered differently from productIds
            Object productDetail = null;
            // The four branches map productIds index to details index as 0 to 2, 1 to 1, 2 to 0
            // and 3 to 3. For example, monthly.zalvalix with a four-entry list takes
            // detailsList.get(0).
            if (Intrinsics.areEqual(productId, BillingManager.productIds.get(0))) {
                List list = BillingManager.purchases;
                if (list != null && Integer.valueOf(list.size()).intValue() > 0) {
                    List detailsList = BillingManager.purchases;
                    Intrinsics.checkNotNull(detailsList);
                    productDetail = detailsList.get(2);
                }
            } else if (Intrinsics.areEqual(productId, BillingManager.productIds.get(1))) {
                List list = BillingManager.purchases;
                if (list != null && Integer.valueOf(list.size()).intValue() > 1) {
                    List detailsList = BillingManager.purchases;
                    Intrinsics.checkNotNull(detailsList);
                    productDetail = detailsList.get(1);
                }
            } else if (Intrinsics.areEqual(productId, BillingManager.productIds.get(2))) {
                List list = BillingManager.purchases;
                if (list != null && Integer.valueOf(list.size()).intValue() > 2) {
                    List detailsList = BillingManager.purchases;
                    Intrinsics.checkNotNull(detailsList);
                    productDetail = detailsList.get(0);
                }
            } else if (Intrinsics.areEqual(productId, BillingManager.productIds.get(3))) {
                List list = BillingManager.purchases;
                if (list != null && Integer.valueOf(list.size()).intValue() > 3) {
                    List detailsList = BillingManager.purchases;
                    Intrinsics.checkNotNull(detailsList);
                    productDetail = detailsList.get(3);
                }
            }

            // A product id that matches none of the four, or a list that is too short, leaves this
            // null, and nothing is launched.
            ProductDetails productDetailsActual = (ProductDetails) productDetail;
            if (productDetailsActual != null) {
                BillingFlowParams.ProductDetailsParams.Builder productDetail2 = BillingFlowParams.ProductDetailsParams.newBuilder();
                productDetail2.setProductDetails(productDetailsActual);

                List offers = productDetailsActual.getSubscriptionOfferDetails();
                ProductDetails.SubscriptionOfferDetails offerDetail;
                String choose;
                // Only the first subscription offer is used. Taking it from an empty offer list
                // would throw.
                if (offers != null && (offerDetail = (ProductDetails.SubscriptionOfferDetails) offers.get(0)) != null) {
                    choose = offerDetail.getOfferToken();
                } else {
                    choose = null;
                }
                // A product whose offer list is null leaves choose null, and this check throws
                // before the flow is built.
                Intrinsics.checkNotNull(choose);
                if (TextUtils.isEmpty(choose)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }

                productDetail2.setOfferToken(choose);
                List products = CollectionsKt.listOf(productDetail2.build());
                ArrayList productDetailsParamsList = new ArrayList<>(products);
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList).build();

                // launch the buy intent; a failure is delivered to onPurchasesUpdated as well
                billingClient = BillingManager.billingClient;
                if (billingClient != null) {
                    BillingResult flowResult = billingClient.launchBillingFlow(activity, flowParams);
                    Log.d("TAG1234", "launchBillingFlow: " + flowResult.getResponseCode());
                }
            }
        }
    }

    /**
     * Builds the client only once and reuses it on later calls, but starts a new connection each
     * time. The ConnectionListener carries isRestore and the context for its own handling.
     */
    public static void connect(Context activity, boolean isRestore) {
        if (BillingManager.billingClient == null) {
            // Pending purchases must be enabled for the client to be built, and the listener sends
            // purchase updates to onPurchasesUpdated.
            BillingClient.Builder config = BillingClient.newBuilder(activity).enablePendingPurchases();
            BillingClient client = config.setListener(INSTANCE).build();
            BillingManager.billingClient = client;
        }
        BillingClient billingClient2 = BillingManager.billingClient;
        Intrinsics.checkNotNull(billingClient2);
        billingClient2.startConnection(new ConnectionListener(isRestore, activity));
    }

    /**
     * Stores callback first so that any result, including an error from a later connection,
     * reaches it.
     */
    public static void purchaseProduct(FragmentActivity activity, String id, PurchaseCallback callback) {
        BillingManager.listener = callback;
        BillingClient billingClient = BillingManager.billingClient;
        // Only a ready client launches at once; in this branch selectedProductId is set before the
        // flow starts.
        if ((billingClient != null) && billingClient.isReady()) {
            BillingManager.selectedProductId = id;
            launchPurchaseFlow((Activity) activity, id);
        } else {
            // Builds a new client even if one exists but is not ready, which replaces the shared
            // client. The product id and activity travel into BillingRepository for use after the
            // connection.
            BillingClient.Builder config = BillingClient.newBuilder(activity).enablePendingPurchases();
            billingClient = config.setListener(INSTANCE).build();
            BillingManager.billingClient = billingClient;
            BillingRepository p = new BillingRepository(6, id, activity);
            billingClient.startConnection(p);
        }
    }

    /**
     * Checks the owned subscriptions again (connecting if needed), which sets or clears
     * premium_user.
     */
    public final void checkSubscriptionStatus() {
        connect(MyApplication.instance, false);
    }

    /**
     * Tells listener and the collectors of purchaseResults how the last purchase ended.
     */
    public static void notifyPurchaseResult(boolean success) {
        if (BillingManager.listener != null) {
            BillingManager.listener.onPurchaseResult(success);
        }
        // With replay 0 and one buffer slot that drops the oldest value, tryEmit never suspends. A
        // value emitted while no collector is active is not kept for later collectors.
        purchaseResults.tryEmit(success);
    }

    /**
     * Posts onto the main looper so callers on billing callback threads can send UI messages; each
     * call makes a new Handler.
     */
    public static void postMessage(Context context, String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DispatchRunnable(4, context, message));
    }

    static {
        // Runs when the class is first loaded, so MyApplication.instance must already be set, or
        // this getClass() call throws.
        MyApplication.instance.getClass();
        MyApplication application = MyApplication.instance;
        prefs = PreferenceStore.init(application);
        repository = prefs;
        preferenceHolder = prefs;
        String[] ss = {"weekly_freetrial", "weekly.zalvalix", "monthly.zalvalix", "yearly.zalvalix"};
        List productId2 = Arrays.asList(ss);
        productIds = new ArrayList<>(productId2);
        Object productIds1 = productIds.get(0);
        // Default product before any purchaseProduct call is weekly_freetrial.
        selectedProductId = (String) productIds1;
    }
}
