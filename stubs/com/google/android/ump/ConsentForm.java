// Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not
// served here): com.google.android.ump.ConsentForm.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** formError is null when the form was shown and closed. */
        void onConsentFormDismissed(FormError formError);
    }
}
