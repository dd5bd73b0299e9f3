/*
 * Plays a video in ExoPlayer on a screen where the user trims it. The video is the view model's
 * pending recording or its selected video. onCreateView picks the URI, builds the player, collects
 * the playback controls and reads the video length. Later callbacks wire the trim and back actions
 * and the ad observer for non-premium users. The player is released in onPause and onDestroyView,
 * which save the position and item index. onResume rebuilds the player on every resume except the
 * first after view creation, and hasResumed keeps that rule.
 */
package com.example.teleprompter.ui.fragments;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

import app.callbacks.Defaults;

import app.lambdas.CallbackLambda;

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

import com.example.teleprompter.ui.seekbar.CrystalSeekbar;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.MimeTypes;

import app.ui.actions.BooleanObserverDispatcher;
import actions.TrimClickListener;
import app.ui.actions.TrimPlayerListener;
import actions.TrimRunnable;
import app.ui.actions.TrimViewFactory;

import app.premium.BillingManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import navigation.BackPressedHelper;

import app.ui.DebouncedClickListener;

import storage.PreferenceStore;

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
    public ExoPlayer player;
    /**
     * Saved whenever the player is released; initPlayer passes it and currentWindowIndex back so
     * playback resumes where it stopped.
     */
    public long playbackPosition = 0;
    public int currentWindowIndex = 0;
    public Context attachedContext;

    public Handler handler;
    public Runnable seekRunnable;

    /**
     * False until the first onResume after the view is created; onDestroyView resets it.
     */
    public boolean hasResumed = false;

    public final Lazy bindingDelegate;
    public final Lazy viewModelDelegate;
    public final BooleanObserverDispatcher adStateObserver = new BooleanObserverDispatcher(this, 7);
    /**
     * Filled in onCreateView with the eight playback control buttons of the binding.
     */
    public final ArrayList controlViews = new ArrayList();
    public final TrimPlayerListener playerListener = new TrimPlayerListener(this);

    public TrimFragment() {
        TrimViewFactory bindingFactory = new TrimViewFactory(this, 0);
        this.bindingDelegate = LazyKt.lazy(bindingFactory);
        this.viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, 11));
    }

    public final TrimFragmentBinding getBinding() {
        return (TrimFragmentBinding) this.bindingDelegate.getValue();
    }

    public final ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) this.viewModelDelegate.getValue();
    }

    /**
     * Builds a new player bound to playerView for videoUri and starts it. It needs
     * attachedContext: without it requireNonNull throws, the catch logs the error, and no player
     * is created.
     */
    public final void initPlayer() {
        try {
            Context context = this.attachedContext;
            Objects.requireNonNull(context);
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
            // With decoder fallback on, the renderer may try a lower-priority decoder when the
            // first one fails to initialize.
            renderersFactory.setEnableDecoderFallback(true);
            playerBuilder.setRenderersFactory(renderersFactory);
            this.player = playerBuilder.build();
            getBinding().playerView.setPlayer(this.player);
            if (this.player != null) {
                // Video tracks are limited to standard definition.
                TrackSelectionParameters trackParams = this.player.getTrackSelectionParameters();
                TrackSelectionParameters.Builder paramsBuilder = trackParams.buildUpon();
                paramsBuilder.setMaxVideoSizeSd();
                this.player.setTrackSelectionParameters(paramsBuilder.build());
            }
            Uri data = this.videoUri;

            // A null videoUri gives an item without a local configuration. The MIME type is always
            // "application/mp4".
            MediaItem.Builder itemBuilder = new MediaItem.Builder();
            if (data != null) {
                itemBuilder.setUri(data).setMimeType(MimeTypes.APPLICATION_MP4);
            }
            MediaItem mediaEntry = itemBuilder.build();

            if (this.player != null) {
                // Passing the saved item index and position makes a rebuilt player continue where
                // the last one was released; both are 0 the first time.
                this.player.setMediaItems(Collections.singletonList(mediaEntry), this.currentWindowIndex, this.playbackPosition);
            }
            if (this.player != null) {
                // Playback begins by itself as soon as prepare finishes buffering.
                this.player.setPlayWhenReady(true);
            }
            if (this.player != null) {
                this.player.prepare();
            }
            if (this.player != null) {
                // The listener is removed again in onDestroyView before the player is released.
                this.player.addListener(this.playerListener);
            }
        } catch (Exception ex) {
            // Any failure above ends here with only a log line, so the player may be left partly
            // configured or null.
            Log.d("TAG2897", "Exception of TF: " + ex.getMessage() + " ");
        }
    }

    public final void seekToSeconds(long seconds) {
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            // The position is converted to milliseconds, so 12 s seeks to 12000 ms; with no
            // player, the call does nothing.
            currentPlayer.seekTo(1000 * seconds);
        }
    }

    /** Plays from positionMs, a point the user picked inside the trim range; no player, no-op. */
    public final void tryPreviewFor(long positionMs) {
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.seekTo(positionMs);
            currentPlayer.play();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // The screen stays lit while this fragment shows.
                window.addFlags(FLAG_KEEP_SCREEN_ON);
            }
        }

        // A recording uses pendingUri. Otherwise the selected video's selectedUri, as in onResume.
        Uri uri = getViewModel().isRecording ? getViewModel().pendingUri : getViewModel().selectedUri;
        // Kept in a field because initPlayer and the duration read below both use it.
        this.videoUri = uri;

        initPlayer();

        // These references are appended each time onCreateView runs.
        this.controlViews.add(getBinding().playButton);
        this.controlViews.add(getBinding().pauseButton);
        this.controlViews.add(getBinding().forwardButton);
        this.controlViews.add(getBinding().rewindButton);
        this.controlViews.add(getBinding().skipButton);
        this.controlViews.add(getBinding().muteButton);
        this.controlViews.add(getBinding().speedButton);
        this.controlViews.add(getBinding().closeButton);

        this.seekbar = getBinding().seekbar;
        try {
            FragmentActivity hostActivity = requireActivity();
            Uri videoUri = this.videoUri;
            long durationSeconds;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                // An unreadable or null URI throws here, and the catch sets the duration to 0.
                mediaMetadataRetriever.setDataSource(hostActivity, videoUri);
                // The duration comes as a millisecond string. Integer division truncates, so
                // 95500 ms → 95 s.
                String durationText = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A file with no duration entry gives null; this throws, and the catch sets the
                // duration to 0.
                Objects.requireNonNull(durationText);
                long durationMs = Long.parseLong(durationText);
                // The retriever is released on both the success and the failure path.
                mediaMetadataRetriever.release();
                durationSeconds = durationMs / 1000;
            } catch (Exception e) {
                e.printStackTrace();
                mediaMetadataRetriever.release();
                durationSeconds = 0L;
            }

            this.videoDurationSeconds = durationSeconds;

            // Queued on the UI thread only after videoDurationSeconds is set, so the queued task
            // can see it.
            requireActivity().runOnUiThread(new TrimRunnable(this, 1));
        } catch (Exception e2) {
            // requireActivity throws IllegalStateException when the fragment is not attached; this
            // catch keeps onCreateView from failing.
            e2.printStackTrace();
        }

        Looper looper = Looper.getMainLooper();
        // The handler runs on the main thread; onStop and onDestroyView remove seekRunnable from
        // it.
        this.handler = new Handler(looper);
        this.seekRunnable = new TrimRunnable(this, 0);

        ConstraintLayout root = getBinding().root;
        return root;
    }

    @Override
    public final void onDestroyView() {
        Log.d("TAG299", "onDestroyView: TF ");
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            // The listener is detached first, so no player events reach the fragment while the
            // player shuts down.
            currentPlayer.removeListener(this.playerListener);
        }
        if (currentPlayer != null) {
            // If onPause already released the player, it is null here and the position saved then
            // is kept.
            this.playbackPosition = currentPlayer.getCurrentPosition();
            this.currentWindowIndex = currentPlayer.getCurrentMediaItemIndex();
            currentPlayer.stop();
            currentPlayer.release();
        }
        this.player = null;
        Handler handler = this.handler;
        if (handler != null) {
            // A null token clears every pending callback and message on this handler.
            handler.removeCallbacksAndMessages(null);
        }
        Runnable runnable = this.seekRunnable;
        if (runnable != null) {
            if (handler != null) {
                handler.removeCallbacks(runnable);
            }
        }
        this.seekRunnable = null;
        this.handler = null;

        // The next view's first onResume will then skip initPlayer, since onCreateView has already
        // built the player.
        this.hasResumed = false;
        // Removes the ad observer registered in onViewCreated.
        getViewModel().dialogVisible.removeObserver(this.adStateObserver);
        super.onDestroyView();
    }

    @Override
    public final void onPause() {
        // The player is released on every pause, which keeps no decoder held while the screen is
        // not in the foreground.
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            this.playbackPosition = currentPlayer.getCurrentPosition();
            this.currentWindowIndex = currentPlayer.getCurrentMediaItemIndex();
            currentPlayer.stop();
            currentPlayer.release();
        }
        this.player = null;
        Log.d("TAG299446", "onPause: TF ");
        super.onPause();
    }

    @Override
    public final void onResume() {
        // On the first resume, onCreateView has just built the player; later resumes must rebuild
        // the one onPause released.
        if (this.hasResumed) {
            if (getViewModel().isRecording) {
                // The URI is read again so the rebuilt player picks up the view model's current
                // recording or selection.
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
        // Premium users never see the native ad.
        if (BillingManager.prefs.getBoolean("premium_user", false)) {
            // Only hidden for premium users; for others the card stays as the layout and onCreate
            // left it.
            getBinding().trimScreenNativeAd.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        View button = getBinding().trimVideoBtn;
        TrimViewFactory trimAction = new TrimViewFactory(this, 1);
        // The trim action is wrapped in DebouncedClickListener with a 2000 ms argument.
        DebouncedClickListener debouncedClickListener = new DebouncedClickListener(2000L, trimAction);
        button.setOnClickListener(debouncedClickListener);

        getBinding().backButton.setOnClickListener(new TrimClickListener(this, 0));

        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        // Registered with the view lifecycle owner, so the callback is tied to this view's
        // lifetime.
        BackPressedHelper.register(dispatcher, getViewLifecycleOwner(), new CallbackLambda(this, 11));

        boolean z = ((PreferenceStore) BillingManager.prefs.store).getBoolean("premium_user", false);
        // The ad observer is attached only for non-premium users, and only when
        // Defaults.adsEnabled is set.
        if (!z) {
            if (Defaults.adsEnabled) {
                getViewModel().dialogVisible.observe(getViewLifecycleOwner(), this.adStateObserver);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreate, so the requireNonNull in onCreate holds during the normal
        // lifecycle.
        this.attachedContext = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.attachedContext;
        Objects.requireNonNull(context);
        // getBinding here creates the binding before onCreateView runs, and onCreateView then
        // returns that binding's root.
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
        // Only the seek task is cancelled; the handler stays so the fragment can use it again
        // after a restart.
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
