// Stand-in for Google Mobile Ads (play-services-ads, not served here): com.google.android.gms.ads.AdLoader.
// Native ad loader that never fills: loadAd() reports onAdFailedToLoad (no fill) on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoader {
    private final AdListener adListener;
    private boolean loading;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            loading = false;
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static final class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * The listener is ignored in this stub, so no native ad ever arrives, unlike the library,
         * which hands each loaded ad to it.
         */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
