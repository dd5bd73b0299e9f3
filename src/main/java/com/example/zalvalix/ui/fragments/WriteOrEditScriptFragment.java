package com.example.zalvalix.ui.fragments;

import utils.AppUtils;

import D7.m_2;

import ads.AdManager;

import databinding.WriteOrEditScriptBinding;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.c_2;

import app.ui.actions.WriteOrEditScriptClickListener;
import app.ui.actions.WriteOrEditScriptFunction;
import app.ui.actions.WriteScriptCallback;
import app.ui.actions.BooleanObserverDispatcher;
import app.ui.actions.FragmentTextWatcher;

import app.callbacks.Defaults;

import factories.ViewModelInitializer;

import prefs.AppPreferences;

import premium.BillingManager;

import i7.d_2;
import i7.e_2;
import i7.i_2;

/**
 * Screen for typing a script. The editor is seeded from the view model's currentName.
 */
public final class WriteOrEditScriptFragment extends Fragment {

    public final i_2 binding = new i_2(new WriteOrEditScriptFunction(this, 0));
    public final d_2 viewModel = c_2.h(e_2.SYNCHRONIZED, new ViewModelInitializer(this, 13));
    public Context context;

    public final WriteOrEditScriptBinding getBinding() {
        return (WriteOrEditScriptBinding) binding.getValue();
    }

    public final ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) viewModel.getValue();
    }

    public final int characterLimit = 6000;
    public final BooleanObserverDispatcher attemptsObserver = new BooleanObserverDispatcher(this, 9);

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the observer that onViewCreated may have registered.
        getViewModel().dialogVisible.j(attemptsObserver);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This runs on every view creation, so the editor is reset to currentName whenever the
        // view is rebuilt.
        getBinding().scriptEditor.setText(getViewModel().currentName);
        ConstraintLayout constraintLayout = getBinding().root;
        return constraintLayout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        String scriptText = String.valueOf(getBinding().scriptEditor.getText());
        // Only the alpha changes here, 1.0 or 0.4; the buttons stay clickable, so their listeners
        // see the empty state too.
        if (!m_2.r(scriptText)) {
            getBinding().saveButton.setAlpha(1.0f);
            getBinding().nextButton.setAlpha(1.0f);
        } else {
            getBinding().saveButton.setAlpha(0.4f);
            getBinding().nextButton.setAlpha(0.4f);
        }
        BillingManager instance = BillingManager.INSTANCE;
        if (BillingManager.prefs.getBoolean("premium_user", false)) {
            getBinding().bannerAd.setVisibility(8);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().nextButton.setOnClickListener(new WriteOrEditScriptClickListener(this, 0));
        getBinding().saveButton.setOnClickListener(new WriteOrEditScriptClickListener(this, 1));
        getBinding().pasteButton.setOnClickListener(new WriteOrEditScriptClickListener(this, 2));
        ImageView imageView = getBinding().backImageAif;
        AppUtils.setOnClickSafely(imageView, new WriteOrEditScriptFunction(this, 3));
        getBinding().clearButton.setOnClickListener(new WriteOrEditScriptClickListener(this, 3));
        ConstraintLayout constraintLayout = getBinding().tryAi;
        AppUtils.setOnClickSafely(constraintLayout, new WriteOrEditScriptFunction(this, 5));
        getBinding().aiButton.setOnClickListener(new WriteOrEditScriptClickListener(this, 4));
        getBinding().scriptEditor.addTextChangedListener(new FragmentTextWatcher(this, 3));
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        F.p_2.a(dispatcher, getViewLifecycleOwner(), new WriteScriptCallback(this, 1));
        AppPreferences prefs = BillingManager.prefs;
        // Premium users and builds with ads disabled skip the observer registration.
        if (((x2.b_2) prefs.store).getBoolean("premium_user", false) || !Defaults.adsEnabled) {
            return;
        }
        getViewModel().dialogVisible.e(getViewLifecycleOwner(), attemptsObserver);
    }

    @Override
    public final void onAttach(Context context1) {
        super.onAttach(context1);
        this.context = context1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logEvent("write_script_screen");
        Context context = getContext();
        if (context != null) {
            // The interstitial is preloaded on every create, with no free-attempt check.
            AdManager.preloadInterstitial(context);
        }

        // Uses the context stored by onAttach, which runs before onCreate.
        Context context1 = this.context;
        AppUtils.setupObserver(context1, new WriteScriptCallback(this, 2));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public final void onPause() {
        Log.d("TAG99", "onPause: ");
        super.onPause();
    }

    @Override
    public final void onStop() {
        Log.d("TAG99", "onStop: ");
        // The view model job is cancelled whenever the screen stops, so its work does not continue
        // in the background.
        getViewModel().cancelJob();
        super.onStop();
    }
}
