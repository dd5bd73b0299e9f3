/*
 * Shows a chosen video in an ExoPlayer preview and saves it, gated by a free-attempt counter and a
 * premium flag read from shared preferences. onViewCreated and onResume rebuild the player from
 * sourceUri through releasePlayer then preparePlayer, and onPause and onDestroyView release it;
 * resumePosition and resumeWindowIndex carry the playback point from one player to the next. A
 * save runs checkPermissionsAndSave, then either saveVideo directly or the permission launcher's
 * callback, and saveVideo shows the saving overlay and launches an IO coroutine whose completion
 * handler runs afterward. While saving, the view model's dialogVisible flag is true, and
 * non-premium users with ads enabled observe that flag. The context field exists only between
 * onAttach and onDetach.
 */
package com.example.zalvalix.ui.fragments;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

import app.callbacks.Defaults;
import app.callbacks.MultiDispatcher;

import utils.AppUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import databinding.VideoEditorBinding;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.assemblyai.api.AssemblyAI;
import com.assemblyai.api.resources.transcripts.types.TranscriptOptionalParams;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;

import app.ui.actions.BooleanObserverDispatcher;
import app.ui.actions.ToneDropClickListener;
import app.ui.actions.VideoEditorAction;
import app.ui.actions.VideoEditorBackCallback;
import app.ui.actions.VideoEditorSaveCoroutine;
import app.ui.actions.RecordedVideoSaveCoroutine;

import ads.AdManager;

import initializers.ViewModelInitializer;

import app.ui.DebouncedClickListener;

import storage.PreferenceStore;

import app.premium.BillingManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;

import navigation.BackPressedHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.coroutines.EmptyCoroutineContext;


public final class VideoEditorFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; preparePlayer, checkPermissionsAndSave, onCreate
     * and the toast in onResume all read it and need the fragment attached.
     */
    public Context context;
    /**
     * The Lazy belongs to the fragment, so the binding is inflated on the first getBinding call
     * and the same instance is reused when the view is recreated.
     */
    public final Lazy binding = LazyKt.lazy(new VideoEditorAction(this, 3));
    /**
     * SYNCHRONIZED makes concurrent first calls, for example from the save coroutines, see one
     * view model instance.
     */
    public final Lazy viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, 12));
    /**
     * Copied from the view model's selectedUri in every onCreateView; the preview player always
     * plays this URI.
     */
    public Uri sourceUri;
    /**
     * Chooses the save path in saveVideo: non-null launches VideoEditorSaveCoroutine, null
     * launches RecordedVideoSaveCoroutine.
     */
    public Uri inputUri;
    /**
     * True from showSavingProgress until hideSavingProgress; pausePlayerAndPrompt returns early
     * while it is set.
     */
    public boolean savingInProgress;
    /**
     * False until the first onResume after a view is created, so that onResume keeps the player
     * onViewCreated just built; onDestroyView resets it.
     */
    public boolean resumed;
    public Uri uri;
    public ExoPlayer player;
    /**
     * When true, onResume logs the return, clears it and retries the save, so the retry runs once
     * per return.
     */
    public boolean returnedFromPremium;
    /**
     * Filled once per instance by the initializer below, according to the device's API level.
     */
    public final ArrayList<String> requiredPermissions;
    /**
     * Written by releasePlayer and passed to setMediaItems, so a rebuilt player continues where
     * the released one stopped; both start at 0.
     */
    public long resumePosition = 0L;
    public int resumeWindowIndex;
    /**
     * Added to dialogVisible in onViewCreated only for non-premium users with ads enabled, and
     * removed in onDestroyView.
     */
    public final BooleanObserverDispatcher adStateObserver = new BooleanObserverDispatcher(this, 8);

    public final VideoEditorBinding getBinding() { return (VideoEditorBinding) this.binding.getValue(); }

    public final ZalvalixViewModel getViewModel() { return (ZalvalixViewModel) viewModel.getValue(); }

    /** The context stored by onAttach, under the name the save coroutines read. */
    public final Context getEditorContext() { return this.context; }

    {
        // API 33 asks only for READ_MEDIA_VIDEO; API 30 to 32 and 34 and above ask only for
        // READ_EXTERNAL_STORAGE; below 30 both read and write storage are requested. For example
        // API 31 yields a one-item list.
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt == 33) {
            requiredPermissions = CollectionsKt.arrayListOf(new String[]{"android.permission.READ_MEDIA_VIDEO"});
        } else if (sdkInt >= 30) {
            requiredPermissions = CollectionsKt.arrayListOf(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        } else {
            requiredPermissions = CollectionsKt.arrayListOf(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }

    public AssemblyAI assemblyAI;


    public TranscriptOptionalParams transcriptParams;


    /**
     * registerForActivityResult has to run before the fragment reaches CREATED, so the launcher is
     * registered in the constructor and the result goes to the MultiDispatcher callback.
     */
    public final ActivityResultLauncher permissionLauncher;

    public VideoEditorFragment() {
        MultiDispatcher callback = new MultiDispatcher(this, 24);

        ActivityResultLauncher launcher = this.registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), callback);
        this.permissionLauncher = launcher;
    }

    /**
     * Builds a fresh player on each call, attaches it to playerView, seeks to the saved index and
     * position and starts playback. Callers run releasePlayer first so only one player is held.
     * Any exception is printed and this.player is not assigned, which leaves it null after the
     * callers' release.
     */
    public final void preparePlayer(Uri uri) {

        try {
            Context context = this.context;
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
            // Extension renderers are tried ahead of built-in ones, and decoder fallback lets
            // another decoder be used if the first fails to initialise.
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            renderersFactory.setEnableDecoderFallback(true);
            playerBuilder.setRenderersFactory(renderersFactory);
            ExoPlayer build = playerBuilder.build();
            getBinding().playerView.setPlayer(build);

            MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();

            List streamKeys = Collections.emptyList();
            MediaItem.LiveConfiguration.Builder liveConfigurationBuilder = new MediaItem.LiveConfiguration.Builder();
            MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.EMPTY;

            // The item is declared as MP4 with an empty media id, no clipping, default live
            // settings and empty metadata, whatever the URI's extension.
            MediaItem mediaItem = new MediaItem.Builder().setMediaId("").setUri(uri).setMimeType("application/mp4").setStreamKeys(streamKeys)
                    .setClippingConfiguration(clippingBuilder.build()).setLiveConfiguration(liveConfigurationBuilder.build())
                    .setMediaMetadata(MediaMetadata.EMPTY).setRequestMetadata(requestMetadata).build();

            // Starts at the position recorded by the last releasePlayer; on a first build both
            // values are 0, so playback starts at the beginning.
            build.setMediaItems(Collections.singletonList(mediaItem), this.resumeWindowIndex, this.resumePosition);
            build.setPlayWhenReady(true);
            build.prepare();
            this.player = build;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Records the playback point before release, because the position can't be read once the
     * player is released. With no player it only clears the field, so repeated calls are harmless.
     */
    public final void releasePlayer() {
        ExoPlayer player = this.player;
        if (player != null) {
            this.resumePosition = player.getCurrentPosition();
            this.resumeWindowIndex = player.getCurrentMediaItemIndex();

            player.release();


        }
        this.player = null;
    }

    /**
     * The file name is "zalvalix" plus System.nanoTime(), for example "zalvalix81234567".
     * The free-attempt counter drops by one before the save starts, whatever the outcome, and
     * never goes below zero. apply() writes the new value asynchronously.
     */
    public final void saveVideo() {
        // The player is paused before the overlay appears; showSavingProgress pauses the view's
        // player as well.
        ExoPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.pause();

        }
        showSavingProgress("Saving Video");
        getBinding().saveVideoBtn.setEnabled(false);
        StringBuilder sb = new StringBuilder();
        sb.append("zalvalix");
        sb.append(System.nanoTime());
        String fileName = sb.toString();
        PreferenceStore prefs = BillingManager.prefs;
        // A missing key reads as Defaults.defaultFreeAttempts. Example: stored 2 becomes 1 and is
        // written back; stored 0 is left unchanged.
        int freeAttempts = ((SharedPreferences) prefs.store).getInt("free_attempts", Defaults.defaultFreeAttempts);
        if (freeAttempts > 0) {
            freeAttempts--;
            SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editorRef;
            editor.putInt("free_attempts", freeAttempts);
            editor.apply();
        }
        // inputUri is read here, on the main thread, before any coroutine starts.
        if (this.inputUri != null) {
            Job job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new VideoEditorSaveCoroutine(this, fileName, null));
            // invokeOnCompletion runs the handler when the job ends, whether it completed, failed
            // or was cancelled, so the callback covers the CancellationException thrown by
            // saveVideoToGallery.
            job.invokeOnCompletion(new VideoEditorBackCallback(this, 1));
            return;
        }
        Job job2 = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecordedVideoSaveCoroutine(this, fileName, null));
        job2.invokeOnCompletion(new VideoEditorBackCallback(this, 2));

    }
    /**
     * The permission callback (MultiDispatcher) calls this once every permission is granted to a
     * premium user; here it starts the save.
     */
    public final void startCamera() {
        saveVideo();
    }

    /**
     * Besides the overlay, it sets dialogVisible to true, which the ad observer and any other
     * observer of the view model receive.
     */
    public final void showSavingProgress(String message) {
        Player currentPlayer = getBinding().playerView.getPlayer();
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
        this.savingInProgress = true;
        VideoEditorBinding binding = getBinding();
        binding.savingText.setText(message);
        binding.savingOverlay.setVisibility(View.VISIBLE);
        getViewModel().dialogVisible.setValue(Boolean.TRUE);
    }

    /**
     * Static so completion callbacks can call it with the fragment; clearing savingInProgress lets
     * pausePlayerAndPrompt open the dialog again.
     */
    public static final void hideSavingProgress(VideoEditorFragment fragment) {
        fragment.savingInProgress = false;
        fragment.getBinding().savingOverlay.setVisibility(View.GONE);
        fragment.getViewModel().dialogVisible.setValue(Boolean.FALSE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // onAttach runs before onCreate, so context is normally set here. getBinding inflates the
        // binding already here, before onCreateView, to reach the banner container. The
        // interstitial is preloaded only while free attempts remain; the banner is requested for
        // everyone and hidden for premium users in onResume.
        super.onCreate(savedInstanceState);
        AppUtils.logEvent("save_video_screen");
        Context context = this.context;
        if (context != null) {
            PreferenceStore prefs = BillingManager.prefs;
            if (((SharedPreferences) prefs.store).getInt("free_attempts", Defaults.defaultFreeAttempts) > 0) {
                AdManager.preloadInterstitial(context);
            }
            FragmentActivity activity = requireActivity();
            FrameLayout bannerAd = getBinding().bannerAd;
            AdManager.showBanner(activity, context, bannerAd);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window;
        Activity activity = getActivity();
        if (activity != null && (window = activity.getWindow()) != null) {
            // The screen stays on while this view exists.
            window.addFlags(FLAG_KEEP_SCREEN_ON);
        }

        // Both URIs are re-read from the view model on each new view, so a recreated view uses the
        // latest selection.
        this.sourceUri = getViewModel().selectedUri;

        uri = getViewModel().pendingUri;

        ConstraintLayout constraintLayout = getBinding().root;
        return constraintLayout;
    }


    @Override
    public final void onDestroyView() {
        // Removing the observer before release stops ad logic from reacting to dialog changes
        // after the view is gone.
        getViewModel().dialogVisible.removeObserver(adStateObserver);
        releasePlayer();
        this.resumed = false;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        // The first resume after view creation only marks resumed, because onViewCreated already
        // built the player. Later resumes follow an onPause that released it, so the player is
        // rebuilt from sourceUri at the saved position.
        if (this.resumed) {
            releasePlayer();
            if (this.player == null) {
                Uri uri = this.sourceUri;
                if (uri != null) {
                    preparePlayer(uri);


                }
            }
        } else {
            this.resumed = true;
        }
        PreferenceStore prefs = BillingManager.prefs;
        // Premium users never see the banner, even though onCreate requested it.
        if (((SharedPreferences) prefs.store).getBoolean("premium_user", false)) {
            getBinding().bannerAd.setVisibility(View.GONE);
        }








        // With attempts left the save is retried through the permission check; with none a
        // non-premium user sees a toast. A premium user with free_attempts 0 gets neither.
        if (this.returnedFromPremium) {
            AppUtils.logEvent("back_from_premium_to_save");
            this.returnedFromPremium = false;
            SharedPreferences store = (SharedPreferences) prefs.store;
            if (store.getInt("free_attempts", Defaults.defaultFreeAttempts) > 0) {
                AppUtils.logEvent("attempt_available");
                checkPermissionsAndSave();
            } else if (!store.getBoolean("premium_user", false)) {
                AppUtils.logEvent("attempt_not_available");
                Context context = this.context;
                Toast.makeText(context, "No attempts left, purchase premium version for unlimited attempts", Toast.LENGTH_LONG).show();
            }
        }
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Drops any player left from an earlier view before building one for this view.
        releasePlayer();
        Uri source = this.sourceUri;
        if (source != null) {
            preparePlayer(source);
        }

        // A view with a click listener is clickable and consumes touches, so taps on the overlay
        // don't reach the controls beneath it while saving.
        getBinding().savingOverlay.setOnClickListener(new ToneDropClickListener(1));
        ImageView imageView = getBinding().backImageEditor;
        AppUtils.setOnClickSafely(imageView, new VideoEditorAction(this, 5));
        View saveButton = getBinding().saveVideoBtn;
        VideoEditorAction saveAction = new VideoEditorAction(this, 6);
        // The save action is wrapped with a 3000 ms value and captions below with 2000 ms, passed
        // to DebouncedClickListener.
        saveButton.setOnClickListener(new DebouncedClickListener(3000L, saveAction));
        // Registered against the view's lifecycle owner, so it is tied to this view rather than
        // the fragment.
        BackPressedHelper.addCallback(requireActivity().getOnBackPressedDispatcher(), getViewLifecycleOwner(), new VideoEditorBackCallback(this, 0));
        View captionsButton = getBinding().generateCaptionsBtn;
        VideoEditorAction captionsAction = new VideoEditorAction(this, 7);
        captionsButton.setOnClickListener(new DebouncedClickListener(2000L, captionsAction));
        PreferenceStore prefs = BillingManager.prefs;
        // Premium users and builds with ads disabled never register the observer; onDestroyView's
        // removeObserver then has nothing to remove.
        if (!((SharedPreferences) prefs.store).getBoolean("premium_user", false))
        {
            if (Defaults.adsEnabled) {
                getViewModel().dialogVisible.observe(getViewLifecycleOwner(), adStateObserver);
            }
        }

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.context = null;
    }

    /**
     * Does nothing while a save is running. Otherwise the player is paused, when it is playing
     * (ready, play-when-ready and not suppressed), before the info dialog opens.
     */
    public static final void pausePlayerAndPrompt(VideoEditorFragment fragment) {

        if (fragment.savingInProgress) {
            return;
        }
        ExoPlayer player = fragment.player;
        if (player != null) {
            // Counts as playing only when ready, set to play, and with no suppression reason (0).
            if (player.getPlaybackState() == Player.STATE_READY && player.getPlayWhenReady()) {
                if (player.getPlaybackSuppressionReason() == 0) {
                    ExoPlayer controller = fragment.player;
                    if (controller != null) {
                        controller.pause();
                    }
                }
            }
        }
        ZalvalixViewModel viewModel = fragment.getViewModel();
        FragmentActivity activity = fragment.requireActivity();

        // Both dialog callbacks are VideoEditorAction instances bound to this fragment; the two
        // remaining callback slots are null.
        viewModel.showInfoDialog(activity, new VideoEditorAction(fragment, 1), new VideoEditorAction(fragment, 2), null, null, 2131558434);
    }

    @Override
    public final void onPause() {



        // Pausing and then releasing stores the current position, which the next onResume uses to
        // rebuild the player.
        Player currentPlayer = getBinding().playerView.getPlayer();
        if (currentPlayer != null) {
            currentPlayer.pause();
        }
        releasePlayer();
        super.onPause();
    }

    /**
     * On API 34 the save starts without checking permissions. Otherwise only ungranted permissions
     * are requested, and the launcher's callback continues the flow. Example: API 29 with read
     * granted and write denied launches a request for WRITE_EXTERNAL_STORAGE alone.
     */
    public final void checkPermissionsAndSave() {
        if (Build.VERSION.SDK_INT == 34) {
            saveVideo();
        } else {
            ArrayList arrayList = new ArrayList();
            for (Object next : this.requiredPermissions) {
                String permission = (String) next;
                Context context = this.context;
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    arrayList.add(permission);
                }
            }
            if (!arrayList.isEmpty()) {
                String[] permissionArray = (String[]) arrayList.toArray(new String[0]);
                this.permissionLauncher.launch(permissionArray);
            } else {
                saveVideo();
            }
        }
    }

    /**
     * Treats uri.getPath() as a plain file path, so only file-backed URIs can be copied. The copy
     * goes to a "zalvalix video" folder at the root of external storage, replacing any file
     * with the same name, and is then registered with MediaStore through the _data column.
     */
    public static final void saveVideoToGallery(VideoEditorFragment fragment, Context context, Uri uri, String displayName) {
        // Runs inside the save coroutines on an IO thread and uses the context passed in, not the
        // fragment's field.
        ContentResolver contentResolver = context.getContentResolver();
        try {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File directory = new File(externalStorageDirectory, "zalvalix video");
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File outputFile = new File(directory, displayName);
            // try-with-resources closes both streams before the MediaStore insert, so the copy is
            // complete when it is registered.
            try (FileInputStream fileInputStream = new FileInputStream(new File(uri.getPath()));
                 FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    // read returns -1 at end of stream, which ends the 1024-byte copy loop.
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            }
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", displayName);
            contentValues.put("mime_type", "video/mp4");
            contentValues.put("_data", outputFile.getAbsolutePath());
            contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (IOException e) {
            // I/O failures are printed and end the calling save job as cancelled, so its
            // completion (VideoEditorBackCallback) shows the error instead of the saved state.
            e.printStackTrace();
            throw new CancellationException("Error saving video");
        }
    }
}
