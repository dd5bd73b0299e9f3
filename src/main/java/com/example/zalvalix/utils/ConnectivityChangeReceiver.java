/*
 * Broadcast receiver that, for each broadcast delivered with a non-null context, runs
 * AppUtils.checkConnectivity with a CallbackLambda wrapping this receiver.
 */
package com.example.zalvalix.utils;

import utils.AppUtils;

import app.lambdas.CallbackLambda;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function1;

public final class ConnectivityChangeReceiver extends BroadcastReceiver {
    /**
     * Stays null until assigned from outside, because nothing in this class sets it.
     */
    public Function1 callback;

    /** The callback, under the name CallbackLambda kind 17 reads it by. */
    public final Function1 getListener() {
        return callback;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null context skips the connectivity check entirely.
        if (context != null) {
            AppUtils.checkConnectivity(context, new CallbackLambda(this, 17));
        }
    }
}
