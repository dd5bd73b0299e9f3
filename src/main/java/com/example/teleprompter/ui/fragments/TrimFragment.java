package com.example.teleprompter.ui.fragments;

import app.callbacks.Defaults;

import app.lambdas.CallbackLambda;

import immutable.ImmutableEntries;

import ads.AdManager;

import databinding.TrimFragmentBinding;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import android.app.Activity;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.OnBackPressedDispatcher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.c_2;
import com.example.teleprompter.ui.seekbar.CrystalSeekbar;
import com.google.android.gms.ads.AdSize;

import media.ClipBuilder;
import media.ClipConfig;
import media.DrmBuilder;
import media.DrmConfig;
import media.LiveBuilder;
import media.LiveConfig;
import media.LocalConfig;
import media.MediaEntry;
import media.MetadataInfo;
import media.RequestInfo;

import app.ui.actions.BooleanObserverDispatcher;
import actions.TrimClickListener;
import app.ui.actions.TrimPlayerListener;
import actions.TrimRunnable;
import app.ui.actions.TrimViewFactory;

import premium.BillingManager;

import lazy.Lazy;
import lazy.LazyThreadSafetyMode;
import lazy.LazyValue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import player.MediaPlayerController;
import player.PlayerBuilder;
import player.VideoTrackSelector;

import lists.Lists;

import tracks.TrackParams;
import tracks.TrackParamsBuilder;

import assertions.Checks;

import navigation.BackPressedHelper;

import app.ui.DebouncedClickListener;

import prefs.PreferenceStore;

import initializers.ViewModelInitializer;

public final class TrimFragment extends Fragment {
    public long trimStartMs;
    public long trimEndMs;
    public long trimDurationMs;
    public Uri trimmedUri;
    public Uri videoUri;

    public long videoDurationSeconds;     // full video duration in seconds
    public boolean isTrimming = false;
    public CrystalSeekbar seekbar;
    public MediaPlayerController player;
    public long playbackPosition = 0;
    public int currentWindowIndex = 0;
    public Context attachedContext;

    public Handler handler;
    public Runnable seekRunnable;

    public boolean hasResumed = false;

    public final LazyValue binding$delegate;
    public final Lazy viewModel$delegate;
    public final BooleanObserverDispatcher adStateObserver = new BooleanObserverDispatcher(this, 7);
    public final ArrayList controlViews = new ArrayList();
    public final TrimPlayerListener playerListener = new TrimPlayerListener(this);

    public TrimFragment() {
        TrimViewFactory bindingFactory = new TrimViewFactory(this, 0);
        this.binding$delegate = new LazyValue(bindingFactory);
        this.viewModel$delegate = c_2.h(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, 11));
    }

    public final TrimFragmentBinding getBinding() {
        return (TrimFragmentBinding) this.binding$delegate.getValue();
    }

    public final ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Builds a fresh player on every call. Any exception, including a missing attached context, is
     * only logged, so player may stay null. Later code therefore null-checks it each time.
     */
    public final void initPlayer() {
        try {
            Context context = this.attachedContext;
            Objects.requireNonNull(context);
            PlayerBuilder playerBuilder = new PlayerBuilder(context);
            Context context2 = this.attachedContext;
            Objects.requireNonNull(context2);
            VideoTrackSelector trackSelector = new VideoTrackSelector(context2);
            trackSelector.enabled = true;
            playerBuilder.setTrackSelector(trackSelector);
            this.player = playerBuilder.build();
            getBinding().playerView.setPlayer(this.player);
            MediaPlayerController mediaPlayerController2 = this.player;
            if (mediaPlayerController2 != null) {
                TrackParams trackParams = mediaPlayerController2.getTrackParameters();
                TrackParamsBuilder paramsBuilder = new TrackParamsBuilder(trackParams);
                paramsBuilder.applyPreset();
                mediaPlayerController2.setTrackParameters(new TrackParams(paramsBuilder));
            }
            ClipBuilder clipBuilder = new ClipBuilder();
            DrmBuilder drmBuilder = new DrmBuilder();
            List listEmptyList = Collections.emptyList();
            ImmutableEntries emptyEntries = ImmutableEntries.EMPTY;
            LiveBuilder liveBuilder = new LiveBuilder();
            RequestInfo requestInfo = RequestInfo.EMPTY;
            Uri data = this.videoUri;

            // A license URI may only be set together with a DRM scheme UUID. The builder is new
            // here, so the check passes.
            Checks.checkState((Uri) drmBuilder.licenseUri == null || (UUID) drmBuilder.schemeUuid != null);
            // A null videoUri gives no local configuration. The MIME type is always
            // "application/mp4".
            LocalConfig build = data != null
                    ? new LocalConfig(data, "application/mp4", (UUID) drmBuilder.schemeUuid != null ? new DrmConfig(drmBuilder) : null,
                    listEmptyList, null, emptyEntries, null, -9223372036854775807L) : null;

            MediaEntry mediaEntry = new MediaEntry("", new ClipConfig(clipBuilder), build, new LiveConfig(liveBuilder), MetadataInfo.EMPTY, requestInfo);

            MediaPlayerController mediaPlayerController3 = this.player;
            if (mediaPlayerController3 != null) {
                // Resumes at the window index and position saved in onPause or onDestroyView. A
                // fresh fragment starts at index 0, position 0.
                mediaPlayerController3.setSources(Lists.of(mediaEntry), this.currentWindowIndex, this.playbackPosition);
            }
            MediaPlayerController mediaPlayerController4 = this.player;
            if (mediaPlayerController4 != null) {
                mediaPlayerController4.setPlayWhenReady(true);
            }
            MediaPlayerController mediaPlayerController5 = this.player;
            if (mediaPlayerController5 != null) {
                mediaPlayerController5.prepare();
            }
            MediaPlayerController mediaPlayerController6 = this.player;
            if (mediaPlayerController6 != null) {
                // Registered after prepare(); onDestroyView removes it again before releasing the
                // player.
                mediaPlayerController6.listeners.add(this.playerListener);
            }
        } catch (Exception ex) {
            Log.d("TAG2897", "Exception of TF: " + ex.getMessage() + " ");
        }
    }

    public final void seekToSeconds(long seconds) {
        MediaPlayerController mediaPlayerController = this.player;
        if (mediaPlayerController != null) {
            // The player takes milliseconds, for example 12 s → 12000 ms.
            mediaPlayerController.seekTo(1000 * seconds, mediaPlayerController.getCurrentIndex(), false);
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // 128 is FLAG_KEEP_SCREEN_ON, so the screen stays lit while this fragment shows.
                window.addFlags(128);
            }
        }

        // A recording uses pendingUri. Otherwise a file URI is built from the selectedFont path.
        Uri uri = getViewModel().isRecording ? getViewModel().pendingUri : Uri.fromFile(new File(getViewModel().selectedFont));
        this.videoUri = uri;

        // Must run after videoUri is set, because initPlayer reads it.
        initPlayer();

        ArrayList arrayList = this.controlViews;
        arrayList.add(getBinding().playButton);
        arrayList.add(getBinding().pauseButton);
        arrayList.add(getBinding().forwardButton);
        arrayList.add(getBinding().rewindButton);
        arrayList.add(getBinding().skipButton);
        arrayList.add(getBinding().muteButton);
        arrayList.add(getBinding().speedButton);
        arrayList.add(getBinding().closeButton);

        this.seekbar = getBinding().seekbar;
        try {
            FragmentActivity hostActivity = requireActivity();
            Uri videoUri = this.videoUri;
            long durationSeconds;
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(hostActivity, videoUri);
                // Key 9 is METADATA_KEY_DURATION, given as a millisecond string. Integer division
                // truncates, so 95500 ms → 95 s.
                String strExtractMetadata = mediaMetadataRetriever.extractMetadata(9);
                Objects.requireNonNull(strExtractMetadata);
                long durationMs = Long.parseLong(strExtractMetadata);
                mediaMetadataRetriever.release();
                durationSeconds = durationMs / 1000;
            } catch (Exception e) {
                e.printStackTrace();
                // An unreadable or missing duration falls back to 0 seconds instead of aborting
                // view creation.
                durationSeconds = 0L;
            }

            this.videoDurationSeconds = durationSeconds;

            requireActivity().runOnUiThread(new TrimRunnable(this, 1));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // Main-looper handler for seekRunnable. It is cleared in onStop and onDestroyView.
        Looper looper = Looper.getMainLooper();
        this.handler = new Handler(looper);
        this.seekRunnable = new TrimRunnable(this, 0);

        ConstraintLayout root = getBinding().root;
        return root;
    }

    @Override
    public final void onDestroyView() {
        Log.d("TAG299", "onDestroyView: TF ");
        MediaPlayerController mediaPlayerController = this.player;
        if (mediaPlayerController != null) {
            mediaPlayerController.removeListener(this.playerListener);
        }
        MediaPlayerController mediaPlayerController2 = this.player;
        if (mediaPlayerController2 != null) {
            // The position and index are saved before release so a later initPlayer continues from
            // there.
            this.playbackPosition = mediaPlayerController2.getCurrentPosition();
            this.currentWindowIndex = mediaPlayerController2.getCurrentIndex();
            mediaPlayerController2.stop();
            mediaPlayerController2.release();
        }
        // Nulling the player turns later seekToSeconds and cleanup calls into no-ops.
        this.player = null;
        Handler handler = this.handler;
        if (handler != null) {
            // A null token removes every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        Runnable runnable = this.seekRunnable;
        if (runnable != null) {
            Handler handler2 = this.handler;
            if (handler2 != null) {
                handler2.removeCallbacks(runnable);
            }
        }
        this.seekRunnable = null;
        this.handler = null;

        // Reset so the next onResume after the view is recreated counts as the first. onCreateView
        // has already built the player by then.
        this.hasResumed = false;
        getViewModel().dialogVisible.j(this.adStateObserver);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // The player is released on every pause. onResume rebuilds it only once hasResumed is
        // true.
        MediaPlayerController mediaPlayerController = this.player;
        if (mediaPlayerController != null) {
            this.playbackPosition = mediaPlayerController.getCurrentPosition();
            this.currentWindowIndex = mediaPlayerController.getCurrentIndex();
            mediaPlayerController.stop();
            mediaPlayerController.release();
        }
        this.player = null;
        Log.d("TAG299446", "onPause: TF ");
        super.onPause();
    }

    @Override
    public final void onResume() {
        // The first resume skips initPlayer because onCreateView just created the player. Later
        // resumes must rebuild what onPause released.
        if (this.hasResumed) {
            if (getViewModel().isRecording) {
                this.videoUri = getViewModel().pendingUri;
                Log.d("TAG648", "Trimmed: " + this.videoUri);
            } else {
                Uri uri = getViewModel().selectedUri;
                this.videoUri = uri;
                Log.d("TAG648", "videoUri:" + uri + " ");
            }
            initPlayer();
        } else {
            Log.d("TAG299446", "onResume: TF 1st time ");
            this.hasResumed = true;
        }
        BillingManager billingManager = BillingManager.INSTANCE;
        // Premium users never see the native ad; 8 is View.GONE.
        if (BillingManager.prefs.getBoolean("premium_user", false)) {
            getBinding().trimScreenNativeAd.setVisibility(8);
        }
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View button = getBinding().trimVideoBtn;
        TrimViewFactory trimAction = new TrimViewFactory(this, 1);
        DebouncedClickListener debouncedClickListener = new DebouncedClickListener(2000L, trimAction);
        button.setOnClickListener(debouncedClickListener);

        getBinding().backButton.setOnClickListener(new TrimClickListener(this, 0));

        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        BackPressedHelper.register(dispatcher, getViewLifecycleOwner(), new CallbackLambda(this, 11));

        // The ad observer is attached only for non-premium users with ads enabled. It is bound to
        // the view's lifecycle owner.
        boolean z = ((PreferenceStore) BillingManager.prefs.store).getBoolean("premium_user", false);
        if (!z) {
            if (Defaults.adsEnabled) {
                getViewModel().dialogVisible.e(getViewLifecycleOwner(), this.adStateObserver);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.attachedContext = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdSize adSize = AdManager.adSize;
        Context context = this.attachedContext;
        // onAttach runs before onCreate, so attachedContext is set here. The binding is created
        // now, ahead of onCreateView, so the ad view exists.
        Objects.requireNonNull(context);
        CardView nativeAdView = getBinding().trimScreenNativeAd;
        AdManager.loadNative(context, nativeAdView);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.attachedContext = null;
    }

    @Override
    public final void onStop() {
        // Only pending seeks are cancelled here; the player itself was already released in
        // onPause.
        Runnable runnable = this.seekRunnable;
        if (runnable != null) {
            Handler handler = this.handler;
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        Log.d("TAG299446", "onStop: TF ");
        super.onStop();
    }
}
