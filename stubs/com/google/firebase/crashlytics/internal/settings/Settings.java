// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here):
// com.google.firebase.crashlytics.internal.settings.Settings. Loaded settings and their expiry.
package com.google.firebase.crashlytics.internal.settings;

public final class Settings {
    public final long expiresAtMillis;

    public Settings(long expiresAtMillis) {
        this.expiresAtMillis = expiresAtMillis;
    }
}
