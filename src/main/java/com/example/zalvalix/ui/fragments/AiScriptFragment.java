package com.example.zalvalix.ui.fragments;

import apputils.AppUtils;

import app.lambdas.StringUtils;

import coroutines.DispatcherProvider;
import coroutines.CoroutineLauncher;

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

import com.bumptech.glide.c_2;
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

import premium.BillingManager;

import prefs.PreferenceHelper;

import backpress.BackPressedHelper;

import lazy.Lazy;
import lazy.LazyThreadSafetyMode;
import lazy.LazyValue;

import delegates.LazyInitializer;

import storage.PreferenceStore;

import runtime.Intrinsics;

/**
 * Screen that takes script text and a tone. A connectivity receiver is registered only between
 * onStart and onStop, and premium users never see the premium banner.
 */
public final class AiScriptFragment extends Fragment {

    public final LazyValue binding$delegate;
    public ArrayAdapter<String> toneAdapter;

    public ConnectivityChangeReceiver connectivityReceiver;

    public Context appContext;
    public final Lazy viewModelLazy;
    public final int maxLength;
    public int minLength;

    public String tone;

    public final BooleanObserverDispatcher premiumObserver;
    public String scriptText;

    public String lastSelected;



    /**
     * The binding and view model are not built here; each is created on first access. The tone
     * starts as "Professional". minLength starts at 1500 and may change, while maxLength stays
     * 6000.
     */
    public AiScriptFragment() {
        AiScriptFragmentAction valueFactory = new AiScriptFragmentAction(this, 0);
        this.binding$delegate = new LazyValue(valueFactory);
        this.viewModelLazy = c_2.h(LazyThreadSafetyMode.SYNCHRONIZED, new LazyInitializer(this, 1));
        this.tone = "Professional";
        this.maxLength = 6000;
        this.minLength = 1500;

        this.premiumObserver = new BooleanObserverDispatcher(this, 0);
    }

    public final AiScriptFragmentBinding binding() {
        return (AiScriptFragmentBinding) this.binding$delegate.getValue();
    }

    public final ZalvalixViewModel viewModel() {
        return (ZalvalixViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Gives both layouts the same background resource and both labels the same #111111 text
     * colour, so the pair always looks alike.
     */
    public static final void applyColors(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        constraintLayout.setBackgroundResource(2131230914);
        constraintLayout2.setBackgroundResource(2131230914);
        textView.setTextColor(Color.parseColor("#111111"));
        textView2.setTextColor(Color.parseColor("#111111"));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {



        // This work runs on the background dispatcher, so onCreateView returns the root without
        // waiting for it. The completion callback runs only after the coroutine ends.
        CoroutineLauncher.launch(CoroutineLauncher.createScope(DispatcherProvider.background), null, new AiScriptAdapterCoroutine(this, null), 3).onCompletion(new AiScriptFragmentCallback(this, 2));

        ConstraintLayout root = binding().rootView;
        return root;
    }


    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Pairs with the observe call in onViewCreated, which happens only for non-premium users
        // while ads are on.
        viewModel().dialogVisible.removeObserver(this.premiumObserver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Log.d("TAG99", "onResume: ");

        // The actions that need script text are dimmed while the input is empty
        if (!StringUtils.isEmpty(String.valueOf(binding().scriptInput.getText()))) {
            binding().secondaryTextAction.setAlpha(1.0f);
            binding().primaryTextAction.setAlpha(1.0f);
            binding().generateScriptAif.setAlpha(1.0f);
        } else {
            binding().secondaryTextAction.setAlpha(0.4f);
            binding().primaryTextAction.setAlpha(0.4f);
            binding().generateScriptAif.setAlpha(0.5f);
        }

        BillingManager billingManager = BillingManager.INSTANCE;
        // The flag is re-read on every resume, so a purchase made while away hides the banner on
        // return. 8 is View.GONE.
        if (BillingManager.prefs.getBoolean("premium_user", false)) {
            binding().premiumView.setVisibility(8);
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created here and registered in onStart. Fragments reach onViewCreated before onStart, so
        // the receiver is never null when it is registered.
        this.connectivityReceiver = new ConnectivityChangeReceiver();
        ConnectivityChangeReceiver connectivityChangeReceiver = this.connectivityReceiver;
        AiScriptFragmentCallback hasNetworkCallback1 = new AiScriptFragmentCallback(this, 4);
        connectivityChangeReceiver.callback = hasNetworkCallback1;


        View aifGenerateScript = binding().generateScriptAif;
        AiScriptFragmentAction action = new AiScriptFragmentAction(this, 4);
        // Clicks on the generate view go through a 2000 ms DebouncedClickListener.
        aifGenerateScript.setOnClickListener(new DebouncedClickListener(2000L, action));


        binding().toneDropdown.setOnItemClickListener(new ToneSelectionListener(this));
        binding().toneDropdown.setOnClickListener(new ToneDropClickListener(0));

        binding().firstOption.setOnClickListener(new AiScriptClickListener(this, 0));
        binding().secondOption.setOnClickListener(new AiScriptClickListener(this, 1));
        binding().thirdOption.setOnClickListener(new AiScriptClickListener(this, 2));
        binding().primaryTextAction.setOnClickListener(new AiScriptClickListener(this, 3));
        binding().secondaryTextAction.setOnClickListener(new AiScriptClickListener(this, 4));
        binding().extraOption.setOnClickListener(new AiScriptClickListener(this, 5));

        ImageView aifBackImage = binding().backImageAif;
        AppUtils.setClickAction(aifBackImage, new AiScriptFragmentAction(this, 2));

        binding().scriptInput.addTextChangedListener(new FragmentTextWatcher(this, 0));

        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Tied to the view lifecycle owner, so the callback goes away with the view and a
        // recreated view adds only one.
        BackPressedHelper.addCallback(dispatcher, viewLifecycleOwner, new AiScriptFragmentCallback(this, 1));

        PreferenceHelper property = BillingManager.prefs;

        // Premium users and builds without ads never observe dialogVisible.
        if (!((PreferenceStore) property.preferences).getBoolean("premium_user", false)) {
            if (Defaults.showAds) {
                viewModel().dialogVisible.observe(getViewLifecycleOwner(), this.premiumObserver);

            }
        }

    }


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // appContext is non-null only between onAttach and onDetach. onCreate, onStart and onStop
        // all rely on that through checkNotNull.
        this.appContext = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logEvent("ai_script_screen");

        Context context = getContext();
        if (context != null)
            AdManager.preloadInterstitial(context);



        Context context2 = this.appContext;
        Intrinsics.checkNotNull(context2);

        AppUtils.initialize(context2, new AiScriptFragmentCallback(this, 3));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.appContext = null;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration here and unregistration in onStop keep the receiver registered at most once
        // per start/stop cycle.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        Context context = this.appContext;
        Intrinsics.checkNotNull(context);
        context.registerReceiver(this.connectivityReceiver, intentFilter);
    }

    @Override
    public final void onStop() {
        Context context = this.appContext;
        Intrinsics.checkNotNull(context);
        context.unregisterReceiver(this.connectivityReceiver);
        // Any running view model job is cancelled as soon as the screen stops being visible.
        viewModel().cancelJob();
        super.onStop();
    }
}
