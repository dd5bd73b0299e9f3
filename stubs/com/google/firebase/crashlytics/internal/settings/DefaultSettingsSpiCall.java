// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here):
// com.google.firebase.crashlytics.internal.settings.DefaultSettingsSpiCall. The settings server call;
// no Crashlytics server is used here, so it loads nothing (null), as a failed request does.
package com.google.firebase.crashlytics.internal.settings;

import org.json.JSONObject;

public final class DefaultSettingsSpiCall {
    public JSONObject invoke(SettingsRequest requestData, boolean dataCollectionToken) {
        return null;
    }
}
