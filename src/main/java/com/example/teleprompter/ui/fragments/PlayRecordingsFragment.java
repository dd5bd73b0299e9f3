package com.example.teleprompter.ui.fragments;

import helpers.AppUtils;

import defaults.ConfigDefaults;

import ads.AdManager;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.g_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.V_2;
import androidx.media3.ui.SubtitleView;

import com.example.teleprompter.R;
import com.google.android.gms.ads.AdSize;

import media.LoadControlProvider;
import media.MediaItemConfig;
import media.PlaybackOptions;
import media.HttpDataSourceFactory;
import media.DefaultMediaSourceFactory;
import media.DrmConfigurationBuilder;
import media.DrmSessionProvider;
import media.ExtractorFactory;
import media.ExtractorFactoryAdapter;
import media.MediaRequest;

import app.ui.actions.BooleanObserverDispatcher;
import app.ui.actions.RecordingResultHandler;
import actions.ActionRunnable;
import app.ui.actions.PlayRecordingsCallback;

import app.ui.DebouncedClickListener;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import i7.i_2;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import player.MediaPlayerController;
import player.MediaPlayerControllerBuilder;
import player.MediaPlayerOptions;

import bindings.ViewBindings;

import fonts.FontResources;

import kotlin.jvm.internal.Intrinsics;

import prefs.PreferenceStore;

import premium.BillingManager;

import captions.CaptionStyle;

import initializers.ViewModelInitializer;

import databinding.FragmentPlayRecordingsBinding;

import navigation.BackPressedHelper;

import checks.Assertions;

import app.callbacks.Defaults;

public final class PlayRecordingsFragment extends Fragment {
    public final i_2 binding$delegate;
    public Context hostContext;
    public MediaPlayerController player;
    public long playbackPosition;
    public int startWindowIndex;
    public boolean playWhenReady = true;
    public final Lazy viewModel$delegate;
    public ActivityResultLauncher primaryResultLauncher;
    public ActivityResultLauncher secondaryResultLauncher;

    public final BooleanObserverDispatcher subscriptionObserver;

    public PlayRecordingsFragment() {
        // Binding and view model are created on first access
        ActionRunnable bindingInitializer = new ActionRunnable(this, 0);
        this.binding$delegate = new i_2(bindingInitializer);
        // Synchronized lazy, so concurrent first accesses share one view model instance.
        this.viewModel$delegate = com.bumptech.glide.c_2.h(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, 6));

        subscriptionObserver = new BooleanObserverDispatcher(PlayRecordingsFragment.this, 4);
    }

    public final FragmentPlayRecordingsBinding getBinding() {
        return (FragmentPlayRecordingsBinding) this.binding$delegate.getValue();
    }

    public final ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        this.hostContext = context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.logScreenView("play_recordings_screen");

        // Rename and delete are hidden when arriving from the editor or export screen.
        if (Intrinsics.areEqual(AppUtils.getPreviousScreenName(this), "fragment_video_editor") || Intrinsics.areEqual(AppUtils.getPreviousScreenName(this), "fragment_export")) {
            this.getBinding().renameCardView.setVisibility(View.GONE);
            this.getBinding().deleteCardView.setVisibility(View.GONE);
        }

        AdSize adsize = AdManager.adSize;

        // hostContext is set in onAttach and cleared in onDetach, so it is non-null only between
        // those two callbacks.
        Context con = hostContext;
        Intrinsics.checkNotNull(con);

        CardView nativeAdCard = this.getBinding().playScreenScreenNativeAd;
        Intrinsics.checkNotNullExpressionValue(nativeAdCard, "playScreenScreenNativeAd");
        AdManager.loadNative(con, nativeAdCard);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // keep the screen on while the recording is shown
                window.addFlags(128);
            }
        }


        // If this registration throws, the failure is only logged and primaryResultLauncher stays
        // null.
        try {
            this.primaryResultLauncher = this.registerForActivityResult(new V_2(5), new RecordingResultHandler(this, 1));
        } catch (Exception e) {
            Log.d("TAG299", "navigateToWriteOrGenerateScript: " + e.getMessage() + " ");
        }

        this.secondaryResultLauncher = this.registerForActivityResult(new V_2(5), new RecordingResultHandler(this, 0));
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Cleared only when the fragment itself is destroyed, not on view teardown.
        getViewModel().recording = false;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Removed without checking premium or ad state; the observer is only added in
        // onViewCreated for non-premium users with ads enabled.
        getViewModel().dialogVisible.j(subscriptionObserver);
        Log.d("TAG1541541", "onDestroyView: ");
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (getViewModel().currentVideo.getPath() != null) {
            String videoPath = getViewModel().currentVideo.getPath();
            Intrinsics.checkNotNull(videoPath);
            Uri videoUri = Uri.parse(videoPath);

            // Any failure while building or preparing the player is only logged; this.player then
            // stays null and onPause skips saving state.
            try {
                Context context = this.hostContext;
                Intrinsics.checkNotNull(context);
                MediaPlayerControllerBuilder builder = new MediaPlayerControllerBuilder(context);
                Context optionsContext = this.hostContext;
                Intrinsics.checkNotNull(optionsContext);
                MediaPlayerOptions options = new MediaPlayerOptions(optionsContext);
                options.decoderFallbackEnabled = true;
                builder.setOptions(options);
                MediaPlayerController player = builder.build();

                this.getBinding().playerView.setPlayer(player);

                HttpDataSourceFactory dataSourceFactory = new HttpDataSourceFactory();
                DrmConfigurationBuilder drmBuilder = new DrmConfigurationBuilder();
                List emptyItems = Collections.emptyList();
                ConfigDefaults configDefaults = ConfigDefaults.DEFAULT;
                ExtractorFactory extractorFactory = new ExtractorFactory();
                LoadControlProvider loadControl = LoadControlProvider.INSTANCE;
                // A DRM configuration with a license URI but no scheme UUID is rejected here
                // before any media item is built.
                Assertions.checkState((Uri) drmBuilder.uri == null || (UUID) drmBuilder.uuid != null);

                MediaRequest mediaItem = null;
                if (videoUri != null) {
                    // A DRM session provider is attached only when a scheme UUID is set; otherwise
                    // the item plays without DRM.
                    mediaItem = new MediaRequest(videoUri, "application/mp4",
                            (UUID) drmBuilder.uuid != null ? new DrmSessionProvider(drmBuilder) : null,
                            emptyItems, null, configDefaults, null, -9223372036854775807L);
                }

                MediaItemConfig mediaItemConfig = new MediaItemConfig("",
                        new DefaultMediaSourceFactory(dataSourceFactory),
                        mediaItem,
                        new ExtractorFactoryAdapter(extractorFactory),
                        PlaybackOptions.DEFAULT,
                        loadControl);
                // Resumes at the window and position saved in onPause. On first show these are 0
                // and 0, so playback starts at the beginning.
                player.setMediaItems(ViewBindings.listOf(mediaItemConfig), this.startWindowIndex, this.playbackPosition);
                // Defaults to true, so the first show autoplays; later shows keep whatever state
                // the player had at the last pause.
                player.setPlayWhenReady(this.playWhenReady);
                player.prepare();
                this.player = player;

            } catch (Exception e) {
                Log.d("TAG284", "DecoderInitializationException:  ");
            }


            // Caption styling runs outside the try block, so it is applied even if the player
            // failed to build.
            SubtitleView textSizeSubtitleView = getBinding().playerView.getSubtitleView();
            if (textSizeSubtitleView != null) {

                // Unit 2 is scaled pixels, so captions are 24sp and follow the system font scale.
                textSizeSubtitleView.setFixedTextSize(2, 24.0F);
            }

            SubtitleView styledSubtitleView = getBinding().playerView.getSubtitleView();
            if (styledSubtitleView != null) {

                int foregroundColor = Color.parseColor("#FBEE7A");
                // Alpha 110 of 255 gives black at about 43% opacity behind the caption text.
                int backgroundColor = Color.argb(110,
                        Color.red(Color.BLACK),
                        Color.green(Color.BLACK),
                        Color.blue(Color.BLACK));
                int alignment = 0;
                Typeface font = FontResources.getFont(hostContext, R.font.switzer_semibold);
                styledSubtitleView.setStyle(new CaptionStyle(foregroundColor, backgroundColor, 0, 2, alignment, font));
            }
        } else {
            // Reached when the view model has no current video path; nothing is prepared and
            // onPause finds no player.
            Context context = this.hostContext;
            g_2.q(context, context, "Video Not found", 0);
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View deleteCardView = this.getBinding().deleteCardView;

        // Delete and rename ignore repeat taps for 2 seconds; share below uses 3 seconds.
        deleteCardView.setOnClickListener(new DebouncedClickListener(2000L, new ActionRunnable(this, 3)));
        View renameCardView = this.getBinding().renameCardView;

        renameCardView.setOnClickListener(new DebouncedClickListener(2000L, new ActionRunnable(this, 5)));
        ImageView homeIcon = this.getBinding().homeIcon;
        Intrinsics.checkNotNullExpressionValue(homeIcon, "homeIcon");
        AppUtils.setClickAction(homeIcon, new ActionRunnable(this, 6));
        CardView homeCardView = this.getBinding().homeCardView;
        Intrinsics.checkNotNullExpressionValue(homeCardView, "homeCardView");
        AppUtils.setClickAction(homeCardView, new ActionRunnable(this, 7));
        View shareCardView = this.getBinding().shareCardView;
        shareCardView.setOnClickListener(new DebouncedClickListener(3000L, new ActionRunnable(this, 8)));
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "<get-onBackPressedDispatcher>(...)");

        // Tied to the view lifecycle owner, so the back callback is dropped when the view is
        // destroyed and re-added with the next view.
        BackPressedHelper.addCallback(dispatcher,
                getViewLifecycleOwner(),
                new PlayRecordingsCallback(PlayRecordingsFragment.this, 1));
        // The dialog observer is registered only for non-premium users while ads are enabled, and
        // it is scoped to the view lifecycle.
        if (!((PreferenceStore) BillingManager.prefs.store).getBoolean("premium_user", false)) {
            if (Defaults.adsEnabled) {
                getViewModel().dialogVisible.e(getViewLifecycleOwner(), subscriptionObserver);
            }
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.hostContext = null;
    }

    @Override
    public final void onPause() {
        // Position, window index and play-when-ready must be read before release(), because
        // onResume builds a fresh player from these three fields and the released player cannot be
        // queried.
        MediaPlayerController currentPlayer = this.player;
        if (currentPlayer != null) {
            this.playbackPosition = currentPlayer.getCurrentPosition();
            this.startWindowIndex = currentPlayer.getCurrentWindowIndex();
            this.playWhenReady = currentPlayer.getPlayWhenReady();
            currentPlayer.release();
        }

        // Cleared even when no player existed, so a failed build in onResume never leaves a stale
        // reference for the next pause.
        this.player = null;
        super.onPause();
    }

}
