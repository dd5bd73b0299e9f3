package com.example.zalvalix.app;

import A.KoinAppAlreadyStartedException;

import app.lambdas.CallbackLambda;

import F7.Dispatchers;
import F7.z_2;

import startup.AppCompanion;
import startup.StartupCoroutine;

import android.app.Application;
import android.content.Context;

import app.premium.BillingManager;

import f0.ArraySet;
import f0.a_2;

import g.AppCompatDelegate;
import g.AppCompatDelegateImpl;

import initializer.StartupInitializer;

import java.lang.ref.WeakReference;

import o8.KoinApplication;

import q8.GlobalContext;

import utils.AppUtils;

import v7.Intrinsics;

public final class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();
        // The static instance is set before any other startup work runs.
        instance = this;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        AppUtils.init(applicationContext);
        // The startup coroutine is launched and not awaited, so onCreate carries on while it runs.
        z_2.m(z_2.a(Dispatchers.b), null, new StartupCoroutine(this, null), 3);
        BillingManager billingManager = BillingManager.INSTANCE;
        Companion.getClass();
        billingManager.connect(AppCompanion.getInstance(), false);
        // Night mode MODE_NIGHT_NO, applied to every active delegate
        if (AppCompatDelegate.sDefaultNightMode != 1) {
            AppCompatDelegate.sDefaultNightMode = 1;
            // Holding the lock keeps the delegate set from changing during iteration. Delegates
            // are weakly held, so cleared ones are skipped.
            synchronized (AppCompatDelegate.sActivityDelegatesLock) {
                ArraySet activityDelegates = AppCompatDelegate.sActivityDelegates;
                activityDelegates.getClass();
                a_2 referenceIterator = new a_2(activityDelegates);
                while (referenceIterator.hasNext()) {
                    AppCompatDelegate appCompatDelegate = (AppCompatDelegate) ((WeakReference) referenceIterator.next()).get();
                    if (appCompatDelegate != null) {
                        AppCompatDelegateImpl appCompatDelegateImpl = (AppCompatDelegateImpl) appCompatDelegate;
                        appCompatDelegateImpl.applyDayNight(true, true);
                    }
                }
            }
        }
        CallbackLambda callbackLambda = new CallbackLambda(this, 7);
        // Koin can start only once per process; a second start throws
        // KoinAppAlreadyStartedException.
        synchronized (GlobalContext.INSTANCE) {
            KoinApplication koinApplication = new KoinApplication();
            if (GlobalContext._koin != null) {
                throw new KoinAppAlreadyStartedException("A Koin Application has already been started");
            }
            // The global instance is published first, then the callback configures it, and eager
            // instances are created only after that configuration.
            GlobalContext._koin = koinApplication.koin;
            callbackLambda.invoke(koinApplication);
            koinApplication.koin.createEagerInstances();
        }
        StartupInitializer.initialize(getApplicationContext());
    }

    public static final AppCompanion Companion = new AppCompanion();
}
