/*
 * Screen for writing or editing a script in a text field, prefilled from the view model's
 * currentName each time its view is created. onViewCreated wires the buttons, a single text
 * watcher and a back-press callback, and onDestroyView removes the watcher and the ad observer
 * again. onResume dims the save and next buttons while the text is blank and hides the banner for
 * premium users. onStop calls the view model's cancelJob each time the screen stops. An
 * interstitial is preloaded in onCreate, and non-premium users with ads enabled observe
 * dialogVisible.
 */
package com.example.zalvalix.ui.fragments;

import utils.AppUtils;

import kotlin.text.StringsKt;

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

import kotlin.LazyKt;

import app.ui.actions.WriteOrEditScriptClickListener;
import app.ui.actions.WriteOrEditScriptFunction;
import app.ui.actions.WriteScriptCallback;
import app.ui.actions.BooleanObserverDispatcher;
import app.ui.actions.FragmentTextWatcher;

import app.callbacks.Defaults;

import initializers.ViewModelInitializer;

import storage.PreferenceStore;

import app.premium.BillingManager;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import navigation.BackPressedHelper;

public final class WriteOrEditScriptFragment extends Fragment {

    /**
     * The binding is held by the fragment and first inflated when onCreateView calls getBinding.
     */
    private final Lazy binding = LazyKt.lazy(new WriteOrEditScriptFunction(this, 0));
    private final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, 13));
    /**
     * Set in onAttach and cleared in onDetach; onCreate passes it to setupObserver, which is safe
     * to read there because onAttach comes first.
     */
    public Context attachedContext;

    public final WriteOrEditScriptBinding getBinding() {
        return (WriteOrEditScriptBinding) binding.getValue();
    }

    public final ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) viewModel.getValue();
    }

    public final int characterLimit = 6000;
    public final BooleanObserverDispatcher adStateObserver = new BooleanObserverDispatcher(this, 9);
    /**
     * A single watcher instance, so the same object added in onViewCreated can be removed in
     * onDestroyView.
     */
    public final FragmentTextWatcher textWatcher = new FragmentTextWatcher(this, 3);

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Removes the observer that onViewCreated may have registered, and its text watcher: the
        // binding outlives the view, and the next view adds the watcher again.
        getViewModel().dialogVisible.removeObserver(adStateObserver);
        getBinding().editText.removeTextChangedListener(textWatcher);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Overwrites whatever the reused binding held with currentName on every new view, so edits
        // not stored in the view model are replaced.
        getBinding().editText.setText(getViewModel().currentName);
        ConstraintLayout constraintLayout = getBinding().root;
        return constraintLayout;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // isBlank treats whitespace-only text as blank, so "   " gives both buttons alpha 0.4,
        // while "a" gives 1.0.
        String scriptText = String.valueOf(getBinding().editText.getText());
        if (!StringsKt.isBlank(scriptText)) {
            getBinding().saveButton.setAlpha(1.0f);
            getBinding().nextButton.setAlpha(1.0f);
        } else {
            getBinding().saveButton.setAlpha(0.4f);
            getBinding().nextButton.setAlpha(0.4f);
        }
        BillingManager instance = BillingManager.INSTANCE;
        // Only premium users lose the banner container; nothing here shows it again if the flag
        // changes.
        if (BillingManager.prefs.getBoolean("premium_user", false)) {
            getBinding().bannerContainer.setVisibility(View.GONE);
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
        getBinding().editText.addTextChangedListener(textWatcher);
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        // Tied to the view's lifecycle owner, like the video editor's back callback.
        BackPressedHelper.addCallback(dispatcher, getViewLifecycleOwner(), new WriteScriptCallback(this, 1));
        PreferenceStore prefs = BillingManager.prefs;
        // Premium users and builds with ads disabled stop here and never register adStateObserver.
        if (prefs.store.getBoolean("premium_user", false) || !Defaults.adsEnabled) {
            return;
        }
        getViewModel().dialogVisible.observe(getViewLifecycleOwner(), adStateObserver);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logEvent("write_script_screen");
        // Unlike the video editor, the interstitial is preloaded without checking free attempts.
        Context context = getContext();
        if (context != null) {
            AdManager.preloadInterstitial(context);
        }

        AppUtils.setupObserver(this.attachedContext, new WriteScriptCallback(this, 2));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.attachedContext = null;
    }

    @Override
    public final void onPause() {
        Log.d("TAG99", "onPause: ");
        super.onPause();
    }

    @Override
    public final void onStop() {
        Log.d("TAG99", "onStop: ");
        // Runs on every stop, including when another screen covers this one, before super.onStop.
        getViewModel().cancelJob();
        super.onStop();
    }
}
