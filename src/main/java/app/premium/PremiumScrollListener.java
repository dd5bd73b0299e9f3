/*
 * Runs on every scroll change of the premium screen and pins the custom scroll view once it
 * reaches the planType view. It reads the screen height and hands the binding to the scroll view.
 * When scrollY is at or past planType's Y, it snaps to that Y, turns scrolling off and resizes
 * scriptView.
 */
package app.premium;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.example.zalvalix.ui.fragments.premium.PremiumFragment;

/**
 * Reacts to scroll changes on the custom scroll view in the premium screen.
 * Once the scroll position reaches the plan type view, locks scrolling and
 * sets the script view's height from the screen height and the views' positions.
 */
public final class PremiumScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    public final PremiumFragment fragment;

    public PremiumScrollListener(PremiumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChanged() {
        PremiumFragment fragment = this.fragment;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            WindowManager windowManager = activity.getWindowManager();
            if (windowManager != null) {
                Display display = windowManager.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(displayMetrics);
                }
            }
        }
        // If the activity, window manager or display is null, the metrics stay unfilled and
        // heightPixels keeps its initial value.
        int screenHeight = displayMetrics.heightPixels;
        int spacerOffsetY = (int) fragment.getBinding().scriptView.getY();
        fragment.getBinding().scrollView.setBinding(fragment.getBinding());

        if (fragment.getBinding().scrollView.getScrollY() >= fragment.getBinding().planType.getY()) {
            fragment.getBinding().scrollView.setScrollY((int) fragment.getBinding().planType.getY());
            fragment.getBinding().scrollView.setScrollingEnabled(false);

            // Example: planType at Y 800, a screen height of 2000 and scriptView at Y 1500 give
            // 800 + (2000 - 1500) = 1300 pixels.
            float targetHeight = fragment.getBinding().planType.getY() + (screenHeight - spacerOffsetY);
            ViewGroup.LayoutParams layoutParams = fragment.getBinding().scriptView.getLayoutParams();
            layoutParams.height = (int) targetHeight;
            fragment.getBinding().scriptView.setLayoutParams(layoutParams);
        }
    }
}
