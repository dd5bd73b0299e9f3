/*
 * Process-wide startup: onCreate publishes the application in the static instance field, then runs
 * its setup steps in order on the main thread. Only the StartupCoroutine is launched on the IO
 * dispatcher, so it runs alongside the later steps, including Koin's start, rather than before
 * them.
 */
package com.example.zalvalix.app;

import app.lambdas.CallbackLambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import startup.AppCompanion;
import startup.StartupCoroutine;

import android.app.Application;
import android.content.Context;

import app.premium.BillingManager;

import androidx.appcompat.app.AppCompatDelegate;

import initializer.StartupInitializer;

import org.koin.core.context.DefaultContextExtKt;

import utils.AppUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MyApplication extends Application {
    /**
     * Null until onCreate assigns it, which happens before any other setup step.
     */
    public static MyApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        instance = this;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppUtils.init(applicationContext);
        // The coroutine gets a fresh IO scope that nothing here keeps or joins, so code after this
        // line cannot rely on its work having finished.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), Dispatchers.getIO(),
                kotlinx.coroutines.CoroutineStart.DEFAULT, new StartupCoroutine(this, null));
        BillingManager billingManager = BillingManager.INSTANCE;
        Companion.getClass();
        billingManager.connect(AppCompanion.getInstance(), false);
        // Night mode MODE_NIGHT_NO, applied to every active delegate
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        CallbackLambda callbackLambda = new CallbackLambda(this, 7);
        // Koin can start only once per process; a second start throws
        // KoinApplicationAlreadyStartedException. The callback configures the application, and
        // eager instances are created after that configuration.
        DefaultContextExtKt.startKoin((Function1) callbackLambda);
        StartupInitializer.initialize(getApplicationContext());
    }

    public static final AppCompanion Companion = new AppCompanion();
}
