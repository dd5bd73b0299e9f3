package com.example.zalvalix.ui.fragments;

import app.callbacks.Defaults;
import common.PermissionLauncher;

import utils.AppUtils;

import F7.j0_2;

import R5.d0_2;

import databinding.VideoEditorBinding;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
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

import androidx.activity.g_2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.V_2;

import com.miverix.api.MiveRix;
import com.miverix.api.resources.transcripts.types.TranscriptOptionalParams;
import com.google.android.gms.ads.AdSize;

import d1.A_2;
import d1.D_2;
import d1.G_2;
import d1.T_2;
import d1.s_2;
import d1.u_2;
import d1.v_2;
import d1.w_2;
import d1.x_2;
import d1.y;

import app.ui.actions.BooleanObserverDispatcher;
import app.ui.actions.ToneDropClickListener;
import app.ui.actions.VideoEditorAction;
import app.ui.actions.VideoEditorBackCallback;
import app.ui.actions.VideoEditorSaveCoroutine;
import app.ui.actions.RecordedVideoSaveCoroutine;

import ads.AdManager;

import factories.ViewModelInitializer;

import listeners.SafeClickListener;

import prefs.AppPreferences;

import premium.BillingManager;

import i7.d_2;
import i7.e_2;
import i7.i_2;

import j7.j_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k1.m_2;
import k1.z_2;

import l4.i0_2;

/**
 * Screen that previews the video from the view model's selectedUri and saves it. Every save costs
 * one free attempt while any remain. The player is rebuilt on each resume from the position saved
 * at release.
 */
public final class VideoEditorFragment extends Fragment {

    public Context context;
    public final i_2 binding = new i_2(new VideoEditorAction(this, 3));
    public final d_2 viewModel = com.bumptech.glide.c_2.h(e_2.SYNCHRONIZED, new ViewModelInitializer(this, 12));
    public Uri sourceUri;
    public Uri inputUri;
    public boolean savingInProgress;
    public boolean resumed;
    public Uri uri;
    public z_2 player;
    public boolean returnedFromPremium;
    public final ArrayList requiredPermissions;
    public long resumePosition = 0L;
    public int resumeWindowIndex;
    public final BooleanObserverDispatcher attemptsObserver = new BooleanObserverDispatcher(this, 8);

    public final VideoEditorBinding getBinding() { return (VideoEditorBinding) this.binding.getValue(); }

    public final ZalvalixViewModel getViewModel() { return (ZalvalixViewModel) viewModel.getValue(); }

    {
        int i = Build.VERSION.SDK_INT;
        if (i == 33) {
            requiredPermissions = j_2.p(new String[]{"android.permission.READ_MEDIA_VIDEO"});
        } else if (i >= 30) {
            requiredPermissions = j_2.p(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        } else {
            requiredPermissions = j_2.p(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
        }
    }

    public MiveRix miveRix;


    public TranscriptOptionalParams transcriptParams;


    public final ActivityResultLauncher permissionLauncher;

    /**
     * registerForActivityResult must run while the fragment is being constructed, before it
     * reaches CREATED, so the launcher is set up here rather than in a lifecycle callback.
     */
    public VideoEditorFragment() {
        PermissionLauncher callback = new PermissionLauncher(this, 24);

        ActivityResultLauncher launcher = this.registerForActivityResult(new V_2( 2), callback);
        this.permissionLauncher = launcher;
    }

    /**
     * Builds a new player on every call, so callers release the old one first. Playback starts at
     * the resumeWindowIndex and resumePosition that releasePlayer stored, which are 0 and 0 on the
     * first run. If anything throws, the error is only printed and the field keeps its previous
     * value.
     */
    public final void preparePlayer(Uri uri) {

        try {
            Context context1 = this.context;
            m_2 playerBuilder = new m_2(context1);
            Context context2 = this.context;
            k1.i_2 renderersFactory = new k1.i_2(context2);
            renderersFactory.c = 2;
            renderersFactory.d = true;
            playerBuilder.b(renderersFactory);
            z_2 build = playerBuilder.a();
            getBinding().playerView.setPlayer(build);

            s_2 clippingBuilder = new s_2();

            v_2 drmBuilder = new v_2();
            List list = Collections.emptyList();
            d0_2 configurations = d0_2.d0;
            x_2 liveConfigurationBuilder = new x_2();
            A_2 requestMetadata = A_2.a;

            g1.a_2.k(drmBuilder.e == null || drmBuilder.d != null);

            d1.z_2 localConfiguration = new d1.z_2(uri, "application/mp4", drmBuilder.d != null ? new w_2(drmBuilder) : null, list, null, configurations, null, -9223372036854775807L);

            // The start window and position are applied before playback is switched on. The field
            // is assigned only after setup has succeeded.
            build.m0(i0_2.k(new D_2("", new u_2(clippingBuilder), localConfiguration, new y(liveConfigurationBuilder), G_2.G, requestMetadata)), this.resumeWindowIndex, this.resumePosition);
            build.o0(true);
            build.h0();
            this.player = build;

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Stores the position and window before releasing, so the next preparePlayer continues from
     * the same point. The field is cleared even when no player existed, so repeated calls do no
     * harm.
     */
    public final void releasePlayer() {
        z_2 player = this.player;
        if (player != null) {
            this.resumePosition = player.U();
            this.resumeWindowIndex = player.S();
            player.Z();

            player.i0();


        }
        this.player = null;
    }

    /**
     * The file name is "zalvalix" plus System.nanoTime(), for example "zalvalix81234567".
     * The free-attempt counter drops by one before the save starts, whatever the outcome, and
     * never goes below zero. apply() writes the new value asynchronously.
     */
    public final void saveVideo() {
        A3.j_2 player2 = this.player;
        if (player2 != null) {
            player2.G();

        }
        showSavingProgress("Saving Video");
        getBinding().saveVideoBtn.setEnabled(false);
        StringBuilder sb = new StringBuilder();
        sb.append("zalvalix");
        sb.append(System.nanoTime());
        String sb2 = sb.toString();
        AppPreferences prefs = BillingManager.prefs;
        int freeAttempts = ((x2.b_2) prefs.store).getInt("free_attempts", Defaults.defaultFreeAttempts);
        if (freeAttempts > 0) {
            freeAttempts--;
            SharedPreferences.Editor editor = (SharedPreferences.Editor) prefs.editorRef;
            editor.putInt("free_attempts", freeAttempts);
            editor.apply();
        }
        // A non-null inputUri selects the editor save path; otherwise the recorded-video path
        // runs. Each path gets its own completion callback.
        if (this.inputUri != null) {
            j0_2 job = F7.z_2.m(F7.z_2.a(F7.H_2.b), null, new VideoEditorSaveCoroutine(this, sb2, null), 3);
            job.F(new VideoEditorBackCallback(this, 1));
            return;
        }
        j0_2 job2 = F7.z_2.m(F7.z_2.a(F7.H_2.b), null, new RecordedVideoSaveCoroutine(this, sb2, null), 3);
        job2.F(new VideoEditorBackCallback(this, 2));

    }
    /**
     * savingInProgress makes pausePlayerAndPrompt do nothing until hideSavingProgress clears it.
     */
    public final void showSavingProgress(String message) {
        T_2 currentPlayer = getBinding().playerView.getPlayer();
        if (currentPlayer != null) {
            ((A3.j_2) currentPlayer).G();
    }
        this.savingInProgress = true;
        VideoEditorBinding binding = getBinding();
        binding.savingText.setText(message);
        binding.savingOverlay.setVisibility(0);
        getViewModel().dialogVisible.k(Boolean.TRUE);
    }

    /**
     * Reverses showSavingProgress: it clears the flag, hides the overlay and reports that the
     * dialog is gone.
     */
    public static final void hideSavingProgress(VideoEditorFragment fragment) {
        fragment.savingInProgress = false;
        fragment.getBinding().savingOverlay.setVisibility(8);
        fragment.getViewModel().dialogVisible.k(Boolean.FALSE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logEvent("save_video_screen");
        // The context comes from onAttach, which runs before onCreate. The interstitial is
        // preloaded only while free attempts remain, but the banner is always requested.
        Context context1 = this.context;
        if (context1 != null) {
            AdSize adSize = AdManager.adSize;
            AppPreferences prefs = BillingManager.prefs;
            if (((x2.b_2) prefs.store).getInt("free_attempts", Defaults.defaultFreeAttempts) > 0) {
                AdManager.preloadInterstitial(context1);
            }
            FragmentActivity requireActivity = requireActivity();
            FrameLayout bannerAd = getBinding().bannerAd;
            AdManager.showBanner(requireActivity, context1, bannerAd);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window;
        Activity activity = getActivity();
        if (activity != null && (window = activity.getWindow()) != null) {
            // 128 is FLAG_KEEP_SCREEN_ON, so the screen stays on while this view exists.
            window.addFlags(128);
        }

        // The URIs are read here because onViewCreated, which runs next, needs sourceUri to start
        // playback.
        this.sourceUri = getViewModel().selectedUri;

        uri = getViewModel().pendingUri;

        ConstraintLayout constraintLayout = getBinding().root;
        return constraintLayout;
    }


    @Override
    public final void onDestroyView() {
        // Resetting resumed after release means the first onResume on a recreated view does not
        // build a second player, since onViewCreated already built one.
        getViewModel().dialogVisible.j(attemptsObserver);
        releasePlayer();
        this.resumed = false;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        // The first resume after view creation only sets the flag, because onViewCreated has just
        // prepared a player. Later resumes rebuild the player that onPause released.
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
        AppPreferences prefs = BillingManager.prefs;
        if (((x2.b_2) prefs.store).getBoolean("premium_user", false)) {
            getBinding().bannerAd.setVisibility(8);
        }








        // The flag is cleared before acting, so the follow-up runs once per return. The save is
        // retried only while an attempt remains.
        if (this.returnedFromPremium) {
            AppUtils.logEvent("back_from_premium_to_save");
            this.returnedFromPremium = false;
            x2.b_2 store = (x2.b_2) prefs.store;
            if (store.getInt("free_attempts", Defaults.defaultFreeAttempts) > 0) {
                AppUtils.logEvent("attempt_available");
                checkPermissionsAndSave();
            } else if (!store.getBoolean("premium_user", false)) {
                AppUtils.logEvent("attempt_not_available");
                Context context1 = this.context;
                g_2.q(context1, context1, "No attempts left, purchase premium version for unlimited attempts", 1);
            }
        }
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        releasePlayer();
        Uri it = this.sourceUri;
        if (it != null) {
            preparePlayer(it);
        }

        getBinding().savingOverlay.setOnClickListener(new ToneDropClickListener(1));
        ImageView imageView = getBinding().backImageEditor;
        AppUtils.setOnClickSafely(imageView, new VideoEditorAction(this, 5));
        View view1 = getBinding().saveVideoBtn;
        VideoEditorAction videoEditorAction = new VideoEditorAction(this, 6);
        view1.setOnClickListener(new SafeClickListener(3000L, videoEditorAction));
        // The back callback is tied to the view lifecycle, so it is removed when the view is
        // destroyed.
        F.p_2.a(requireActivity().getOnBackPressedDispatcher(), getViewLifecycleOwner(), new VideoEditorBackCallback(this, 0));
        View view2 = getBinding().generateCaptionsBtn;
        VideoEditorAction videoEditorAction2 = new VideoEditorAction(this, 7);
        view2.setOnClickListener(new SafeClickListener(2000L, videoEditorAction2));
        AppPreferences prefs = BillingManager.prefs;
        // The observer is registered only for non-premium users when ads are enabled.
        // onDestroyView removes it either way.
        if (!((x2.b_2) prefs.store).getBoolean("premium_user", false))
        {
            if (Defaults.adsEnabled) {
                getViewModel().dialogVisible.e(getViewLifecycleOwner(), attemptsObserver);
            }
        }

    }

    @Override
    public final void onAttach(Context context1) {
        super.onAttach(context1);
        this.context = context1;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Code that reads this.context after detach gets null.
        this.context = null;
    }

    /**
     * Does nothing while a save is running. Otherwise the player is paused, when the a0() and Z()
     * conditions hold, before the info dialog opens.
     */
    public static final void pausePlayerAndPrompt(VideoEditorFragment fragment) {

        if (fragment.savingInProgress) {
            return;
        }
        z_2 player = fragment.player;
        if (player != null) {
            if (player.a0() == 3 && player.Z()) {
                player.x0();
                if (player.g1_3.m == 0) {
                    A3.j_2 controller = fragment.player;
                    if (controller != null) {
                        controller.G();
                    }
                }
            }
        }
        ZalvalixViewModel viewModel = fragment.getViewModel();
        FragmentActivity requireActivity = fragment.requireActivity();

        viewModel.showInfoDialog(requireActivity, new VideoEditorAction(fragment, 1), new VideoEditorAction(fragment, 2), null, null, 2131558434);
    }

    @Override
    public final void onPause() {



        // The player is released on every pause. onResume rebuilds it from the stored position.
        T_2 currentPlayer = getBinding().playerView.getPlayer();
        if (currentPlayer != null) {
            ((A3.j_2) currentPlayer).G();
        }
        releasePlayer();
        super.onPause();
    }

    /**
     * Only the permissions that have not been granted are requested. The launcher's callback
     * handles the result, and when nothing is missing the save runs directly.
     */
    public final void checkPermissionsAndSave() {
        if (Build.VERSION.SDK_INT == 34) {
            saveVideo();
        } else {
            ArrayList arrayList = new ArrayList();
            for (Object next : this.requiredPermissions) {
                String str = (String) next;
                Context context1 = this.context;
                if (s0.h.checkSelfPermission(context1, str) != 0) {
                    arrayList.add(next);
                }
            }
            if (!arrayList.isEmpty()) {
                Object[] permissionArray = arrayList.toArray(new String[0]);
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
    public static final void saveVideoToGallery(VideoEditorFragment fragment, Context context1, Uri uri, String displayName) {
        ContentResolver contentResolver = context1.getContentResolver();
        try {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            File file = new File(externalStorageDirectory, "zalvalix video");
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(file, displayName);
            FileInputStream fileInputStream = new FileInputStream(new File(uri.getPath()));
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            // Copies in 1024-byte chunks. read returns -1 at end of stream, which ends the loop.
            byte[] buffer = new byte[1024];
            while (true) {
                int read = fileInputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileInputStream.close();
            fileOutputStream.close();
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", displayName);
            contentValues.put("mime_type", "video/mp4");
            contentValues.put("_data", file2.getAbsolutePath());
            contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
        } catch (IOException e) {
            // I/O failures are only printed; the caller is not told.
            e.printStackTrace();
        }
    }
}
