package com.example.zalvalix.utils;

import android.app.Activity;
import android.util.Log;

import com.google.android.ump.UserMessagingPlatform;

import kotlin.jvm.functions.Function0;

/**
 * The drawer's privacy options: shows the User Messaging Platform's privacy options form. onClosed
 * runs when the form was shown and closed, onError when it could not be shown.
 */
public final class ConsentHelper {
    public void showPrivacyOptions(Activity activity, Function0<?> onClosed, Function0<?> onError) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> {
            if (formError == null) {
                onClosed.invoke();
            } else {
                Log.w("ConsentHelper", "privacy options form: " + formError.getMessage());
                onError.invoke();
            }
        });
    }
}
