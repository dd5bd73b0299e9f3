/*
 * Runs the splash screen. onCreate logs the screen and reads whether onboarding was finished, and
 * onCreateView returns the root of the lazily created binding. Each onResume starts SplashRoutine
 * in the lifecycle scope and passes it this fragment. The attached Context is held from onAttach
 * to onDetach.
 */
package com.example.zalvalix.ui.fragments.splashandonboardings;

import utils.AppUtils;

import app.factory.DispatchFactory;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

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

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class SplashFragment extends Fragment {
    /**
     * Non-null only between onAttach and onDetach.
     */
    public Context context;
    /**
     * Created on the first getValue and then cached, so onCreateView returns the same root each
     * time.
     */
    public final Lazy binding;
    /**
     * Read once in onCreate. It is false when nothing is stored under "onboarding_completed", so a
     * first run goes to onboarding.
     */
    public boolean onboardingCompleted;

    public SplashFragment() {
        DispatchFactory bindingFactory = new DispatchFactory(this, 11);
        this.binding = LazyKt.lazy(bindingFactory);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.logScreen("splash_screen");
        this.onboardingCompleted = BillingManager.repository.getBoolean("onboarding_completed", false);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ConstraintLayout constraintLayout = ((SplashBinding) this.binding.getValue()).root;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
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
        this.context = null;
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Launched on every resume, so coming back to this screen starts a new SplashRoutine. It
        // starts at once with no context added beyond the scope's own, and the lifecycle scope
        // cancels it when the fragment is destroyed.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashRoutine(this, null));
    }
}
