package app.premium;

import acknowledge.AcknowledgeRequest;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import application.ApplicationAccess;

import arrays.ArrayCollection;

import billing.BillingConnection;
import billing.BillingEventLogger;
import billing.BillingOutcome;
import billing.BillingTask;
import billing.BuyIntentTask;
import billing.ProductInfo;
import billing.ProductParams;
import billing.PurchaseUpdateListener;
import billing.StandardResults;
import billing.SubscriptionOffer;

import callback.PurchaseCallback;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.example.zalvalix.app.MyApplication;
import com.google.android.gms.internal.play_billing.zzaa;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzfz;
import com.google.android.gms.internal.play_billing.zzga;
import com.google.android.gms.internal.play_billing.zzgd;
import com.google.android.gms.internal.play_billing.zzge;
import com.google.android.gms.internal.play_billing.zzgg;
import com.google.android.gms.internal.play_billing.zzgk;
import com.google.android.gms.internal.play_billing.zzgz;
import com.google.android.gms.internal.play_billing.zzhb;

import config.BillingClientConfig;

import connection.ConnectionListener;

import flow.FlowParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlinruntime.Intrinsics;

import lists.ListFactory;

import org.json.JSONObject;

import params.UpdateOptions;

import receipts.AcknowledgeCallback;

import repository.BillingRepository;

import app.runner.DispatchRunnable;

import security.SignatureVerifier;

import storage.PreferenceStore;

import tasks.TaskRunnable;

/**
 * This singleton keeps all billing state in static fields and registers itself as the purchase
 * update listener of every BillingConnection it creates.
 */
public final class BillingManager implements PurchaseUpdateListener {
    /**
     * This stays null until connect or purchaseProduct creates a client. launchPurchaseFlow
     * requires it to be non-null.
     */
    public static BillingConnection billingClient;
    public static final BillingManager INSTANCE = new BillingManager();
    public static final ArrayList productIds;
    public static final BillingRepository prefs;
    public static PurchaseCallback listener;
    public static String selectedProductId;
    /**
     * Despite the name, launchPurchaseFlow reads ProductInfo entries from this list. While it is
     * null or too short, no flow is launched.
     */
    public static List purchases = null;

    @Override
    public final void onPurchasesUpdated(BillingOutcome billingResult, List list) {
        int responseCode = billingResult.responseCode;
        // Codes 0 and 7 both go to handlePurchases, but only with a non-null list. A null list
        // with code 0 falls through to the generic error message.
        if ((responseCode == 0 || responseCode == 7) && list != null) {
            MyApplication.Companion.getClass();
            BillingManager.handlePurchases(ApplicationAccess.getApplication(), list, false);
        } else {
            // Only code 1 is reported as a cancellation. Every other code shows its debug message.
            if (responseCode == 1) {
                MyApplication.Companion.getClass();
                BillingManager.postMessage(ApplicationAccess.getApplication(), "purchaseCancel");
            } else {
                MyApplication.Companion.getClass();
                BillingManager.postMessage(ApplicationAccess.getApplication(), "Error " + billingResult.debugMessage);
            }
        }
    }

    /**
     * This method verifies, acknowledges and records each purchase, and posts status messages to
     * the given context. isRestore controls whether an already owned item is announced.
     */
    public static void handlePurchases(Context activity, List list, boolean isRestore) {
        for (Purchase purchase : (List<Purchase>) list) {
            JSONObject stateJson = purchase.c;
            int fallbackState = 1;
            // The raw purchaseState 4 maps to 2, the pending state, and any other value maps to 1,
            // the purchased state. A missing field defaults to 1, so it counts as purchased.
            int purchaseState = stateJson.optInt("purchaseState", 1) != 4 ? 1 : 2;
            JSONObject jsonObject = purchase.c;
            BillingRepository prefsA = BillingManager.prefs;
            if (purchaseState == 1) {
                String originalJson = purchase.a;
                String signature = purchase.b;
                boolean valid = false;
                try {
                    valid = SignatureVerifier.verifyPurchase(originalJson, signature);
                } catch (IOException ignored) {
                    // treated as an invalid signature
                }
                // An invalid or unverifiable signature returns from the whole method. Any
                // purchases later in the list are not processed in this call.
                if (!valid) {
                    return;
                }
                if (Intrinsics.areEqual(BillingManager.selectedProductId, BillingManager.productIds.get(0))) {
                    BillingManager.selectedProductId = "monthly.zalvalix";
                } else if (Intrinsics.areEqual(BillingManager.selectedProductId, BillingManager.productIds.get(1))) {
                    BillingManager.selectedProductId = "weekly.zalvalix";
                } else if (Intrinsics.areEqual(BillingManager.selectedProductId, BillingManager.productIds.get(3))) {
                    BillingManager.selectedProductId = "yearly.zalvalix";
                } else if (Intrinsics.areEqual(BillingManager.selectedProductId, BillingManager.productIds.get(2))) {
                    BillingManager.selectedProductId = "weekly_freetrial";
                }
                Log.d("TAG", "handlePurchases: " + BillingManager.selectedProductId);
                // A missing "acknowledged" field defaults to true, so such a purchase skips
                // acknowledgement and grants premium straight away. An unacknowledged purchase
                // takes the branch below and always ends in continue, so premium_id and
                // premium_user are not written here for it; activityC receives the outcome.
                if (!jsonObject.optBoolean("acknowledged", true)) {
                    // optString returns an empty string rather than null when both keys are
                    // absent. A missing token is therefore caught by the isEmpty check further
                    // down and reported as INVALID_TOKEN.
                    String token = jsonObject.optString("token", jsonObject.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    AcknowledgeRequest acknowledgePurchaseParams = new AcknowledgeRequest();
                    acknowledgePurchaseParams.purchaseToken = token;
                    BillingConnection billingClient = BillingManager.billingClient;
                    // Without a client the acknowledgement is skipped, and nothing is reported for
                    // this purchase.
                    if (billingClient != null) {
                        AcknowledgeCallback activityC = new AcknowledgeCallback(purchase, isRestore, activity);
                        BillingOutcome billingResult;
                        zzga failureEvent;
                        if (!billingClient.isReady()) {
                            billingResult = StandardResults.SERVICE_DISCONNECTED;
                            failureEvent = BillingEventLogger.failure(2, 3, billingResult);
                        } else {
                            int code;
                            // The operation type 3 is passed to every acknowledge event. Codes 26,
                            // 27 and 25 tell an empty token, missing API support and a failed
                            // submit apart.
                            if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                                zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                                billingResult = StandardResults.INVALID_TOKEN;
                                code = 26;
                            } else if (!billingClient.apiLevel9Supported) {
                                billingResult = StandardResults.ACKNOWLEDGE_UNSUPPORTED;
                                code = 27;
                            } else {
                                // A non-null Future means the acknowledge task was queued with a
                                // 30000 ms timeout, and its result reaches activityC from that
                                // task. Skipping the synchronous failure report below stops the
                                // callback from firing twice.
                                if (billingClient.submitTask(
                                        new BillingTask(billingClient, acknowledgePurchaseParams, activityC, 3),
                                        30000L,
                                        new TaskRunnable(10, billingClient, activityC),
                                        billingClient.resolveHandler()) != null) {
                                    continue;
                                }
                                billingResult = billingClient.currentFailure();
                                code = 25;
                            }
                            failureEvent = BillingEventLogger.failure(code, 3, billingResult);
                        }
                        // Every path that did not queue the task logs a failure and then calls the
                        // callback itself. This way the acknowledge callback runs on each of these
                        // paths.
                        billingClient.logFailure(failureEvent);
                        activityC.onAcknowledgeResponse(billingResult);
                    }
                    continue;
                }
                Log.d("TAG1234", "handlePurchases: restore button ");
                // premium_id is overwritten for each verified, acknowledged purchase, so the last
                // one in the list wins.
                prefsA.putString("premium_id", ((String) purchase.a().get(0)).toString());
                // premium_user is set true once. The "itemAlreadyPurchased" message is posted only
                // during a restore, whether or not the flag was already set.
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
            if ((jsonObject.optInt("purchaseState", 1) != 4 ? 1 : 2) == 2) {
                // A pending purchase turns premium off and reports purchasePending.
                prefsA.putBoolean("premium_user", false);
                message = "purchasePending";
            } else {
                if (jsonObject.optInt("purchaseState", 1) == 4) {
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
     * and launches the buy intent. Failures are logged and passed to deliverResult, not thrown,
     * except for invalid product parameters.
     */
    public static void launchPurchaseFlow(Activity activity, String productId) {
        BillingConnection billingClient = BillingManager.billingClient;
        // A flow can only be launched after connect or purchaseProduct has created the client.
        Intrinsics.checkNotNull(billingClient);
        BillingOutcome billingResult;
        // check that subscriptions are supported and log the outcome
        if (!billingClient.isReady()) {
            billingResult = StandardResults.SERVICE_DISCONNECTED;
            if (billingResult.responseCode != 0) {
                billingClient.logFailure(BillingEventLogger.failure(2, 5, billingResult));
            } else {
                billingClient.logSuccess(BillingEventLogger.success(5));
            }
        } else {
            BillingOutcome okResult = StandardResults.SUCCESS;
            billingResult = billingClient.subscriptionsSupported
                    ? StandardResults.FEATURE_SUPPORTED
                    : StandardResults.SUBSCRIPTIONS_UNSUPPORTED;
            if (billingResult.responseCode != 0) {
                int eventVersion = BillingEventLogger.eventVersion;
                zzga failureEvent;
                try {
                    zzfz eventBuilder = zzga.zzy();
                    zzgg statusBuilder = zzgk.zzy();
                    statusBuilder.zzn(billingResult.responseCode);
                    statusBuilder.zzm(billingResult.debugMessage);
                    statusBuilder.zzo(9);
                    eventBuilder.zzl(statusBuilder);
                    eventBuilder.zzn(5);
                    zzgz detailsBuilder = zzhb.zzy();
                    detailsBuilder.zzl(2);
                    eventBuilder.zzm((zzhb) detailsBuilder.zzf());
                    failureEvent = (zzga) eventBuilder.zzf();
                } catch (Exception e) {
                    zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                    failureEvent = null;
                }
                billingClient.logFailure(failureEvent);
            } else {
                int eventVersion = BillingEventLogger.eventVersion;
                zzge successEvent;
                try {
                    zzgd eventBuilder = zzge.zzy();
                    eventBuilder.zzm(5);
                    zzgz detailsBuilder = zzhb.zzy();
                    detailsBuilder.zzl(2);
                    eventBuilder.zzl((zzhb) detailsBuilder.zzf());
                    successEvent = (zzge) eventBuilder.zzf();
                } catch (Exception e) {
                    zzb.zzl("BillingLogger", "Unable to create logging payload", e);
                    successEvent = null;
                }
                billingClient.logSuccess(successEvent);
            }
        }
        // Any non-zero result from the support check ends the method here, with no purchase
        // attempted.
        if (billingResult.responseCode == 0) {
            // the details list is ordered differently from productIds
            Object productDetail = null;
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

            ProductInfo productDetailsActual = (ProductInfo) productDetail;
            // With no matching details the method returns silently, and no result is posted to the
            // caller.
            if (productDetailsActual != null) {
                BillingRepository productDetail2 = new BillingRepository(21, false);
                productDetail2.primary = productDetailsActual;
                if (productDetailsActual.oneTimeOffer() != null) {
                    productDetailsActual.oneTimeOffer().getClass();
                    String oneTimeToken = productDetailsActual.oneTimeOffer().offerToken;
                    if (oneTimeToken != null) {
                        productDetail2.secondary = oneTimeToken;
                    }
                }

                List offers = productDetailsActual.subscriptionOffers;
                SubscriptionOffer offerDetail;
                String choose;
                // Only the first subscription offer is used, and its token replaces any one-time
                // offer token set above. Taking it from an empty offer list would throw.
                if (offers != null && (offerDetail = (SubscriptionOffer) offers.get(0)) != null) {
                    choose = offerDetail.offerToken;
                } else {
                    choose = null;
                }
                Intrinsics.checkNotNull(choose);
                // An empty offer token is rejected before any flow parameters are built.
                if (TextUtils.isEmpty(choose)) {
                    throw new IllegalArgumentException("offerToken can not be empty");
                }

                productDetail2.secondary = choose;
                zzaa.zzc((ProductInfo) productDetail2.primary,
                        "ProductDetails is required for constructing ProductDetailsParams.");
                if (((ProductInfo) productDetail2.primary).subscriptionOffers != null) {
                    zzaa.zzc((String) productDetail2.secondary,
                            "offerToken is required for constructing ProductDetailsParams for subscriptions.");
                }

                // The list has one entry, so the same-type and same-package rules below can only
                // fail once more than one product is passed.
                ProductParams boomThisisprd = new ProductParams(productDetail2);
                List products = ListFactory.listOf(boomThisisprd);
                ArrayList productDetailsParamsList = new ArrayList<>(products);
                boolean checkBill = !productDetailsParamsList.isEmpty();
                if (!checkBill) {
                    throw new IllegalArgumentException("Details of the products must be provided.");
                }
                ProductParams productMe = (ProductParams) productDetailsParamsList.get(0);
                for (int empty = 0; empty < productDetailsParamsList.size(); empty++) {
                    ProductParams productMeIt = (ProductParams) productDetailsParamsList.get(empty);
                    if (productMeIt == null) {
                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                    }
                    if (empty != 0) {
                        ProductInfo product = productMeIt.product;
                        // play_pass_subs products are exempt from the same-type rule. The
                        // package-name rule below exempts them too.
                        if (!product.productType.equals(productMe.product.productType)
                                && !product.productType.equals("play_pass_subs")) {
                            throw new IllegalArgumentException("All products should have same ProductType.");
                        }
                    }
                }

                String extraParams = productMe.product.json.optString("packageName");
                for (ProductParams params : (ArrayList<ProductParams>) productDetailsParamsList) {
                    if (!productMe.product.productType.equals("play_pass_subs")
                            && !params.product.productType.equals("play_pass_subs")
                            && !extraParams.equals(params.product.json.optString("packageName"))) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }

                FlowParams flowParams = new FlowParams();
                // packageNameSet is true only when the first product's JSON has a non-empty
                // packageName.
                flowParams.packageNameSet = checkBill
                        && !((ProductParams) productDetailsParamsList.get(0)).product.json.optString("packageName").isEmpty();
                flowParams.accountId = null;
                flowParams.profileId = null;
                // The old-purchase and external-transaction inputs are all null here. So
                // hasOldPurchase is 0 and the "not both" rule cannot throw.
                int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                boolean hasExternalTransaction = !TextUtils.isEmpty(null);
                if (hasOldPurchase != 0 && hasExternalTransaction) {
                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                }
                UpdateOptions updateOptions = new UpdateOptions(11, (byte) 0);
                updateOptions.oldPurchaseToken = null;
                // A replacement mode of 0 means no prorationMode key is put into the extras
                // bundle.
                updateOptions.replacementMode = 0;
                updateOptions.externalTransactionId = null;
                flowParams.updateParams = updateOptions;
                flowParams.skuDetailsList = new ArrayList<>();
                flowParams.offerPersonalized = false;
                flowParams.productParamsList = zzai.zzj(productDetailsParamsList);

                // validate the flow parameters against the client and launch the buy intent
                billingClient = BillingManager.billingClient;
                if (billingClient != null) {
                    // Without a registered update listener, only failure code 12 is logged.
                    // Nothing is delivered through deliverResult.
                    if (billingClient.updatesReceiver != null
                            && (PurchaseUpdateListener) billingClient.updatesReceiver.listener != null) {
                        BillingOutcome flowResult;
                        zzga failureEvent;
                        // Every break out of this block ends at the shared logFailure and
                        // deliverResult calls after it.
                        failed: {
                            if (!billingClient.isReady()) {
                                flowResult = StandardResults.SERVICE_DISCONNECTED;
                                failureEvent = BillingEventLogger.failure(2, 2, flowResult);
                            } else {
                                // productList is filled from skuDetailsList, which is set to an
                                // empty list before this point. So the product-details branch that
                                // builds SKU_OFFER_ID_TOKEN_LIST is the one that runs.
                                ArrayList productList = new ArrayList<>();
                                productList.addAll((ArrayList) flowParams.skuDetailsList);
                                List productDetailsParamsLise = (zzai) flowParams.productParamsList;
                                androidx.activity.g_2.x(zzan.zza(productList, null));
                                ProductParams firstParams = (ProductParams) zzan.zza(productDetailsParamsLise, null);
                                ProductInfo firstProduct = firstParams.product;
                                String sku = firstProduct.productId;
                                String skuType = firstProduct.productType;
                                // Subscription products need subscriptionsSupported on the client.
                                // Otherwise the flow fails with code 9.
                                if (skuType.equals("subs") && !billingClient.subscriptionsSupported) {
                                    zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                                    flowResult = StandardResults.SUBSCRIPTIONS_UNSUPPORTED;
                                    failureEvent = BillingEventLogger.failure(9, 2, flowResult);
                                } else {
                                    UpdateOptions currentUpdate;
                                    int errorCode;
                                    // Any extra field counts here, and that includes
                                    // packageNameSet. So a product whose JSON carries a
                                    // packageName already needs extraParamsSupported, or the flow
                                    // fails with code 18.
                                    if (((String) flowParams.accountId != null || (String) flowParams.profileId != null
                                            || (String) (currentUpdate = (UpdateOptions) flowParams.updateParams).externalTransactionId != null
                                            || currentUpdate.replacementMode != 0
                                            || flowParams.packageNameSet || flowParams.offerPersonalized)
                                            && !billingClient.extraParamsSupported) {
                                        zzb.zzk("BillingClient",
                                                "Current client doesn't support extra params for buy intent.");
                                        flowResult = StandardResults.EXTRA_PARAMS_UNSUPPORTED;
                                        errorCode = 18;
                                    } else {
                                        failedWithCode: {
                                            int unsupportedCode;
                                            if (productList.size() > 1 && !billingClient.multiItemSupported) {
                                                zzb.zzk("BillingClient",
                                                        "Current client doesn't support multi-item purchases.");
                                                flowResult = StandardResults.MULTI_ITEM_UNSUPPORTED;
                                                unsupportedCode = 19;
                                            } else {
                                                // Product params need productDetailsSupported.
                                                // Otherwise the flow fails with code 20 and the
                                                // message below.
                                                if (productDetailsParamsLise.isEmpty() || billingClient.productDetailsSupported) {
                                                    Future var22;
                                                    int failureCode;
                                                    // With extra params supported, a BuyIntentTask
                                                    // carries the bundle and its failures log code 78.
                                                    // Otherwise a plain BillingTask is used and failures
                                                    // log code 80.
                                                    if (billingClient.extraParamsSupported) {
                                                        boolean enablePP = billingClient.apiLevel9Supported;
                                                        billingClient.pendingPurchasesConfig.getClass();
                                                        billingClient.pendingPurchasesConfig.getClass();
                                                        boolean enablePR = billingClient.alternativeBillingEnabled;
                                                        String libraryVersion = billingClient.libraryVersion;
                                                        Bundle buyIntentExtraParams = new Bundle();
                                                        buyIntentExtraParams.putString("playBillingLibraryVersion", libraryVersion);
                                                        int replacementMode = ((UpdateOptions) flowParams.updateParams).replacementMode;
                                                        if (replacementMode != 0) {
                                                            buyIntentExtraParams.putInt("prorationMode", replacementMode);
                                                        }
                                                        if (!TextUtils.isEmpty((String) flowParams.accountId)) {
                                                            buyIntentExtraParams.putString("accountId", (String) flowParams.accountId);
                                                        }
                                                        if (!TextUtils.isEmpty((String) flowParams.profileId)) {
                                                            buyIntentExtraParams.putString("obfuscatedProfileId", (String) flowParams.profileId);
                                                        }
                                                        if (flowParams.offerPersonalized) {
                                                            buyIntentExtraParams.putBoolean("isOfferPersonalizedByDeveloper", true);
                                                        }
                                                        if (!TextUtils.isEmpty(null)) {
                                                            buyIntentExtraParams.putStringArrayList("skusToReplace",
                                                                    new ArrayList<>(Arrays.asList(new String[]{null})));
                                                        }
                                                        if (!TextUtils.isEmpty((String) ((UpdateOptions) flowParams.updateParams).oldPurchaseToken)) {
                                                            buyIntentExtraParams.putString("oldSkuPurchaseToken",
                                                                    (String) ((UpdateOptions) flowParams.updateParams).oldPurchaseToken);
                                                        }
                                                        if (!TextUtils.isEmpty(null)) {
                                                            buyIntentExtraParams.putString("oldSkuPurchaseId", null);
                                                        }
                                                        if (!TextUtils.isEmpty((String) ((UpdateOptions) flowParams.updateParams).externalTransactionId)) {
                                                            buyIntentExtraParams.putString("originalExternalTransactionId",
                                                                    (String) ((UpdateOptions) flowParams.updateParams).externalTransactionId);
                                                        }
                                                        if (!TextUtils.isEmpty(null)) {
                                                            buyIntentExtraParams.putString("paymentsPurchaseParams", null);
                                                        }
                                                        if (enablePP) {
                                                            buyIntentExtraParams.putBoolean("enablePendingPurchases", true);
                                                        }
                                                        if (enablePR) {
                                                            buyIntentExtraParams.putBoolean("enableAlternativeBilling", true);
                                                        }

                                                        boolean skusWithSkuDetails;
                                                        if (!productList.isEmpty()) {
                                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                            new ArrayList<>();
                                                            new ArrayList<>();
                                                            new ArrayList<>();
                                                            new ArrayList<>();
                                                            Iterator productIterator = productList.iterator();
                                                            if (productIterator.hasNext()) {
                                                                androidx.activity.g_2.x(productIterator.next());
                                                                throw null;
                                                            }
                                                            if (!skuDetailsTokens.isEmpty()) {
                                                                buyIntentExtraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                            }
                                                            if (productList.size() > 1) {
                                                                ArrayList<String> additionalSkus = new ArrayList<>(productList.size() - 1);
                                                                ArrayList<String> additionalSkuTypes = new ArrayList<>(productList.size() - 1);
                                                                if (1 < productList.size()) {
                                                                    androidx.activity.g_2.x(productList.get(1));
                                                                    throw null;
                                                                }
                                                                buyIntentExtraParams.putStringArrayList("additionalSkus", additionalSkus);
                                                                buyIntentExtraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                                skusWithSkuDetails = true;
                                                            } else {
                                                                skusWithSkuDetails = true;
                                                            }
                                                        } else {
                                                            // Capacity is size minus 1, so one product gives 0.
                                                            // An empty params list would give a negative
                                                            // capacity, but the earlier checks keep at least one
                                                            // entry. With one product, additionalSkus stays
                                                            // empty and those keys are not written.
                                                            ArrayList<String> additionalSkusList = new ArrayList<>(productDetailsParamsLise.size() - 1);
                                                            ArrayList<String> additionalSkuTypesList = new ArrayList<>(productDetailsParamsLise.size() - 1);
                                                            ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                            ArrayList<String> offerIds = new ArrayList<>();
                                                            ArrayList<String> serializedDocIdList = new ArrayList<>();
                                                            for (int it = 0; it < productDetailsParamsLise.size(); it++) {
                                                                ProductParams paramss = (ProductParams) productDetailsParamsLise.get(it);
                                                                ProductInfo paramsProduct = paramss.product;
                                                                if (!paramsProduct.detailsToken.isEmpty()) {
                                                                    skuDetailsTokens.add(paramsProduct.detailsToken);
                                                                }
                                                                // The offer token is added for every product,
                                                                // including the first. The additional SKU lists take
                                                                // products only from index 1 onward.
                                                                offerIds.add(paramss.offerToken);
                                                                if (!TextUtils.isEmpty(paramsProduct.serializedDocId)) {
                                                                    serializedDocIdList.add(paramsProduct.serializedDocId);
                                                                }
                                                                if (it > 0) {
                                                                    additionalSkusList.add(((ProductParams) productDetailsParamsLise.get(it)).product.productId);
                                                                    additionalSkuTypesList.add(((ProductParams) productDetailsParamsLise.get(it)).product.productType);
                                                                }
                                                            }
                                                            skusWithSkuDetails = true;
                                                            buyIntentExtraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIds);
                                                            if (!skuDetailsTokens.isEmpty()) {
                                                                buyIntentExtraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                            }
                                                            if (!serializedDocIdList.isEmpty()) {
                                                                buyIntentExtraParams.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIdList);
                                                            }
                                                            if (!additionalSkusList.isEmpty()) {
                                                                buyIntentExtraParams.putStringArrayList("additionalSkus", additionalSkusList);
                                                                buyIntentExtraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypesList);
                                                            }
                                                        }

                                                        // This key is always set on the product-details
                                                        // branch, because one offer token is added per
                                                        // product. A client without offerTokensSupported
                                                        // therefore fails with code 21.
                                                        if (buyIntentExtraParams.containsKey("SKU_OFFER_ID_TOKEN_LIST")
                                                                && !billingClient.offerTokensSupported) {
                                                            flowResult = StandardResults.OFFER_TOKENS_UNSUPPORTED;
                                                            failureEvent = BillingEventLogger.failure(21, 2, flowResult);
                                                            break failed;
                                                        }

                                                        // Without a packageName, skusWithSkuDetails is
                                                        // cleared. That rules out version 15 in the choice
                                                        // below.
                                                        if (!TextUtils.isEmpty(firstParams.product.json.optString("packageName"))) {
                                                            buyIntentExtraParams.putString("skuPackageName",
                                                                    firstParams.product.json.optString("packageName"));
                                                        } else {
                                                            skusWithSkuDetails = false;
                                                        }

                                                        if (!TextUtils.isEmpty(null)) {
                                                            buyIntentExtraParams.putString("accountName", null);
                                                        }

                                                        // A PROXY_PACKAGE extra on the launching activity's
                                                        // intent is passed on. A lookup failure records
                                                        // "package not found" rather than aborting the flow.
                                                        Intent action = activity.getIntent();
                                                        if (action == null) {
                                                            zzb.zzk("BillingClient", "Activity's intent is null.");
                                                        } else if (!TextUtils.isEmpty(action.getStringExtra("PROXY_PACKAGE"))) {
                                                            String proxyPackageVersion = action.getStringExtra("PROXY_PACKAGE");
                                                            buyIntentExtraParams.putString("proxyPackage", proxyPackageVersion);
                                                            try {
                                                                buyIntentExtraParams.putString("proxyPackageVersion",
                                                                        billingClient.context.getPackageManager()
                                                                                .getPackageInfo(proxyPackageVersion, 0).versionName);
                                                            } catch (PackageManager.NameNotFoundException exce) {
                                                                buyIntentExtraParams.putString("proxyPackageVersion", "package not found");
                                                            }
                                                        }

                                                        // The protocol version is chosen by capability. It
                                                        // is 17 when product details are supported and
                                                        // params exist, else 15 when level 15 is supported
                                                        // and a package name was sent, else 9 or 6. For
                                                        // example, with productDetailsSupported false,
                                                        // apiLevel15Supported true and an empty packageName,
                                                        // it falls to 9 if apiLevel9Supported, otherwise 6.
                                                        int apiVersion = billingClient.productDetailsSupported && !productDetailsParamsLise.isEmpty() ? 17
                                                                : billingClient.apiLevel15Supported && skusWithSkuDetails ? 15
                                                                : billingClient.apiLevel9Supported ? 9 : 6;
                                                        var22 = billingClient.submitTask(
                                                                new BuyIntentTask(billingClient, apiVersion, sku, skuType, flowParams, buyIntentExtraParams),
                                                                5000L, null, billingClient.uiHandler);
                                                        failureCode = 78;
                                                    } else {
                                                        var22 = billingClient.submitTask(new BillingTask(billingClient, sku, skuType, 2),
                                                                5000L, null, billingClient.uiHandler);
                                                        failureCode = 80;
                                                    }

                                                    Exception timeoutError;
                                                    timedOut: {
                                                        try {
                                                            try {
                                                                // A null Future means the task could not be
                                                                // submitted. Code 25 is logged, the disconnected
                                                                // result is delivered, and the method returns before
                                                                // the shared failure reporting at the end.
                                                                if (var22 == null) {
                                                                    BillingOutcome disconnected = StandardResults.SERVICE_DISCONNECTED;
                                                                    billingClient.logFailure(BillingEventLogger.failure(25, 2, disconnected));
                                                                    billingClient.deliverResult(disconnected);
                                                                    return;
                                                                }
                                                                // The Future is waited on for up to 5000 ms on top
                                                                // of the 5000 ms given to submitTask. A timeout or
                                                                // cancellation here becomes SERVICE_TIMEOUT with
                                                                // code 4.
                                                                Bundle buyIntentBundle = (Bundle) var22.get(5000L, TimeUnit.MILLISECONDS);
                                                                int responseCode = zzb.zzb(buyIntentBundle, "BillingClient");
                                                                String debugMessage = zzb.zzg(buyIntentBundle, "BillingClient");
                                                                if (responseCode != 0) {
                                                                    zzb.zzk("BillingClient",
                                                                            "Unable to buy item, Error response code: " + responseCode);
                                                                    BillingOutcome errorResult = StandardResults.of(responseCode, debugMessage);
                                                                    // Code 23 is logged when a bundle came back with an
                                                                    // error. Otherwise the code is 78 or 80, depending
                                                                    // on which task was submitted.
                                                                    billingClient.logFailure(BillingEventLogger.failure(
                                                                            buyIntentBundle != null ? 23 : failureCode, 2, errorResult));
                                                                    billingClient.deliverResult(errorResult);
                                                                    return;
                                                                }
                                                                // The pending buy intent is started through
                                                                // ProxyBillingActivity. On this success path nothing
                                                                // is passed to deliverResult.
                                                                Intent var34 = new Intent(activity, ProxyBillingActivity.class);
                                                                var34.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                                                                activity.startActivity(var34);
                                                            } catch (TimeoutException var18) {
                                                                timeoutError = var18;
                                                                break timedOut;
                                                            } catch (CancellationException var19) {
                                                                timeoutError = var19;
                                                                break timedOut;
                                                            }
                                                        } catch (Exception var24) {
                                                            zzb.zzl("BillingClient",
                                                                    "Exception while launching billing flow. Try to reconnect", var24);
                                                            flowResult = StandardResults.SERVICE_DISCONNECTED;
                                                            errorCode = 5;
                                                            break failedWithCode;
                                                        }
                                                        BillingOutcome okResult = StandardResults.SUCCESS;
                                                        return;
                                                    }
                                                    zzb.zzl("BillingClient",
                                                            "Time out while launching billing flow. Try to reconnect", timeoutError);
                                                    flowResult = StandardResults.SERVICE_TIMEOUT;
                                                    errorCode = 4;
                                                    break failedWithCode;
                                                }
                                                zzb.zzk("BillingClient",
                                                        "Current client doesn't support purchases with ProductDetails.");
                                                flowResult = StandardResults.PRODUCT_DETAILS_UNSUPPORTED;
                                                unsupportedCode = 20;
                                            }
                                            failureEvent = BillingEventLogger.failure(unsupportedCode, 2, flowResult);
                                            break failed;
                                        }
                                    }
                                    failureEvent = BillingEventLogger.failure(errorCode, 2, flowResult);
                                }
                            }
                        }
                        billingClient.logFailure(failureEvent);
                        billingClient.deliverResult(flowResult);
                    } else {
                        billingClient.logFailure(BillingEventLogger.failure(12, 2, StandardResults.LISTENER_MISSING));
                    }
                }
            }
        }
    }

    /**
     * An existing client is reused, but startConnection is called again on every call.
     */
    public final void connect(Context activity, boolean isRestore) {
        if (BillingManager.billingClient == null) {
            BillingClientConfig config = new BillingClientConfig(4);
            BillingConnection client = new BillingConnection(config, activity, this);
            BillingManager.billingClient = client;
        }
        BillingConnection billingClient2 = BillingManager.billingClient;
        Intrinsics.checkNotNull(billingClient2);
        billingClient2.startConnection(new ConnectionListener(isRestore, activity));
    }

    /**
     * The callback is stored before either branch, so a pending connection can use it later.
     */
    public final void purchaseProduct(FragmentActivity activity, String id, PurchaseCallback callback) {
        BillingManager.listener = callback;
        BillingConnection billingClient = BillingManager.billingClient;
        // When no ready client exists, a new one replaces the static client, and the launch is
        // left to the listener passed to startConnection. selectedProductId is set only on the
        // ready path.
        if ((billingClient != null) && billingClient.isReady()) {
            BillingManager.selectedProductId = id;
            launchPurchaseFlow((Activity) activity, id);
        } else {
            BillingClientConfig config = new BillingClientConfig(4);
            billingClient = new BillingConnection(config, activity, this);
            BillingManager.billingClient = billingClient;
            BillingRepository p = new BillingRepository(6, id, activity);
            billingClient.startConnection(p);
        }
    }

    /**
     * The message is always posted to the main looper, whichever thread calls this.
     */
    public static void postMessage(Context context, String message) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new DispatchRunnable(4, context, message));
    }

    static {
        MyApplication.Companion.getClass();
        MyApplication application = ApplicationAccess.getApplication();
        prefs = new BillingRepository(application, 16);
        // The order of this array sets the indexes that handlePurchases and launchPurchaseFlow
        // compare against. Reordering it changes which details entry each id uses.
        String[] ss = {"weekly_freetrial", "weekly.zalvalix", "monthly.zalvalix", "yearly.zalvalix"};
        ArrayCollection productId2 = new ArrayCollection(ss, true);
        productIds = new ArrayList<>(productId2);
        Object productIds1 = productIds.get(0);
        // Until a purchase is started, selectedProductId holds the first id, weekly_freetrial.
        selectedProductId = (String) productIds1;
    }
}
