package utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.DebouncedClickListener;
import app.ui.NetworkCheckLambda;

import com.example.teleprompter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import storage.PreferenceStore;

/**
 * The app's shared helpers: analytics logging, toasts, keyboard and loader dialogs, debounced
 * clicks, connectivity checks, navigation labels and a few screen shortcuts. Analytics events go
 * to the log (tag "Analytics"); there is no analytics service behind them.
 */
public final class AppUtils {
    private static final String TAG = "Analytics";
    /** Clicks on the same view within this time are dropped by the click helpers. */
    public static final long CLICK_INTERVAL_MS = 1000L;
    /** Longest piece of text handed to one translation request. */
    public static final int MAX_CHUNK_LENGTH = 500;

    private static Context appContext;
    private static Handler mainHandler;
    private static boolean moreOptionsExpanded;
    private static boolean adDialogVisible;
    private static final List<Function1<? super Boolean, ?>> adDialogListeners = new CopyOnWriteArrayList<>();

    private AppUtils() {
    }

    /** Called once by the application before anything else: keeps the context, opens the preferences. */
    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PreferenceStore.init(appContext);
    }

    private static Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    // ---- Analytics (logged only) ----

    public static void logEvent(String event) {
        Log.d(TAG, "event: " + event);
    }

    public static void trackEvent(String event) {
        logEvent(event);
    }

    public static void cachedLog(String event) {
        logEvent(event);
    }

    public static void logScreen(String screen) {
        Log.d(TAG, "screen: " + screen);
    }

    public static void logScreenEvent(String screen) {
        logScreen(screen);
    }

    public static void logScreenView(String screen) {
        logScreen(screen);
    }

    public static void screen(String screen) {
        logScreen(screen);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, message);
    }

    // ---- Toasts ----

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showErrorToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showWarningToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showStatusToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // ---- Keyboard, dialogs, loader ----

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        view.clearFocus();
    }

    /** Opens the drop-down of a drop-down field (the tone picker); other views get a click. */
    public static void handleClick(View view) {
        if (view instanceof AutoCompleteTextView) {
            ((AutoCompleteTextView) view).showDropDown();
        } else {
            view.performClick();
        }
    }

    /** Transparent window background and full width, for the app's custom dialogs. */
    public static void applyDialogStyle(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already gone with its activity
                Log.w(TAG, "dismissDialog: " + e);
            }
        }
    }

    /** A non-cancelable dialog with a spinner; the caller shows and dismisses it. */
    public static Dialog createLoaderDialog(Context context) {
        Dialog dialog = new Dialog(context);
        FrameLayout frame = new FrameLayout(context);
        frame.addView(new ProgressBar(context));
        dialog.setContentView(frame);
        dialog.setCancelable(false);
        applyDialogStyle(dialog);
        return dialog;
    }

    /** Dismisses the main activity's loading dialog, if one is showing. */
    public static void hideLoader(Context context) {
        Activity activity = findActivity(context);
        if (activity instanceof com.example.zalvalix.ui.activity.MainActivity) {
            dismissDialog(((com.example.zalvalix.ui.activity.MainActivity) activity).loadingDialog);
        }
    }

    /** Flips the "more options" state and reports whether it is now expanded. */
    public static void toggleMoreOptions(Activity activity, Function1<? super Boolean, ?> onToggled) {
        moreOptionsExpanded = !moreOptionsExpanded;
        onToggled.invoke(moreOptionsExpanded);
    }

    // ---- Clicks ----

    /** Runs action on clicks of view, dropping repeated clicks within CLICK_INTERVAL_MS. */
    public static void setClickAction(View view, Function0<?> action) {
        view.setOnClickListener(new DebouncedClickListener(CLICK_INTERVAL_MS, action));
    }

    public static void setOnClickSafely(View view, Function0<?> action) {
        setClickAction(view, action);
    }

    public static void setSafeClickListener(View view, Function0<?> action) {
        setClickAction(view, action);
    }

    public static void onPreDraw(View view, Function0<?> action) {
        setClickAction(view, action);
    }

    // ---- Threads and connectivity ----

    /** Runs action on the main thread (at once when already there). */
    public static void runOnContext(Context context, Function0<?> action) {
        Activity activity = findActivity(context);
        if (activity != null) {
            activity.runOnUiThread(action::invoke);
        } else if (Looper.myLooper() == Looper.getMainLooper()) {
            action.invoke();
        } else {
            mainHandler().post(action::invoke);
        }
    }

    /** True when the device has an active network with internet access. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = network != null ? cm.getNetworkCapabilities(network) : null;
        if (capabilities != null) {
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Checks in the background that there is a network and that the probe address answers
     * (NetworkCheckLambda), then hands the result to callback on the main thread.
     */
    public static void checkConnectivity(Context context, Function1<? super Boolean, ?> callback) {
        Context ctx = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Thread worker = new Thread(() -> {
            boolean online = false;
            if (isNetworkAvailable(ctx)) {
                try {
                    online = Boolean.TRUE.equals(BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                            new NetworkCheckLambda(2, null)));
                } catch (Throwable e) {
                    Log.d(TAG, "connectivity probe failed: " + e);
                }
            }
            boolean result = online;
            mainHandler().post(() -> callback.invoke(result));
        }, "connectivity-check");
        worker.setDaemon(true);
        worker.start();
    }

    public static void checkInternet(Context context, Function1<? super Boolean, ?> callback) {
        checkConnectivity(context, callback);
    }

    public static void confirm(Context context, Function1<? super Boolean, ?> callback) {
        checkConnectivity(context, callback);
    }

    public static void showConfirmDialog(Context context, Function1<? super Boolean, ?> callback) {
        checkConnectivity(context, callback);
    }

    /** The screens' banner set-up: callback gets whether the network is up (and a banner may load). */
    public static void initialize(Context context, Function1<? super Boolean, ?> callback) {
        checkConnectivity(context, callback);
    }

    public static void setupObserver(Context context, Function1<? super Boolean, ?> callback) {
        checkConnectivity(context, callback);
    }

    public static void registerCallback(Context context, Function1<? super Boolean, ?> callback) {
        checkConnectivity(context, callback);
    }

    /** Adds a listener told whenever a full-screen ad dialog shows or goes; it gets the current state now. */
    public static void setAdDialogListener(Context context, Function1<? super Boolean, ?> listener) {
        adDialogListeners.add(listener);
        runOnContext(context, () -> listener.invoke(adDialogVisible));
    }

    /** Called by the ad code when its dialog shows (true) or is gone (false). */
    public static void setAdDialogVisible(boolean visible) {
        adDialogVisible = visible;
        for (Function1<? super Boolean, ?> listener : adDialogListeners) {
            mainHandler().post(() -> listener.invoke(visible));
        }
    }

    // ---- Navigation ----

    private static String label(NavDestination destination) {
        if (destination == null) {
            return null;
        }
        CharSequence label = destination.getLabel();
        return label != null ? label.toString() : null;
    }

    /** Label of the destination now shown by fragment's NavController. */
    public static String getCurrentFragmentName(Fragment fragment) {
        return label(NavHostFragment.findNavController(fragment).getCurrentDestination());
    }

    public static String currentDestinationLabel(Fragment fragment) {
        return getCurrentFragmentName(fragment);
    }

    /** Label of the destination below the current one on the back stack, or null. */
    public static String getPreviousScreen(Fragment fragment) {
        NavBackStackEntry previous = NavHostFragment.findNavController(fragment).getPreviousBackStackEntry();
        return previous != null ? label(previous.getDestination()) : null;
    }

    public static String getPreviousScreenName(Fragment fragment) {
        return getPreviousScreen(fragment);
    }

    public static String previousDestination(Fragment fragment) {
        return getPreviousScreen(fragment);
    }

    public static void openPremium(Fragment fragment) {
        NavHostFragment.findNavController(fragment).navigate(R.id.premiumFragment);
    }

    public static void openUrl(Fragment fragment, String url) {
        try {
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            showToast(fragment.requireContext(), "No app found to open the link");
        }
    }

    /** Opens the teleprompter with text, scrolling one step every scrollDelay ms. */
    public static void openZalvalix(Context context, String text, int scrollDelay) {
        Activity activity = findActivity(context);
        if (!(activity instanceof com.example.zalvalix.ui.activity.MainActivity)) {
            logError("openZalvalix: no main activity");
            return;
        }
        com.example.zalvalix.ui.activity.MainActivity main = (com.example.zalvalix.ui.activity.MainActivity) activity;
        main.getViewModel().currentName = text;
        Bundle args = new Bundle();
        args.putString("script", text);
        args.putInt("scrollDelay", scrollDelay);
        main.getNavController().navigate(R.id.previewFragment, args);
    }

    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment) {
        manager.beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    }

    // ---- Text ----

    /** "mm:ss" (or "h:mm:ss" from one hour) for a time in milliseconds. */
    public static String formatTime(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        long minutes = (totalSeconds % 3600L) / 60L;
        long seconds = totalSeconds % 60L;
        return hours > 0
                ? String.format(java.util.Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(java.util.Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Splits text into pieces of at most MAX_CHUNK_LENGTH characters, cutting after a sentence end
     * or else at a space where it can; the pieces joined again give back text.
     */
    public static List<String> splitText(String text) {
        List<String> chunks = new ArrayList<>();
        int start = 0;
        while (start < text.length()) {
            int end = Math.min(text.length(), start + MAX_CHUNK_LENGTH);
            if (end < text.length()) {
                int cut = -1;
                for (int i = end - 1; i > start; i--) {
                    char c = text.charAt(i);
                    if ((c == '.' || c == '!' || c == '?' || c == '\n') && cut < 0) {
                        cut = i + 1;
                        break;
                    }
                }
                if (cut < 0) {
                    cut = text.lastIndexOf(' ', end - 1) + 1;
                }
                if (cut > start) {
                    end = cut;
                }
            }
            chunks.add(text.substring(start, end));
            start = end;
        }
        return chunks;
    }

    // ----

    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }
}
