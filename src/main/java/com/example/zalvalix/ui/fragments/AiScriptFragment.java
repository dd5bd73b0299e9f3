/*
 * Runs a screen where the user types a script, picks a tone and options, and triggers generation.
 * onCreateView launches AiScriptAdapterCoroutine on the IO dispatcher with a completion callback,
 * then returns the lazily built root view. onViewCreated binds the generate, tone, option, text,
 * back-image and back-press listeners. For non-premium users with ads enabled, it also observes
 * the view model's dialogVisible flag, which onDestroyView stops observing. onStart registers a
 * connectivity receiver built in onViewCreated, and onStop unregisters it and calls the view
 * model's cancelJob.
 */
package com.example.zalvalix.ui.fragments;

import utils.AppUtils;

import app.lambdas.StringUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import ads.AdManager;

import databinding.AiScriptFragmentBinding;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import com.example.zalvalix.utils.ConnectivityChangeReceiver;

import app.ui.actions.AiScriptAdapterCoroutine;
import app.ui.actions.AiScriptClickListener;
import app.ui.actions.AiScriptFragmentAction;
import app.ui.actions.AiScriptFragmentCallback;
import app.ui.actions.BooleanObserverDispatcher;
import app.ui.actions.FragmentTextWatcher;
import app.ui.actions.ToneDropClickListener;
import app.ui.actions.ToneSelectionListener;

import app.ui.DebouncedClickListener;

import app.callbacks.Defaults;

import app.premium.BillingManager;

import navigation.BackPressedHelper;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import initializers.ViewModelInitializer;

import storage.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public final class AiScriptFragment extends Fragment {

    /**
     * Built on the first getBinding call by AiScriptFragmentAction mode 0; LazyKt.lazy without a
     * mode uses synchronized initialisation.
     */
    public final Lazy bindingDelegate;
    public ArrayAdapter<String> adapter;

    /**
     * Created in onViewCreated, which runs before onStart, so the receiver exists by the time
     * onStart registers it.
     */
    public ConnectivityChangeReceiver connectivityReceiver;

    public Context attachedContext;
    public final Lazy viewModelLazy;
    public final int characterLimit;
    public int selectedLimit;

    public String tone;

    /**
     * Kept as one instance so that onDestroyView can pass the same object to removeObserver that
     * onViewCreated passed to observe.
     */
    public final BooleanObserverDispatcher adStateObserver;
    public String description;

    public String topic;



    /**
     * The binding and view model are not built here; each is created on first access. The tone
     * starts as "Professional". selectedLimit starts at 1500 and may change, while characterLimit
     * stays 6000.
     */
    public AiScriptFragment() {
        AiScriptFragmentAction valueFactory = new AiScriptFragmentAction(this, 0);
        this.bindingDelegate = LazyKt.lazy(valueFactory);
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, 1));
        this.tone = "Professional";
        this.characterLimit = 6000;
        this.selectedLimit = 1500;

        this.adStateObserver = new BooleanObserverDispatcher(this, 0);
    }

    /**
     * The first call inflates through the Lazy, and every later call returns that same binding
     * object.
     */
    public final AiScriptFragmentBinding getBinding() {
        return (AiScriptFragmentBinding) this.bindingDelegate.getValue();
    }

    /**
     * Resolved once under SYNCHRONIZED mode by ViewModelInitializer mode 1, then shared by every
     * later call.
     */
    public final ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Static helper that gives two layouts the same background resource and two labels the same
     * near-black text colour; it reads and writes no fragment state.
     */
    public static final void applyColors(ConstraintLayout firstLayout, ConstraintLayout secondLayout, TextView firstLabel, TextView secondLabel) {
        firstLayout.setBackgroundResource(2131230914);
        secondLayout.setBackgroundResource(2131230914);
        firstLabel.setTextColor(Color.parseColor("#111111"));
        secondLabel.setTextColor(Color.parseColor("#111111"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        // The coroutine runs in a new scope on the IO dispatcher, not tied to the view lifecycle.
        // Its completion handler, AiScriptFragmentCallback mode 2, runs whether the job finishes
        // normally, fails or is cancelled.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AiScriptAdapterCoroutine(this, null)).invokeOnCompletion(new AiScriptFragmentCallback(this, 2));

        // If nothing earlier read the binding, this access is what inflates it.
        ConstraintLayout root = getBinding().rootView;
        return root;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // LiveData.removeObserver returns quietly for an observer that was never added, so this is
        // harmless for premium users or when ads are off.
        getViewModel().dialogVisible.removeObserver(this.adStateObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("TAG99", "onResume: ");

        // The actions that need script text are dimmed while the input is empty
        if (!StringUtils.isEmpty(String.valueOf(getBinding().scriptInput.getText()))) {
            getBinding().secondaryTextAction.setAlpha(1.0f);
            getBinding().primaryTextAction.setAlpha(1.0f);
            getBinding().generateScriptAif.setAlpha(1.0f);
        } else {
            getBinding().secondaryTextAction.setAlpha(0.4f);
            getBinding().primaryTextAction.setAlpha(0.4f);
            getBinding().generateScriptAif.setAlpha(0.5f);
        }

        BillingManager billingManager = BillingManager.INSTANCE;
        // The flag is re-read on every resume, so a purchase made while away hides the banner on
        // return.
        if (BillingManager.prefs.getBoolean("premium_user", false)) {
            getBinding().premiumView.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new receiver is made for each view, and its callback must be assigned before onStart
        // registers it.
        this.connectivityReceiver = new ConnectivityChangeReceiver();
        AiScriptFragmentCallback networkCallback = new AiScriptFragmentCallback(this, 4);
        this.connectivityReceiver.callback = networkCallback;


        View generateView = getBinding().generateScriptAif;
        AiScriptFragmentAction action = new AiScriptFragmentAction(this, 4);
        // The generate action is wrapped in a DebouncedClickListener with a 2000 ms window around
        // AiScriptFragmentAction mode 4.
        generateView.setOnClickListener(new DebouncedClickListener(2000L, action));


        getBinding().toneDropdown.setOnItemClickListener(new ToneSelectionListener(this));
        getBinding().toneDropdown.setOnClickListener(new ToneDropClickListener(0));

        // All six views share one listener class, and the integer 0 to 5 selects which branch each
        // one runs.
        getBinding().firstOption.setOnClickListener(new AiScriptClickListener(this, 0));
        getBinding().secondOption.setOnClickListener(new AiScriptClickListener(this, 1));
        getBinding().thirdOption.setOnClickListener(new AiScriptClickListener(this, 2));
        getBinding().primaryTextAction.setOnClickListener(new AiScriptClickListener(this, 3));
        getBinding().secondaryTextAction.setOnClickListener(new AiScriptClickListener(this, 4));
        getBinding().extraOption.setOnClickListener(new AiScriptClickListener(this, 5));

        ImageView backImage = getBinding().backImageAif;
        AppUtils.setClickAction(backImage, new AiScriptFragmentAction(this, 2));

        getBinding().scriptInput.addTextChangedListener(new FragmentTextWatcher(this, 0));

        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        BackPressedHelper.addCallback(dispatcher, viewLifecycleOwner, new AiScriptFragmentCallback(this, 1));

        PreferenceStore property = BillingManager.prefs;

        // Premium status is checked only when the view is created, so a user who buys premium
        // later keeps this observer until onDestroyView.
        if (!((PreferenceStore) property.preferences).getBoolean("premium_user", false)) {
            if (Defaults.showAds) {
                getViewModel().dialogVisible.observe(getViewLifecycleOwner(), this.adStateObserver);

            }
        }

    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // attachedContext is non-null only between onAttach and onDetach. onCreate, onStart and onStop
        // all rely on that through checkNotNull.
        this.attachedContext = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logEvent("ai_script_screen");

        Context context = getContext();
        if (context != null)
            AdManager.preloadInterstitial(context);



        // Throws if the fragment is not attached; onAttach runs before onCreate in the normal
        // lifecycle, so the context is set here.
        Intrinsics.checkNotNull(this.attachedContext);

        AppUtils.initialize(this.attachedContext, new AiScriptFragmentCallback(this, 3));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.attachedContext = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The receiver gets the connectivity-change broadcast only while the fragment is started.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        Context context = this.attachedContext;
        Intrinsics.checkNotNull(context);
        context.registerReceiver(this.connectivityReceiver, intentFilter);
    }

    @Override
    public final void onStop() {
        Context context = this.attachedContext;
        Intrinsics.checkNotNull(context);
        // This must stay paired with the registration in onStart, because unregistering a receiver
        // that is not registered throws IllegalArgumentException.
        context.unregisterReceiver(this.connectivityReceiver);
        getViewModel().cancelJob();
        super.onStop();
    }
}
