/*
 * Previews the finished video and saves it under a typed or generated name. onViewCreated builds
 * an ExoPlayer for the PlayerView, using the path of pendingUri while recording or the captioned
 * video path otherwise. It also binds back, save, switch, done and trim actions; onPause pauses
 * the player and onDestroyView releases it. startExport picks the source URI, shows the progress
 * layout, sets dialogVisible and runs one of two IO coroutines depending on useUriSave. onResume
 * retries a save flagged in pendingSave, consuming the flag and checking free attempts, and
 * saveVideoToGallery copies a file-path URI into public storage and adds a MediaStore row.
 */
package com.example.zalvalix.ui.fragments;

import utils.AppUtils;

import app.lambdas.StringUtils;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.Player;

import app.ui.actions.ExportResultHandler;
import app.ui.actions.BooleanObserverDispatcher;
import app.ui.actions.ExportPermissionCallback;
import app.ui.actions.CheckedChangeListener;
import app.ui.actions.ExportFragmentLambda;
import app.ui.DebouncedClickListener;
import app.ui.actions.ExportUriSaveCoroutine;
import app.ui.actions.ExportNameSaveCoroutine;
import app.ui.actions.ExportClickListener;
import app.ui.actions.ToneDropClickListener;

import app.premium.BillingManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import databinding.FragmentExportBinding;

import app.callbacks.Defaults;

import runtime.CallbackLambda;

import navigation.BackPressedHelper;

import initializers.ViewModelInitializer;

import storage.PreferenceStore;

public final class ExportFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach; onCreate, onViewCreated and saveVideoToGallery rely
     * on it being non-null through checkNotNull.
     */
    public Context context;
    public final Lazy bindingDelegate;
    public final Lazy viewModelLazy;

    /**
     * onResume reads this flag and clears it before acting, so one return to the screen triggers
     * at most one retry.
     */
    public boolean pendingSave;
    /**
     * Set to true by startExport once a non-null source is found.
     */
    public boolean isProcessing;
    /**
     * Set to true only after saveVideoToGallery has copied the file and inserted the MediaStore
     * row.
     */
    public boolean isSaved;
    /** Set to let the back press leave without the export_back event and interstitial. */
    public boolean skipBackAd;

    public final ArrayList<String> requiredPermissions;
    /**
     * registerForActivityResult must run before the fragment reaches the created state, so both
     * launchers are registered in the constructor; results go to ExportPermissionCallback modes 0
     * and 1.
     */
    public final ActivityResultLauncher permissionLauncher;
    public final ActivityResultLauncher legacyPermissionLauncher;
    /**
     * When true, startExport uses ExportUriSaveCoroutine; when false, it uses
     * ExportNameSaveCoroutine.
     */
    public boolean useUriSave;


    public final BooleanObserverDispatcher adStateObserver;

    public ExportFragment() {
        ExportFragmentLambda valueFactory = new ExportFragmentLambda(this, 0);
        this.bindingDelegate = LazyKt.lazy(valueFactory);
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ViewModelInitializer(this, 3));
        this.useUriSave = true;

        this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ExportPermissionCallback(this, 0));

        this.adStateObserver = new BooleanObserverDispatcher(this, 1);

        int sdkInt = Build.VERSION.SDK_INT;
        // The comparison is exact: SDK 33 gets only READ_MEDIA_VIDEO, SDK 30 to 32 and 34 or later
        // get READ_EXTERNAL_STORAGE, and below 30 the list has both read and write external
        // storage.
        this.requiredPermissions = sdkInt == 33 ? CollectionsKt.arrayListOf(new String[]{
                "android.permission.READ_MEDIA_VIDEO"
        }) : sdkInt >= 30 ? CollectionsKt.arrayListOf(new String[]{
                "android.permission.READ_EXTERNAL_STORAGE"
        }) : CollectionsKt.arrayListOf(new String[]{
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"
        });
        this.legacyPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ExportPermissionCallback(this, 1));
    }

    // Copies the video into public storage and registers it with the MediaStore
    public static final void saveVideoToGallery(ExportFragment fragment, Context context, Uri uri, String fileName) {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File directory = new File(externalStorageDirectory, "zalvalix video");
            // The mkdirs result is not checked, so a folder that cannot be created shows up as an
            // IOException when the output stream opens.
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File outputFile = new File(directory, fileName);
            // The URI's path is read as a plain file, so this expects a file-style URI. Both
            // streams close at the end of this block, before the MediaStore insert.
            try (FileInputStream inputStream = new FileInputStream(new File(uri.getPath()));
                 FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of stream, and the <= 0 test also treats a
                    // zero-length read as the end.
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            }
            // The row uses the raw column names title, mime_type and _data, and points the entry
            // at the copied file's absolute path.
            ContentValues values = new ContentValues();
            values.put("title", fileName);
            values.put("mime_type", "video/mp4");
            values.put("_data", outputFile.getAbsolutePath());
            contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // Only a full copy and insert reach this point. An IOException instead shows the error
            // toast and leaves isSaved unchanged, and either toast throws if the fragment has been
            // detached.
            fragment.isSaved = true;
            Context fragmentContext = fragment.context;
            Intrinsics.checkNotNull(fragmentContext);
            Toast.makeText(fragmentContext, "video saved", Toast.LENGTH_SHORT).show();
            return;
        } catch (IOException e) {
            Context fragmentContext = fragment.context;
            Intrinsics.checkNotNull(fragmentContext);
            Toast.makeText(fragmentContext, "Error saving video", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * The source is pendingUri while recording and otherwise the path held in captionedVideoPath.
     */
    public final void startExport(String fileName) {
        Uri uri;
        if (getViewModel().isRecording()) {
            uri = getViewModel().pendingUri;
        } else {
            uri = Uri.fromFile(new File(getViewModel().getCaptionedVideoPath()));
        }
        // Only the recording branch can yield null, because Uri.fromFile always returns a URI. In
        // that case isProcessing and the progress layout stay untouched.
        if (uri == null) {
            Context context = this.context;
            Toast.makeText(context, "Something went wrong, try again", Toast.LENGTH_SHORT).show();
            return;
        }
        this.isProcessing = true;
        getBinding().progressLayout.setVisibility(View.VISIBLE);
        // Setting dialogVisible to true notifies adStateObserver whenever onViewCreated registered
        // it.
        getViewModel().dialogVisible.setValue(Boolean.TRUE);
        if (this.useUriSave) {
            // Both branches use a new scope on the IO dispatcher. The URI branch gives its
            // coroutine the source and name and hands the uri to CallbackLambda on completion. The
            // name branch gives only the name and completes into ExportResultHandler mode 0.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExportUriSaveCoroutine(this, uri, fileName, null)).invokeOnCompletion(new CallbackLambda(1, this, uri));
        } else {
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ExportNameSaveCoroutine(this, fileName, null)).invokeOnCompletion(new ExportResultHandler(this, 0));
        }
    }

    /**
     * Asks for the exported file's name, offering "tele-" and the epoch milliseconds; the typed
     * name is used as it is, and a blank one is refused with a message.
     */
    public final void askFileName() {
        // A clock reading of 12345 ms gives "tele-12345"; a decimal digit string has no ":" for
        // the replace to change.
        String suggested = "tele-" + StringUtils.replace(String.valueOf(System.currentTimeMillis()), ":", ".");
        // The confirm lambda ignores its second argument, and the dismiss lambda does nothing.
        getViewModel().showRenameDialog(requireActivity(), suggested, "", (name, reference) -> {
            if (StringsKt.isBlank(name)) {
                Toast.makeText(this.context, "Enter any name", Toast.LENGTH_SHORT).show();
            } else {
                startExport(name);
            }
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
    }

    public final FragmentExportBinding getBinding() {
        return (FragmentExportBinding) this.bindingDelegate.getValue();
    }

    public final ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) this.viewModelLazy.getValue();
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        BillingManager billingManager = BillingManager.INSTANCE;
        // Hides the premium banner when the view is created; onResume checks the flag again on
        // each return.
        if (BillingManager.prefs.getBoolean("premium_user", false)) {

            getBinding().premiumView.setVisibility(View.GONE);
        }

        ConstraintLayout root = getBinding().rootView;
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        getViewModel().dialogVisible.removeObserver(this.adStateObserver);
        // onViewCreated builds a new player for each view, so this view's player is released.
        Player player = getBinding().playerView.getPlayer();
        if (player != null) {
            player.release();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        PreferenceStore prefs = BillingManager.prefs;

        if (((PreferenceStore) prefs.preferences).getBoolean("premium_user", false)) {
            getBinding().premiumView.setVisibility(View.GONE);
        }

        // Example: with free_attempts at 1, the export starts with a generated name. With 0 and no
        // premium, a long toast appears and nothing is exported. A premium user with 0 attempts
        // gets neither.
        if (this.pendingSave) {
            AppUtils.logEvent("back_prem_save_captions");
            this.pendingSave = false;
            // Defaults.freeAttempts is the fallback when free_attempts has never been stored.
            int i = Defaults.freeAttempts;

            PreferenceStore property = (PreferenceStore) prefs.preferences;

            if (property.getInt("free_attempts", i) > 0) {
                AppUtils.logEvent("attempt_available_two");


                // Uses the same "tele-" plus milliseconds name as askFileName, skipping the name
                // dialog.
                startExport("tele-" + StringUtils.replace(String.valueOf(System.currentTimeMillis()), ":", "."));

                return;
            }

            if (!property.getBoolean("premium_user", false)) {
                AppUtils.logEvent("attempt_not_available_two");



                Context context = this.context;
                Toast.makeText(context, "No attempts left, purchase premium version for unlimited attempts", Toast.LENGTH_LONG).show();
            }
        }
    }



    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String videoPath;
        super.onViewCreated(view, savedInstanceState);

        PreferenceStore property = BillingManager.prefs;

        if (!((PreferenceStore) property.preferences).getBoolean("premium_user", false)) {
            if (Defaults.showAds) {
                // Because the observer is registered only here, startExport's dialogVisible update
                // reaches it only for non-premium users with ads on.
                getViewModel().dialogVisible.observe(getViewLifecycleOwner(), this.adStateObserver);
            }
        }


        if (getViewModel().isRecording()) {
            Uri pendingUri = getViewModel().pendingUri;
            // The path is null when recording without a pendingUri, which leaves the media item
            // without a URI below.
            videoPath = pendingUri != null ? pendingUri.getPath() : null;
        } else {
            videoPath = getViewModel().getCaptionedVideoPath();
        }



        try {
            Context context = this.context;
            Intrinsics.checkNotNull(context);


            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(context);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context);
            // Extension renderers are preferred when present, and decoder fallback lets playback
            // try another decoder if the first fails to initialise.
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
            renderersFactory.setEnableDecoderFallback(true);
            playerBuilder.setRenderersFactory(renderersFactory);
            ExoPlayer player = playerBuilder.build();




            getBinding().playerView.setPlayer(player);







            List listEmptyList = Collections.emptyList();
            MediaItem.LiveConfiguration.Builder liveConfigurationBuilder = new MediaItem.LiveConfiguration.Builder();
            MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.EMPTY;
            Uri videoUri = videoPath == null ? null : Uri.parse(videoPath);

            MediaItem.Builder mediaBuilder = new MediaItem.Builder().setMediaId("");
            if (videoUri != null) {
                // Only a non-null path gets a URI, the "application/mp4" MIME type and empty
                // stream keys.
                mediaBuilder.setUri(videoUri).setMimeType("application/mp4").setStreamKeys(listEmptyList);
            }

            // Replaces the playlist with this single item at index 0 and position 0 ms, and
            // playback starts once it is prepared.
            player.setMediaItems(Collections.singletonList(mediaBuilder.setClippingConfiguration(new MediaItem.ClippingConfiguration.Builder().build()).setLiveConfiguration(liveConfigurationBuilder.build()).setMediaMetadata(MediaMetadata.EMPTY).setRequestMetadata(requestMetadata).build()), 0, 0L);
            player.setPlayWhenReady(true);
            player.prepare();
        } catch (Exception e) {
            // A failure while building or preparing the player is only printed, and the listeners
            // below are still bound.
            e.printStackTrace();
        }


        FragmentExportBinding binding = getBinding();
        OnBackPressedDispatcher dispatcher = requireActivity().getOnBackPressedDispatcher();
        // This callback is registered against the fragment itself, not the view lifecycle owner,
        // and back presses go to ExportResultHandler mode 2.
        BackPressedHelper.addCallback(dispatcher, this, new ExportResultHandler(this, 2));
        binding.backButton.setOnClickListener(new ExportClickListener(this, 0));
        binding.saveButton.setOnClickListener(new ExportClickListener(this, 1));
        binding.captionsSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));


        binding.progressLayout.setOnClickListener(new ToneDropClickListener(1));

        binding.doneButton.setOnClickListener(new ExportClickListener(this, 2));
        // The trim action goes through a 1000 ms DebouncedClickListener around
        // ExportFragmentLambda mode 5.
        binding.trimButton.setOnClickListener(new DebouncedClickListener(1000L, new ExportFragmentLambda(this, 5)));

    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppUtils.logEvent("export_fragment");

        Context context = this.context;
        // onAttach runs before onCreate, so the context is set here; the check throws only if the
        // fragment is not attached.
        Intrinsics.checkNotNull(context);

        AppUtils.initialize(context, new ExportResultHandler(this, 1));
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Pausing keeps the player and its position, and the player is released only in
        // onDestroyView.
        Player player = getBinding().playerView.getPlayer();
        if (player != null) {
            player.pause();
        }
    }
}
