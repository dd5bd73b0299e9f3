// Stand-in for Google Mobile Ads (play-services-ads, not served here): com.google.android.gms.ads.MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
