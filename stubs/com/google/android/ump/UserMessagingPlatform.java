// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not
// served here): com.google.android.ump.UserMessagingPlatform. No consent form is configured for
// this app here (no consent information was ever requested), so the privacy options form cannot be
// shown and the listener gets the error the platform gives for that.
package com.google.android.ump;

import android.app.Activity;

public final class UserMessagingPlatform {
    /** The platform's FormError code for an operation not possible now (FormError.ErrorCode.INVALID_OPERATION). */
    public static final int INVALID_OPERATION = 3;

    private UserMessagingPlatform() {
    }

    public static void showPrivacyOptionsForm(Activity activity,
                                              ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        activity.runOnUiThread(() -> onConsentFormDismissedListener.onConsentFormDismissed(
                new FormError(INVALID_OPERATION, "Privacy options form is not available.")));
    }
}
