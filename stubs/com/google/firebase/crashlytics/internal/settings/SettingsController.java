// Stand-in for Firebase Crashlytics (firebase-crashlytics, not served here):
// com.google.firebase.crashlytics.internal.settings.SettingsController. Holds what loading the
// settings uses: the request, the server call, the parser, the cache, and the loaded settings.
package com.google.firebase.crashlytics.internal.settings;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

public final class SettingsController {
    public final Context context;
    public final SettingsRequest settingsRequest;
    public final DefaultSettingsSpiCall settingsClient;
    public final SettingsJsonParser settingsParser;
    public final CachedSettingsIo settingsCache;
    public final AtomicReference<Settings> settings = new AtomicReference<>();
    public final AtomicReference<TaskCompletionSource<Settings>> settingsTask =
            new AtomicReference<>(new TaskCompletionSource<>());

    public SettingsController(Context context, SettingsRequest settingsRequest, DefaultSettingsSpiCall settingsClient,
                              SettingsJsonParser settingsParser, CachedSettingsIo settingsCache) {
        this.context = context;
        this.settingsRequest = settingsRequest;
        this.settingsClient = settingsClient;
        this.settingsParser = settingsParser;
        this.settingsCache = settingsCache;
    }
}
