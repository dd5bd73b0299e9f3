/*
 * Wraps Google Mobile Ads in static helpers that the screens call with their own activity and
 * container. A single interstitial is kept in a static field: preloadInterstitial fills it, and
 * showInterstitial takes it and preloads the next one after dismissal. Banners and native ads load
 * into a container the caller owns and control its visibility. The loadBanner,
 * requestAdaptiveBanner and showAd methods forward unchanged.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import kotlin.jvm.functions.Function0;

/**
 * The app's ad helper over Google Mobile Ads: one preloaded interstitial, banners and native ads
 * placed into the container the screen hands over. A container whose ad fails to load is hidden;
 * showInterstitial always ends by running onDone, with or without an ad.
 */
public final class AdManager {
    /**
     * Log tag for every load and show failure in this class.
     */
    private static final String TAG = "AdManager";
    // The ad units of Google's published sample ids.
    private static final String INTERSTITIAL_UNIT = "ca-app-pub-3940256099942544/1033173712";
    private static final String BANNER_UNIT = "ca-app-pub-3940256099942544/6300978111";
    private static final String NATIVE_UNIT = "ca-app-pub-3940256099942544/2247696110";

    /**
     * The fixed banner size, held under three names that all refer to the same object.
     */
    public static AdSize adSize = AdSize.BANNER;
    public static AdSize bannerAdSize = adSize;
    public static AdSize bannerSize = adSize;

    /**
     * Shared by every screen: at most one loaded interstitial is held at a time, and it is cleared
     * before it is shown.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Stays true between a load request and its callback, so a second call cannot start a parallel
     * load.
     */
    public static boolean isLoadingInterstitial;

    private AdManager() {
    }

    public static void preloadInterstitial(Context context) {
        // Returns early when an ad is already held or a load is in flight.
        if (interstitialAd != null || isLoadingInterstitial) {
            return;
        }
        isLoadingInterstitial = true;
        InterstitialAd.load(context, INTERSTITIAL_UNIT, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                isLoadingInterstitial = false;
                interstitialAd = ad;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                isLoadingInterstitial = false;
                // On failure nothing is held, so the next preload or show request tries again.
                interstitialAd = null;
                Log.d(TAG, "interstitial failed to load: " + error.getMessage());
            }
        });
    }

    /** Shows the preloaded interstitial, then runs onDone; without one, runs onDone at once. */
    public static void showInterstitial(Activity activity, Function0<?> onDone) {
        // The field is copied to a local so it can be cleared before showing.
        InterstitialAd ad = interstitialAd;
        if (ad == null) {
            preloadInterstitial(activity);
            onDone.invoke();
            return;
        }
        // The field is cleared first, so the same ad is never shown twice and the next call starts
        // a new load.
        interstitialAd = null;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The next ad is requested as soon as this one is closed, so it can be ready for
                // the following call.
                preloadInterstitial(activity);
                onDone.invoke();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                Log.d(TAG, "interstitial failed to show: " + error.getMessage());
                // onDone still runs when the ad cannot be shown, so the caller's flow goes on.
                onDone.invoke();
            }
        });
        ad.show(activity);
    }

    public static void showAd(Activity activity, Function0<?> onDone) {
        showInterstitial(activity, onDone);
    }

    /** Places an adaptive banner in the container; the container is hidden if none loads. */
    public static void showBanner(Activity activity, Context context, ViewGroup container) {
        AdView adView = new AdView(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts the screen width from pixels to dp: 1080 px at density 2.75 gives 392 dp after
        // truncation.
        int width = (int) (activity.getResources().getDisplayMetrics().widthPixels / density);
        // The adaptive size fits that width in the current orientation.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, width));
        adView.setAdUnitId(BANNER_UNIT);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.d(TAG, "banner failed to load: " + error.getMessage());
                // The view is removed and the container hidden, so a failed banner leaves no empty
                // gap.
                container.removeView(adView);
                container.setVisibility(View.GONE);
            }
        });
        // Clearing the container first keeps repeated calls from stacking banners.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadBanner(Activity activity, Context context, ViewGroup container) {
        showBanner(activity, context, container);
    }

    public static void requestAdaptiveBanner(Activity activity, Context context, ViewGroup container) {
        showBanner(activity, context, container);
    }

    /** Loads a native ad for the container; the container is hidden if none loads. */
    public static void loadNative(Context context, ViewGroup container) {
        AdLoader loader = new AdLoader.Builder(context, NATIVE_UNIT)
                .forNativeAd(nativeAd -> container.setVisibility(View.VISIBLE))
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        Log.d(TAG, "native ad failed to load: " + error.getMessage());
                        // A failed native load hides the container.
                        container.setVisibility(View.GONE);
                    }
                })
                .build();
        loader.loadAd(new AdRequest.Builder().build());
    }
}
