// Stand-in for Google Mobile Ads (play-services-ads, not served here):
// com.google.android.gms.ads.nativead.NativeAd. The stand-in never delivers one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
