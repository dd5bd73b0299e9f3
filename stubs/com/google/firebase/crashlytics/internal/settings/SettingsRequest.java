// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here):
// com.google.firebase.crashlytics.internal.settings.SettingsRequest. What a settings request names.
package com.google.firebase.crashlytics.internal.settings;

public final class SettingsRequest {
    public final String googleAppId;
    public final String instanceId;

    public SettingsRequest(String googleAppId, String instanceId) {
        this.googleAppId = googleAppId;
        this.instanceId = instanceId;
    }
}
