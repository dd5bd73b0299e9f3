// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here):
// com.google.firebase.crashlytics.internal.settings.CachedSettingsIo. Writes loaded settings, with
// their expiry, to the settings cache file.
package com.google.firebase.crashlytics.internal.settings;

import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public final class CachedSettingsIo {
    private final File cacheFile;

    public CachedSettingsIo(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    public void writeCachedSettings(long expiresAtTime, JSONObject settingsJson) {
        try (FileWriter writer = new FileWriter(cacheFile)) {
            settingsJson.put("expires_at", expiresAtTime);
            writer.write(settingsJson.toString());
        } catch (Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to cache settings", e);
        }
    }
}
