/*
 * Drives the teleprompter camera screen. It asks for camera and microphone access, starts the
 * camera directly when both are already granted, and lays a scrolling script over the preview,
 * with a bottom sheet of option tabs, a font list and seek bars for text size and opacity.
 * onAttach stores the context that onCreate, onCreateView and startCamera read, so attach has to
 * come first. Scrolling runs through a main-looper Handler and a ScrollRunnable, started by
 * startScrolling and cleared by stopScrolling. Recording state lives in isRecording, recording and
 * elapsedSeconds, and stopRecording resets it. backToMainFragmentNotRecording and
 * showAdBeforeLeaving each close an open seek bar card, then an expanded sheet, before acting.
 */
package com.example.teleprompter.ui.fragments;

import androidx.camera.core.CameraSelector;
import app.callbacks.Defaults;
import app.callbacks.MultiDispatcher;
import androidx.camera.video.VideoCapture;

import utils.AppUtils;

import navigation.BackPressedHelper;

import kotlin.collections.CollectionsKt;

import androidx.core.content.ContextCompat;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.SupervisorKt;

import com.example.teleprompter.databinding.FragmentPreviewBinding;

import com.google.common.util.concurrent.ListenableFuture;

import gestures.ScaleListener;

import navigation.NavigationHelper;

import storage.PreferenceStore;

import kotlin.ranges.RangesKt;

import app.runner.DispatchRunnable;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import scroll.ScrollRunnable;


import androidx.camera.core.Camera;
import androidx.camera.video.Recorder;
import androidx.camera.video.Recording;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;

import app.captions.FontListAdapter;
import app.captions.OptionListAdapter;

import initializers.ViewModelInitializer;

import app.ui.DebouncedClickListener;

import app.ui.actions.BooleanObserverDispatcher;
import app.ui.actions.CardColorUpdater;
import app.ui.actions.FocusTouchListener;
import app.ui.actions.PreviewClickListener;
import app.ui.actions.PreviewSheetCallback;
import app.ui.actions.PreviewFragmentLambda;
import app.ui.actions.PreviewFragmentAction;
import app.ui.actions.PreviewTabListener;
import app.ui.actions.PreviewTouchHandler;
import app.ui.actions.ScriptActionLambda;
import app.ui.actions.SeekBarListener;
import app.ui.actions.TextColorUpdater;
import app.ui.actions.TypefaceAction;

import app.premium.BillingManager;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import com.example.teleprompter.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lifecycle callbacks build the view in onCreateView, wire the listeners in onViewCreated, stop an
 * active recording in onStop and release the handler, observer and tabs in onDestroyView.
 */
public final class PreviewFragment extends Fragment {

    /**
     * The binding is created on the first getBinding() call, which already happens in onCreate for
     * bannerContainer, before onCreateView returns the root. Being a field-level lazy value, the
     * same binding instance is kept for the whole fragment, across view recreations.
     */
    public final Lazy bindingDelegate = LazyKt.lazy(new PreviewFragmentAction(this, 1));

    /**
     * Created once, on the first getViewModel() call, with synchronized initialization.
     */
    public final Lazy viewModelDelegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new ViewModelInitializer(this, 7));

    @NonNull public final String logTag = "TAG99";

    /**
     * Set in onAttach and cleared in onDetach. Every checkNotNull on it throws if it is read
     * outside that window.
     */
    public Context context;

    @Override


    public void onAttach(@NonNull Context context) {

        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        this.context = context;
    }

    public VideoCapture<Recorder> videoCapture;
    /**
     * Closed by stopRecording when non-null.
     */
    public Recording recording;
    /**
     * The last mm:ss string built by updateTimerText. It is null until the first call.
     */
    @Nullable public String timerText;

    public boolean isRecording = false;
    /**
     * Cleared by stopScrolling.
     */
    public boolean isScrolling = false;
    public boolean isPaused = false;
    /**
     * Taken from bottomSheet's layout params in onCreateView. The two static leave helpers read it
     * to collapse an expanded sheet before doing anything else.
     */
    public BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior;

    // Store current camera selection
    @NonNull public CameraSelector cameraFacing = CameraSelector.DEFAULT_FRONT_CAMERA;
    /**
     * Runs on the main dispatcher under a SupervisorJob, so a failing child does not cancel the
     * scope. stopRecording cancels only its children, leaving the scope usable for later launches.
     */
    @NonNull public final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(
            Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));

    public Camera camera;
    public ProcessCameraProvider cameraProvider;
    // Seconds and elapsed time tracking
    public int elapsedSeconds = 0;
    /**
     * The seconds part (0 to 59) of elapsedSeconds, rewritten by updateTimerText.
     */
    public int seconds = 0;

    public boolean isPreparing = false;

    // Handler and Runnable for scrolling text
    @Nullable public Handler scrollHandler;
    // Executor for Camera tasks
    @Nullable public ExecutorService cameraExecutor;
    /**
     * Set by onStop when it interrupts a recording. The next onResume consumes it once to navigate
     * to the video list.
     */
    public boolean pendingNavigation = false;

    /**
     * Replaced on every startScrolling call and dropped in onDestroyView.
     */
    public ScrollRunnable scrollRunnable;

    /**
     * Attached to dialogVisible only for non-premium users with ads on, and removed in
     * onDestroyView.
     */
    @NonNull
    public final BooleanObserverDispatcher adStateObserver = new BooleanObserverDispatcher(this, 5);
    // Adapter to manage font selection in RecyclerView
    @Nullable public FontListAdapter adapter;

    /**
     * Checked one by one in onCreateView. Only the missing entries are requested.
     */
    @NonNull public final ArrayList<String> requiredPermissions = CollectionsKt.arrayListOf(new String[] { "android.permission.CAMERA", "android.permission.RECORD_AUDIO"});

    /**
     * Its result goes to MultiDispatcher index 23, not back into onCreateView.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;

    public OptionListAdapter colorAdapter;

    /**
     * registerForActivityResult has to be called before the fragment is started, so the launcher
     * is registered here during construction rather than when it is needed.
     */
    public PreviewFragment() {
        // Register a permission request result launcher for handling camera permission requests
        ActivityResultLauncher<String[]> requestMultiplePermissions = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new MultiDispatcher(this, 23));
        Intrinsics.checkNotNullExpressionValue(requestMultiplePermissions, "registerForActivityResult(...)");
        permissionLauncher = requestMultiplePermissions;
    }




    /**
     * Builds the screen each time the view is created. It keeps the screen on, requests missing
     * permissions or starts the camera, attaches the bottom sheet callback, fills the option tabs
     * and font list, and creates a fresh camera executor and scroll handler. It throws if the
     * layout does not give bottomSheet a CoordinatorLayout BottomSheetBehavior.
     */
    @SuppressLint({"ClickableViewAccessibility", "ResourceType"})
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Activity activity = this.getActivity();
            // Keep the screen on while this screen is shown
            if (activity != null) {
                Window window = activity.getWindow();
                if (window != null) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }

        //get Permission

        getBinding().recBtn.setEnabled(false);

        // Resets the shared Defaults state to counter 0, index 0 and mode 2 every time the view is
        // built.
        Defaults.resetCounter = 0;
        Defaults.resetIndex = 0;
        Defaults.resetMode = 2;

        // Collects only the permissions not yet granted, so the system dialog lists just the
        // missing ones.
        ArrayList<String> permissionsToRequest = new ArrayList<String>();
        Iterator permissionIterator = this.requiredPermissions.iterator();

        while(permissionIterator.hasNext()) {
            Object element = permissionIterator.next();
            String permission = (String)element;
            Context currentContext = this.context;
            Intrinsics.checkNotNull(currentContext);
            if (ContextCompat.checkSelfPermission(currentContext, permission) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(permission);
            }
        }

        // When anything is missing, the launcher's callback takes over and startCamera is not
        // called here. When both permissions are granted, the camera starts at once and recBtn is
        // enabled inside startCamera.
        if (!permissionsToRequest.isEmpty()) {
            String[] permissionArray = permissionsToRequest.toArray(new String[0]);
            this.permissionLauncher.launch(permissionArray);
        } else {
            this.startCamera();
        }
        // bottomSheet must be a direct CoordinatorLayout child with a BottomSheetBehavior.
        // Otherwise an IllegalArgumentException stops the view from being built.
        ViewGroup.LayoutParams layoutParams = this.getBinding().bottomSheet.getLayoutParams();
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        } else {
            CoordinatorLayout.LayoutParams coordinatorParams = (CoordinatorLayout.LayoutParams)layoutParams;
            CoordinatorLayout.Behavior behavior = coordinatorParams.getBehavior();
            if (!(behavior instanceof BottomSheetBehavior)) {
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
            } else {
                BottomSheetBehavior sheetBehavior = (BottomSheetBehavior)behavior;
                this.bottomSheetBehavior = sheetBehavior;
                if (sheetBehavior != null) {
                    // Listen for bottom sheet state changes
                    BottomSheetBehavior.BottomSheetCallback callback =
                            new PreviewSheetCallback(this);
                    sheetBehavior.addBottomSheetCallback(callback);
                }

                // Adds one tab per view model option name, and optionNames must be non-null.
                // Because getTabCount() is 0 only before the first add, only the first tab is
                // added as selected.
                List optionNames = this.getViewModel().optionNames;
                Intrinsics.checkNotNull(optionNames);
                Iterator optionIterator = optionNames.iterator();

                while(optionIterator.hasNext()) {
                    Object item = optionIterator.next();
                    String opt = (String)item;
                    TabLayout.Tab tab = this.getBinding().tabLayout.newTab();
                    tab.setText(opt);
                    TabLayout tabLayout = this.getBinding().tabLayout;
                    tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
                }

                // Selecting the first tab before PreviewTabListener is attached means the listener
                // is not called for this initial selection.
                TabLayout.Tab firstTab = this.getBinding().tabLayout.getTabAt(0);
                if (firstTab != null) {
                    TabLayout parent = firstTab.parent;
                    if (parent == null) {
                        throw new IllegalArgumentException("Tab not attached to a TabLayout");
                    }

                    parent.selectTab(firstTab, true);
                }

                TabLayout tabs = this.getBinding().tabLayout;
                TabLayout.BaseOnTabSelectedListener tabListener = new PreviewTabListener(this);
                tabs.addOnTabSelectedListener(tabListener);

                RecyclerView fontList = this.getBinding().fontList;
                Intrinsics.checkNotNull(this.context);
                // Fonts scroll sideways.
                fontList.setLayoutManager(new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false));

                Context adapterContext = this.context;
                Intrinsics.checkNotNull(adapterContext);


                // loadTypefaces builds the list from the context. TypefaceAction index 1 becomes
                // the adapter's listener.
                ArrayList typefaces = this.getViewModel().loadTypefaces(adapterContext);
                this.adapter = new FontListAdapter(adapterContext, typefaces);
                FontListAdapter fontAdapter = this.adapter;
                if (fontAdapter != null) {
                    fontAdapter.listener = new TypefaceAction(this, 1);
                }

                this.getBinding().fontList.setAdapter(this.adapter);
                // A new single-thread executor is created on every view creation. onDestroy shuts
                // down the one that is current at that point.
                this.cameraExecutor = Executors.newSingleThreadExecutor();
                Looper mainLooper = Looper.getMainLooper();
                // Backed by the main looper, so posted ScrollRunnable tasks run on the UI thread.
                // onDestroyView sets it to null.
                this.scrollHandler = new Handler(mainLooper);

                Log.d(this.logTag, "onCreateView: ");
                ConstraintLayout root = this.getBinding().root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
    }

    /**
     * Wires every control on the freshly created view. Most buttons get PreviewClickListener, with
     * an index that selects the action. Back presses go to PreviewFragmentLambda index 2 through
     * BackPressedHelper.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Log.d(this.logTag, "onViewCreated: ");


        // The ad-state observer is attached only for non-premium users while ads are enabled.
        // onDestroyView removes it.
        if (!((PreferenceStore) BillingManager.prefs.sharedPrefs).getBoolean("premium_user", false) && Defaults.showAds) {
            this.getViewModel().dialogVisible.observe(this.getViewLifecycleOwner(), this.adStateObserver);
        }

        String currentName = this.getViewModel().currentName;
        // A null or empty currentName shows the empty layout; any other name shows the script
        // card.
        if (currentName == null
                || currentName.length() <= 0) {
            this.updatePreviewVisibility(false);
        } else {
            this.updatePreviewVisibility(true);
        }

        // Pinch gestures on the preview feed this ScaleGestureDetector, which FocusTouchListener
        // receives together with the fragment.
        ScaleListener scaleListener = new ScaleListener(this, 1);
        Context detectorContext = this.context;
        Intrinsics.checkNotNull(detectorContext);
        ScaleGestureDetector detector = new ScaleGestureDetector(detectorContext, scaleListener);
        this.getBinding().previewView.setOnTouchListener(new FocusTouchListener(detector, this));
        this.getBinding().textSizeBtn.setOnClickListener(new PreviewClickListener(this, 0));
        this.getBinding().editScriptBtn.setOnClickListener(new PreviewClickListener(this, 1));
        View recBtn = this.getBinding().recBtn;
        Intrinsics.checkNotNullExpressionValue(recBtn, "recBtn");
        PreviewFragmentAction action = new PreviewFragmentAction(this, 4);

        // The record and stop buttons pass 3000 ms to DebouncedClickListener, and the flip layout
        // below passes 2000 ms.
        recBtn.setOnClickListener(new DebouncedClickListener(3000L, action));
        // The speed buttons use touch listeners, index 0 for up and 1 for down, so every touch
        // event, including press and release, reaches PreviewTouchHandler.
        this.getBinding().speedUpBtn.setOnTouchListener(new PreviewTouchHandler(this, 0));
        View stopVideoBtn = this.getBinding().stopVideoBtn;
        Intrinsics.checkNotNullExpressionValue(stopVideoBtn, "stopVideoBtn");
        action = new PreviewFragmentAction(this, 5);

        stopVideoBtn.setOnClickListener(new DebouncedClickListener(3000L, action));
        this.getBinding().colorBtn.setOnClickListener(new PreviewClickListener(this, 2));
        this.getBinding().speedDownBtn.setOnTouchListener(new PreviewTouchHandler(this, 1));
        View flipImgLayout = this.getBinding().flipImgLayout;
        Intrinsics.checkNotNullExpressionValue(flipImgLayout, "flipImgLayout");
        action = new PreviewFragmentAction(this, 6);

        flipImgLayout.setOnClickListener(new DebouncedClickListener(2000L, action));
        this.getBinding().fontBtn.setOnClickListener(new PreviewClickListener(this, 3));
        this.getBinding().settingsImg.setOnClickListener(new PreviewClickListener(this, 4));
        this.getBinding().speedBtn.setOnClickListener(new PreviewClickListener(this, 5));
        ConstraintLayout helpImgLayout = this.getBinding().helpImgLayout;
        Intrinsics.checkNotNullExpressionValue(helpImgLayout, "helpImgLayout");
        action = new PreviewFragmentAction(this, 2);
        // The help and back layouts go through AppUtils.setClickAction with PreviewFragmentAction
        // indexes 2 and 3, not DebouncedClickListener.
        AppUtils.setClickAction(helpImgLayout, action);
        this.getBinding().closeScriptBtn.setOnClickListener(new PreviewClickListener(this, 6));
        ConstraintLayout backRecord = this.getBinding().backRecord;
        Intrinsics.checkNotNullExpressionValue(backRecord, "backRecord");
        action = new PreviewFragmentAction(this, 3);
        AppUtils.setClickAction(backRecord, action);
        OnBackPressedDispatcher dispatcher = this.requireActivity().getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(dispatcher, "<get-onBackPressedDispatcher>(...)");
        BackPressedHelper.register(dispatcher, this.getViewLifecycleOwner(),
                new PreviewFragmentLambda(this, 2));
    }



    /**
     * Runs before onCreateView, yet getBinding() here already creates the lazy binding. context is
     * non-null here because onAttach runs before onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the screen as "camera_screen" and loads a banner into bannerContainer for every
        // user. onResume hides the container for premium users.
        AppUtils.screen("camera_screen");
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        Context bannerContext = this.context;
        Intrinsics.checkNotNull(bannerContext);
        FrameLayout bannerContainer = this.getBinding().bannerContainer;
        Intrinsics.checkNotNullExpressionValue(bannerContainer, "bannerContainer");
        AdManager.loadBanner(activity, bannerContext, bannerContainer);

    }

    // Start camera and set up camera use cases on success.
    public void startCamera() {
        // The script text and the record button are set up before the provider is ready.
        // ProcessCameraProvider.getInstance completes asynchronously, and DispatchRunnable index 3
        // runs on the main executor with the future once it does.
        isPreparing = true;

        getBinding().scriptText.setText(getViewModel().currentName);
        getBinding().recBtn.setEnabled(true);

        try {

            Context context = this.context;
            Intrinsics.checkNotNull(context);
            ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(context);
            DispatchRunnable runnable = new DispatchRunnable(3, this, cameraProviderFuture);
            Executor mainExecutor = ContextCompat.getMainExecutor(context);
            cameraProviderFuture.addListener(runnable, mainExecutor);

            isPreparing = false;

        } catch (Exception e) {

        }

    }

    // Show the script card when a script name is set, otherwise the empty layout
    public void updatePreviewVisibility(boolean isNameNotNullOrEmpty) {
        if (isNameNotNullOrEmpty) {
            getBinding().emptyScriptLayout.setVisibility(View.GONE);
            getBinding().scriptCard.setVisibility(View.VISIBLE);
        } else {
            getBinding().emptyScriptLayout.setVisibility(View.VISIBLE);
            getBinding().scriptCard.setVisibility(View.GONE);
        }
    }

    public FragmentPreviewBinding getBinding() {
        return (FragmentPreviewBinding) bindingDelegate.getValue();
    }

    /**
     * Returns the view model created once by viewModelDelegate.
     */
    public ZalvalixViewModel getViewModel() {
        return (ZalvalixViewModel) viewModelDelegate.getValue();
    }


    // Close the seek bar or the bottom sheet first, otherwise leave the camera screen
    public static final void backToMainFragmentNotRecording(PreviewFragment fragment) {
        View seekBarCard = fragment.getBinding().carViewSeekBar;
        Intrinsics.checkNotNullExpressionValue(seekBarCard, "carViewSeekBar");
        if (seekBarCard.getVisibility() == View.VISIBLE) {
            fragment.getBinding().carViewSeekBar.setVisibility(View.GONE);
        } else {
            BottomSheetBehavior behavior = fragment.bottomSheetBehavior;
            if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                // Scrolling stops before leaving so that no queued scroll callback runs after
                // navigation. popBackStack with inclusive false keeps the target destination and
                // removes what is above it. A missing controller or destination is only logged.
                fragment.stopScrolling();
                try {
                    NavigationHelper.findController(fragment).popBackStack(2131362315, false);
                } catch (Exception e) {
                    String message = "backToMainFragmentNotRecording: " + e.getMessage();
                    Log.d(fragment.logTag, message);
                }
            }
        }
    }

    // Close the seek bar or the bottom sheet first, otherwise show an ad before leaving
    public static final void showAdBeforeLeaving(PreviewFragment fragment) {
        View seekBarCard = fragment.getBinding().carViewSeekBar;
        Intrinsics.checkNotNullExpressionValue(seekBarCard, "carViewSeekBar");
        if (seekBarCard.getVisibility() == View.VISIBLE) {
            fragment.getBinding().carViewSeekBar.setVisibility(View.GONE);
        } else {
            BottomSheetBehavior behavior = fragment.bottomSheetBehavior;
            if (behavior != null && behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            } else {
                // Once both panels are closed, showInfoDialog takes the activity,
                // PreviewFragmentAction index 0 and ScriptActionLambda.ACTION_0, and those
                // callbacks decide what follows.
                ZalvalixViewModel viewModel = fragment.getViewModel();
                FragmentActivity activity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                viewModel.showInfoDialog(activity, new PreviewFragmentAction(fragment, 0),
                        ScriptActionLambda.ACTION_0, null, null, 2131558434);
            }
        }
    }

    // Colour the script: tab 1 (Font Color) colours the text, tab 3 (Background Color) the cards
    public static final void runScriptAction(PreviewFragment scriptFragment, String color, int tab) {
        // Both branches launch in the fragment's lifecycle scope, so an update still pending when
        // the fragment is destroyed is cancelled. Tab 1 runs TextColorUpdater and tab 3 runs
        // CardColorUpdater; tab 0, tab 2 or any other value changes nothing.
        if (tab != 1) {
            if (tab == 3) {

                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(scriptFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CardColorUpdater(scriptFragment, color, null));
                return;
            }
            return;
        }

        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(scriptFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TextColorUpdater(scriptFragment, color, null));
    }




    // Start continuous scrolling
    public void startScrolling(int targetScroll, long delay) {
        try {
            // Builds a runnable with the target and the delay and posts its first run after delay
            // ms. After onDestroyView the handler is null and nothing is posted.
            scrollRunnable = new ScrollRunnable(this, targetScroll, 1, delay);
            // Post only while the handler is alive
            if (scrollHandler != null) {
                scrollHandler.postDelayed(scrollRunnable, delay);
            }
        } catch (Exception e) {
            String message = "Error starting scrolling: " + e;
            Log.e(logTag, message);
        }
    }

    // Calculate how far the script text can scroll
    public int computeScrollTarget() {
        // Example: 20 lines at 50 px give (20 - 1) * 50 = 950, and a 600 px scroll view gives a
        // target of 350. If the text fits, the target stays 0. Before the text is laid out,
        // getLayout() is null; the resulting exception is caught and 0 is returned.
        int target = 0;
        try {
            // Calculate the target position based on the number of lines in the TextView
            Layout textLayout = getBinding().scriptText.getLayout();
            int lineCount = textLayout.getLineCount();
            int lineHeight = getBinding().scriptText.getLineHeight();
            int scrollViewHeight = getBinding().scrollView.getHeight();
            // Calculate the target scroll position, leaving the last line visible
            int totalTextHeight = (lineCount - 1) * lineHeight;
            if (totalTextHeight > scrollViewHeight) {
                target = totalTextHeight - scrollViewHeight;
            }
        } catch (Exception e) {
            String msg = "Error calculating target scroll position: " + e;
            Log.e(logTag, msg);
        }
        return target;
    }

    // Stop scrolling by canceling the scheduled task
    public void stopScrolling() {

        // Passing null clears every callback and message queued on this handler, not only
        // scrollRunnable.
        if (scrollHandler != null) {
            // Remove the runnable from the handler queue
            scrollHandler.removeCallbacksAndMessages(null);
        }
        if (scrollRunnable != null && scrollHandler != null) {

            scrollHandler.removeCallbacks(scrollRunnable);
        }
        // The flag is cleared even when there is no handler, as after onDestroyView.
        isScrolling = false;
    }

    // Convert scroll speed to delay
    public static long speedToDelay(int speed) {
        // Maps speed 0 to 100 linearly onto 55 down to 3 ms, and the cast truncates. Speed 50
        // gives 0.5 * -52 + 55 = 29, speed 33 gives 37.84, so 37. A value of 150 is clamped to 100
        // and gives 3.
        long delay = 0;
        try {
        // Clamp the progress value to ensure it's within the expected range (0 to 100)
        int clampedSpeed = RangesKt.coerceIn(speed, 0, 100);
        // Convert clamped speed to a range suitable for delay calculations
        float speedRatio = clampedSpeed / 100.0f;
        delay = (long) (speedRatio * -52 + 55);
        } catch (Exception e){
            Log.e("TAG958", "Error calculating speed: " + e);
        }
        return delay;
    }

    /**
     * Mode 2 shows the text-size bar and mode 4 the opacity bar. Any other mode only hides the
     * font list and shows seekBarLayout without changing either bar. Each call replaces the bar's
     * SeekBarListener.
     */
    public void updateModeUi(int mode) {
        getBinding().fontList.setVisibility(View.GONE);
        getBinding().seekBarLayout.setVisibility(View.VISIBLE);
        
        if (mode != 2) {
            if (mode != 4) {
                return;
            }
            
            getBinding().textSizeSeekBar.setVisibility(View.GONE);
            getBinding().opacitySeekBar.setVisibility(View.VISIBLE);
            // Alpha component of the card background colour
            this.getBinding().seekBarValue.setText((this.getBinding().scriptCard.getCardBackgroundColor().getDefaultColor() >> 24 & 0xFF) + " %");
            // The alpha byte, 0 to 255, is used directly as the progress and as the label number;
            // for example, 0xCC gives 204.
            this.getBinding().opacitySeekBar.setProgress(this.getBinding().scriptCard.getCardBackgroundColor().getDefaultColor() >> 24 & 0xFF, true);
            SeekBar opacityBar = this.getBinding().opacitySeekBar;
            SeekBar.OnSeekBarChangeListener opacityListener = new SeekBarListener(this, 1);
            opacityBar.setOnSeekBarChangeListener(opacityListener);
            return;
        }

        this.getBinding().textSizeSeekBar.setVisibility(View.VISIBLE);
        this.getBinding().opacitySeekBar.setVisibility(View.GONE);
        // Converts the text size from pixels to sp, subtracts 10 and clamps at 0. For example, 24
        // sp gives progress 14 and the label 70%; anything at or below 10 sp gives 0.
        float textSizeSp = this.getBinding().scriptText.getTextSize() / this.getResources().getDisplayMetrics().scaledDensity - 10;
        if (textSizeSp < 0.0F) {
            textSizeSp = 0.0F;
        }

        this.getBinding().textSizeSeekBar.setProgress((int) textSizeSp);

        this.getBinding().seekBarValue.setText((int) (textSizeSp * 5) + "%");
        SeekBar textSizeBar = this.getBinding().textSizeSeekBar;
        SeekBar.OnSeekBarChangeListener textSizeListener = new SeekBarListener(this, 0);
        textSizeBar.setOnSeekBarChangeListener(textSizeListener);
    }



    /**
     * Ends a recording. It cancels the scope's child jobs, returns the settings, help and flip
     * controls to full opacity and closes the recording if one exists. It then resets the timer,
     * so the label finally reads 00:00.
     */
    public void stopRecording() {
        isRecording = false;
        isPreparing = true;
        JobKt.cancelChildren(coroutineScope.getCoroutineContext(), null);

        getBinding().timerLabel.setText(timerText);
        getBinding().settingsImg.setImageAlpha(255);
        getBinding().helpImgLayout.setAlpha(1.0f);
        getBinding().flipImgLayout.setAlpha(1.0f);

        if (recording != null) {
            recording.close();
        }
        elapsedSeconds = 0;
        updateTimerText();
    }

    // Update the timer text
    public void updateTimerText() {
        // Example: 125 seconds gives minutes 2, seconds 5 and "02:05". Minutes are not capped, so
        // 3600 seconds gives "60:00".
        int minutes = elapsedSeconds / 60;
        seconds = elapsedSeconds % 60;
        Locale locale = Locale.getDefault();
        timerText = String.format(locale, "%02d:%02d", minutes, seconds);
        getBinding().timerLabel.setText(timerText);
    }




    @Override
    public void onResume() {
        Log.d(logTag, "onResume: ");
        // The flag is cleared before navigating, so a failed navigation is logged and not retried
        // on later resumes.
        if(pendingNavigation) {
            try {
                pendingNavigation = false;
                NavigationHelper.findController(this).navigate(R.id.videoListFragment);
            } catch (Exception e) {
                String errorMessage = "navigateToWriteOrGenerateScript: " + e.getMessage() + " ";
                Log.d("TAG99", errorMessage);
            }
        }

        // The banner was loaded in onCreate regardless of premium status; here it is hidden for
        // premium users.
        if (BillingManager.prefs.getBoolean("premium_user", false)) {
            getBinding().bannerContainer.setVisibility(View.GONE);
        }

        super.onResume();
    }

    @Override
    public void onDestroyView() {

        // With scrollHandler set to null, later startScrolling calls post nothing, and
        // stopScrolling only clears isScrolling.
        isPreparing = false;

        this.scrollRunnable = null;
        scrollHandler = null;
        // LiveData ignores this call when the observer was never added, as for premium users.
        getViewModel().dialogVisible.removeObserver(adStateObserver);
        // The binding outlives its view: onCreateView adds the option tabs and their listener again.
        getBinding().tabLayout.removeAllTabs();
        getBinding().tabLayout.clearOnTabSelectedListeners();
        Log.d(logTag, "onDestroyView: ");

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // shutdown accepts no new tasks and lets tasks already submitted finish.
        if (cameraExecutor != null) {
            cameraExecutor.shutdown();
        }
    }

    @Override
    public void onStop() {
        // Leaving while recording stops the recording before the fragment stops and marks
        // pendingNavigation, so the next onResume opens the video list.
        if (isRecording) {
            pendingNavigation = true;
            stopRecording();
        }

        super.onStop();
    }

    @Override
    public void onDetach() {


        super.onDetach();
        this.context = null;
    }
}
