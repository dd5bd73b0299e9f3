// Stand-in for Google Mobile Ads (play-services-ads, not served here): com.google.android.gms.ads.LoadAdError.
// The stand-in never fills a request, so every load ends with noFill().
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
