package com.example.zalvalix.ui.fragments.splashandonboardings;

import util.AppUtils;

import app.factory.DispatchFactory;

import async.CoroutineLauncher;

import databinding.SplashBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import app.premium.BillingManager;

import splash.SplashRoutine;

import lazy.LazyValue;

import v7.h;

public final class SplashFragment extends Fragment {
    public Context context;
    public final LazyValue binding;
    /**
     * Read once in onCreate. It is true when nothing is stored under "onboarding_completed".
     */
    public boolean onboardingCompleted;

    public SplashFragment() {
        DispatchFactory function0 = new DispatchFactory(this, 11);
        this.binding = new LazyValue(function0);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.logScreen("splash_screen");
        this.onboardingCompleted = BillingManager.repository.getBoolean("onboarding_completed", true);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        h.f(inflater, "inflater");
        ConstraintLayout constraintLayout = ((SplashBinding) this.binding.getValue()).root;
        h.e(constraintLayout, "getRoot(...)");
        return constraintLayout;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Cleared so the Context is not held after detach. Code reading context must allow for
        // null.
        this.context = null;
    }

    @Override
    public final void onAttach(Context context) {
        h.f(context, "context");
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Launched again on every resume, not once per fragment. The lifecycle scope cancels it
        // when the fragment is destroyed.
        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, new SplashRoutine(this, null), 3);
    }
}
