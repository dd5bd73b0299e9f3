/*
 * Plays a recorded video from the view model's current video path in an ExoPlayer, and wires up
 * delete, rename, share, home and back-press actions. The player is built and prepared in onResume
 * and released in onPause. Before releasing it, onPause stores the position, media item index and
 * play-when-ready flag in fields, so the next onResume continues from the same point. The binding
 * and view model are created lazily and shared by all lifecycle methods. hostContext is set in
 * onAttach and cleared in onDetach, so the methods that read it assume the fragment is attached.
 */
package com.example.teleprompter.ui.fragments;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

import utils.AppUtils;

import ads.AdManager;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.res.ResourcesCompat;

import com.example.teleprompter.R;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.util.MimeTypes;

import app.ui.actions.BooleanObserverDispatcher;
import app.ui.actions.RecordingResultHandler;
import actions.ActionRunnable;
import app.ui.actions.PlayRecordingsCallback;

import app.ui.DebouncedClickListener;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

import storage.PreferenceStore;

import app.premium.BillingManager;

import initializers.ViewModelInitializer;

import databinding.FragmentPlayRecordingsBinding;

import navigation.BackPressedHelper;

import app.callbacks.Defaults;

public final class PlayRecordingsFragment extends Fragment {
    public final Lazy bindingDelegate;
    public Context hostContext;
    public ExoPlayer player;
    /**
     * playbackPosition, startWindowIndex and playWhenReady carry playback state from onPause to
     * the next onResume; their initial values 0, 0 and true make the first play start at the
     * beginning and begin on its own.
     */
    public long playbackPosition;
    public int startWindowIndex;
    public boolean playWhenReady = true;
    public final Lazy viewModelDelegate;
    /**
     * Stays null if its registration in onCreateView throws.
     */
    public ActivityResultLauncher deleteRequestLauncher;
    public ActivityResultLauncher renameRequestLauncher;

    /**
     * Only observes dialogVisible for non-premium users with ads enabled, attached in
     * onViewCreated and removed in onDestroyView.
     */
    public final BooleanObserverDispatcher adStateObserver;

    public PlayRecordingsFragment() {
        // Binding and view model are created on first access
        ActionRunnable bindingInitializer = new ActionRunnable(this, 0);
        this.bindingDelegate = LazyKt.lazy(bindingInitializer);
        this.viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, 6));

        adStateObserver = new BooleanObserverDispatcher(this, 4);
    }

    /**
     * The Lazy caches its first value, so one binding object is returned for this fragment
     * instance's whole life, including when onCreate reaches it before onCreateView.
     */
    public final FragmentPlayRecordingsBinding getBinding() {
        return (FragmentPlayRecordingsBinding) this.bindingDelegate.getValue();
    }

    public final ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) this.viewModelDelegate.getValue();
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Kept until onDetach; onCreate and onResume read it with checkNotNull, which throws if it
        // is null.
        this.hostContext = context;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppUtils.logScreenView("play_recordings_screen");

        // Rename and delete are hidden when arriving from the editor or export screen. This works
        // in onCreate because the first getBinding call already creates the binding that
        // onCreateView later returns.
        if (Intrinsics.areEqual(AppUtils.getPreviousScreenName(this), "fragment_video_editor") || Intrinsics.areEqual(AppUtils.getPreviousScreenName(this), "fragment_export")) {
            this.getBinding().renameCardView.setVisibility(View.GONE);
            this.getBinding().deleteCardView.setVisibility(View.GONE);
        }

        Context context = hostContext;
        // onAttach runs before onCreate, so the context is set here.
        Intrinsics.checkNotNull(context);

        CardView nativeAdCard = this.getBinding().playScreenScreenNativeAd;
        Intrinsics.checkNotNullExpressionValue(nativeAdCard, "playScreenScreenNativeAd");
        // The native ad is loaded into the card once per fragment creation, not on each resume.
        AdManager.loadNative(context, nativeAdCard);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // keep the screen on while the recording is shown
                window.addFlags(FLAG_KEEP_SCREEN_ON);
            }
        }


        // If this registration throws, the failure is only logged and deleteRequestLauncher stays
        // null.
        try {
            this.deleteRequestLauncher = this.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new RecordingResultHandler(this, 1));
        } catch (Exception e) {
            Log.d("TAG299", "navigateToWriteOrGenerateScript: " + e.getMessage() + " ");
        }

        // Unlike the delete launcher, an exception from this registration is not caught.
        this.renameRequestLauncher = this.registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new RecordingResultHandler(this, 0));
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // The recording flag in the shared view model is cleared only when the fragment itself is
        // destroyed, not when its view is.
        getViewModel().setRecording(false);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Pairs with the observe call in onViewCreated.
        getViewModel().dialogVisible.removeObserver(adStateObserver);
        Log.d("TAG1541541", "onDestroyView: ");
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Without a path, no player is built and only a short toast is shown.
        if (getViewModel().currentVideo.getPath() != null) {
            String videoPath = getViewModel().currentVideo.getPath();
            Intrinsics.checkNotNull(videoPath);
            Uri videoUri = Uri.parse(videoPath);

            // Any failure while building or preparing the player is only logged. A player that was
            // built is already in this.player, so onPause still releases it.
            try {
                Context context = this.hostContext;
                Intrinsics.checkNotNull(context);
                ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
                DefaultRenderersFactory factory = new DefaultRenderersFactory(context);
                // Decoder fallback lets a renderer try another decoder if the first one fails to
                // initialize.
                factory.setEnableDecoderFallback(true);
                builder.setRenderersFactory(factory);
                ExoPlayer player = builder.build();
                this.player = player;

                this.getBinding().playerView.setPlayer(player);

                // The recording plays as an MP4 item without DRM, clipping or live settings.
                MediaItem mediaItemConfig = new MediaItem.Builder()
                        .setUri(videoUri)
                        .setMimeType(MimeTypes.APPLICATION_MP4)
                        .build();
                // Restores the index and position saved by onPause. For example, a pause at 12000
                // ms gives setMediaItems(list, 0, 12000), so playback resumes 12 s in.
                player.setMediaItems(Collections.singletonList(mediaItemConfig), this.startWindowIndex, this.playbackPosition);
                player.setPlayWhenReady(this.playWhenReady);
                player.prepare();

            } catch (Exception e) {
                Log.d("TAG284", "DecoderInitializationException:  ");
            }


            // Subtitle styling sits outside the try, so it is applied even if building the player
            // failed.
            SubtitleView textSizeSubtitleView = getBinding().playerView.getSubtitleView();
            if (textSizeSubtitleView != null) {

                // In scaled pixels, so captions are 24sp and follow the system font scale.
                textSizeSubtitleView.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
            }

            SubtitleView styledSubtitleView = getBinding().playerView.getSubtitleView();
            if (styledSubtitleView != null) {

                int foregroundColor = Color.parseColor("#FBEE7A");
                // Alpha 110 of 255 makes the caption background black at about 43% opacity.
                int backgroundColor = Color.argb(110,
                        Color.red(Color.BLACK),
                        Color.green(Color.BLACK),
                        Color.blue(Color.BLACK));
                // 0 as an ARGB int is fully transparent, so the drop-shadow edge and the window
                // color passed as 0 below draw nothing.
                int edgeColor = 0;
                Typeface font = ResourcesCompat.getFont(hostContext, R.font.switzer_semibold);
                styledSubtitleView.setStyle(new CaptionStyleCompat(foregroundColor, backgroundColor, 0, CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW, edgeColor, font));
            }
        } else {
            Context context = this.hostContext;
            Toast.makeText(context, "Video Not found", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View deleteCardView = this.getBinding().deleteCardView;

        // Delete and rename pass 2000L to DebouncedClickListener, while share passes 3000L.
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

        // The back-press callback is registered with the view's lifecycle owner rather than the
        // fragment's.
        BackPressedHelper.addCallback(dispatcher,
                getViewLifecycleOwner(),
                new PlayRecordingsCallback(this, 1));
        // The ad observer is attached only when the stored premium flag is false, with false as
        // the default, and Defaults.adsEnabled is true.
        if (!((PreferenceStore) BillingManager.prefs.store).getBoolean("premium_user", false)) {
            if (Defaults.adsEnabled) {
                getViewModel().dialogVisible.observe(getViewLifecycleOwner(), adStateObserver);
            }
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // After this, the checkNotNull calls on hostContext throw until the fragment is attached
        // again.
        this.hostContext = null;
    }

    @Override
    public final void onPause() {
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            // State is read before release, because a released player is not used again; onResume
            // builds a new one from these values.
            this.playbackPosition = currentPlayer.getCurrentPosition();
            this.startWindowIndex = currentPlayer.getCurrentMediaItemIndex();
            this.playWhenReady = currentPlayer.getPlayWhenReady();
            currentPlayer.release();
        }

        // Cleared even when it was already null, so a second onPause without an onResume in
        // between skips the release.
        this.player = null;
        super.onPause();
    }

}
