// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here):
// com.google.firebase.crashlytics.internal.settings.SettingsJsonParser. Reads settings JSON: its
// expires_at, or one hour from now (cache_duration, in seconds, changes that).
package com.google.firebase.crashlytics.internal.settings;

import org.json.JSONObject;

public final class SettingsJsonParser {
    public Settings parseSettings(JSONObject settingsJson) {
        long cacheDurationMillis = settingsJson.optLong("cache_duration", 3600) * 1000L;
        return new Settings(settingsJson.optLong("expires_at", System.currentTimeMillis() + cacheDurationMillis));
    }
}
