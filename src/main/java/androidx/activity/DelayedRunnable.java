package androidx.activity;

import app.premium.FreeTrialBindingInflater;
import app.premium.PremiumBindingInflater;

import com.example.teleprompter.ui.fragments.premium.PremiumFreeTrialFragment;
import com.example.zalvalix.ui.fragments.premium.PremiumFragment;

import navigation.NavigationHelper;

import utils.AppUtils;

/**
 * Leaves a premium screen once its purchase went through (kind 9 PremiumFragment, kind 10
 * PremiumFreeTrialFragment): opened from the splash screen it goes on as its close button does,
 * without the ad; else back.
 */
public final class DelayedRunnable implements Runnable {
    public final Object fragment;
    public final int kind;

    public DelayedRunnable(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 9) {
            PremiumFragment premium = (PremiumFragment) this.fragment;
            if (!premium.isAdded()) {
                return;
            }
            if ("SplashFragment".equals(AppUtils.previousDestination(premium))) {
                new PremiumBindingInflater(premium, 1).invoke();
            } else {
                NavigationHelper.getNavController(premium).popBackStack();
            }
        } else {
            PremiumFreeTrialFragment trial = (PremiumFreeTrialFragment) this.fragment;
            if (!trial.isAdded()) {
                return;
            }
            if ("SplashFragment".equals(AppUtils.previousDestination(trial))) {
                new FreeTrialBindingInflater(trial, 1).invoke();
            } else {
                NavigationHelper.getNavController(trial).popBackStack();
            }
        }
    }
}
