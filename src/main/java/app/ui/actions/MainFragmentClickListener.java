/*
 * Handles clicks on MainFragment's home screen: navigation to the script screens, the file import
 * flow, the drawer, the tutorial and the premium screen. Each instance keeps one action number,
 * and onClick picks a branch by it. The branches read views through the fragment's binding and
 * state through its view model. The import branches also write the static Defaults.showHint flag,
 * so the hint stays dismissed beyond this fragment.
 */
package app.ui.actions;

import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentActivity;

import com.example.teleprompter.R;
import com.example.zalvalix.ui.activity.MainActivity;
import com.example.teleprompter.ui.fragments.MainFragment;

import app.callbacks.Defaults;
import databinding.FragmentMainBinding;
import navigation.NavigationHelper;
import app.premium.BillingManager;
import storage.PreferenceStore;
import app.zalvalix.viewmodel.ZalvalixViewModel;
import utils.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MainFragmentClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 9 have their own branch, and any other value
     * opens the premium screen.
     */
    public final int action;
    public final MainFragment  fragment;

    /**
     * <h1>{@link app.ui.actions.MainFragmentClickListener}</h1>
     * Click listener for the views of MainFragment; the action
     * number selects which handler runs.
     *
     */

    public MainFragmentClickListener(final MainFragment fragment, final int action){
        this.action = action;
        this.fragment = fragment;
    }
    @Override
    public void onClick( View view) {
        // Every branch begins with the same not-null check on fragment, so a null fragment throws
        // before any view is touched.
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppUtils.logEvent("main_screen_btn");
                fragment.getBinding().ivDefaultVideo.setAlpha(1.0f);
                // The image is reset to full opacity and faded to 0.3 over 1000 ms.
                // ViewUpdateRunnable with kind 6 runs only when that fade ends.
                fragment.getBinding().ivDefaultVideo.animate().alpha(0.3f).setDuration(1000L).withEndAction(new androidx.activity.ViewUpdateRunnable(fragment, 6));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.toggleMenu();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                try {
                    // The hint is hidden before navigating, so it stays hidden even if navigate
                    // throws. A failed navigate is logged, and the click does nothing else.
                    fragment.getBinding().hintLayout.root.setVisibility(View.GONE);
                    NavigationHelper.findNavController(fragment).navigate(R.id.action_mainFragment_to_inputLayout);
                    break;
                } catch (Exception e) {
                    Log.d("TAG299", "navigateToWriteOrGenerateScript: " + e.getMessage() + " ");
                    break;
                }
            case 3:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // currentName is cleared before navigating, whereas SavedScriptsItemClickListener
                // sets it before navigating to the same numbered destination.
                fragment.getViewModel().currentName = null;
                try {
                    fragment.getBinding().hintLayout.root.setVisibility(View.GONE);
                    NavigationHelper.findNavController(fragment).navigate(2131362782);
                    break;
                } catch (Exception e2) {
                    Log.d("TAG299", "navigateToWriteOrGenerateScript: " + e2.getMessage() + " ");
                    break;
                }
            case 4:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // There are three outcomes. When the system says a rationale should be shown, the
                // fragment's own permission dialog appears. On Android 13 (API 33) and later, the
                // picker opens without requesting READ_EXTERNAL_STORAGE. Below that, the
                // permission is requested through permissionLauncher.
                if (fragment.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                    fragment.showPermissionDialog();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragment.launchFilePicker();
                    fragment.getViewModel();
                } else {
                    fragment.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
                }
                fragment.getBinding().hintLayout.root.setVisibility(View.GONE);
                // Runs in all three outcomes, so the static hint flag is turned off once this
                // button is used.
                Defaults.showHint = false;
                break;
            case 5:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppUtils.logEvent("main_btn_one");
                // Options one to three are hidden, and the default video image is shown fading
                // from 0.3 to full opacity over 1000 ms. Cases 6 and 7 repeat this before their
                // own work.
                fragment.getBinding().optionOne.setVisibility(View.GONE);
                fragment.getBinding().optionThree.setVisibility(View.GONE);
                fragment.getBinding().optionTwo.setVisibility(View.GONE);
                fragment.getBinding().ivDefaultVideo.setVisibility(View.VISIBLE);
                fragment.getBinding().ivDefaultVideo.setAlpha(0.3f);
                fragment.getBinding().ivDefaultVideo.animate().alpha(1.0f).setDuration(1000L).start();
                // From here on this is the same navigation as case 2, except that the stack trace
                // is also printed on failure.
                try {
                    fragment.getBinding().hintLayout.root.setVisibility(View.GONE);
                    NavigationHelper.findNavController(fragment).navigate(R.id.action_mainFragment_to_inputLayout);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d("TAG299", "navigateToWriteOrGenerateScript: " + e.getMessage() + " ");
                    break;
                }
            case 6:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppUtils.logEvent("main_btn_two");
                fragment.getBinding().ivDefaultVideo.setVisibility(View.VISIBLE);
                fragment.getBinding().optionOne.setVisibility(View.GONE);
                fragment.getBinding().optionThree.setVisibility(View.GONE);
                fragment.getBinding().optionTwo.setVisibility(View.GONE);
                fragment.getBinding().ivDefaultVideo.setAlpha(0.3f);
                fragment.getBinding().ivDefaultVideo.animate().alpha(1.0f).setDuration(1000L).start();
                // Clears currentName and uses the same destination as case 3, after the animation
                // above.
                fragment.getViewModel().currentName = null;
                try {
                    fragment.getBinding().hintLayout.root.setVisibility(View.GONE);
                    NavigationHelper.findNavController(fragment).navigate(2131362782);
                    break;
                } catch (Exception e4) {
                    Log.d("TAG299", "navigateToWriteOrGenerateScript: " + e4.getMessage() + " ");
                    break;
                }
            case 7:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppUtils.logEvent("main_btn_three");
                final FragmentMainBinding binding = fragment.getBinding();
                binding.ivDefaultVideo.setVisibility(View.VISIBLE);
                binding.optionOne.setVisibility(View.GONE);
                binding.optionThree.setVisibility(View.GONE);
                binding.optionTwo.setVisibility(View.GONE);
                final View ivDefaultVideo = binding.ivDefaultVideo;
                ivDefaultVideo.setAlpha(0.3f);
                ivDefaultVideo.animate().alpha(1.0f).setDuration(1000L).start();
                // Same permission and picker choice as case 4, made after the option buttons are
                // hidden.
                if (fragment.shouldShowRequestPermissionRationale("android.permission.READ_EXTERNAL_STORAGE")) {
                    fragment.showPermissionDialog();
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    fragment.launchFilePicker();
                    fragment.getViewModel();
                } else {
                    fragment.permissionLauncher.launch("android.permission.READ_EXTERNAL_STORAGE");
                }
                fragment.getBinding().hintLayout.root.setVisibility(View.GONE);
                Defaults.showHint = false;
                break;
            case 8:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppUtils.logEvent("drawer_clk");
                // dialogVisible is set before the drawer opens, even when the host activity is not
                // a MainActivity and no drawer opens.
                fragment.getViewModel().dialogVisible.setValue(Boolean.TRUE);
                final FragmentActivity activity;
                // getActivity can return null or another activity type. Both give null here, and
                // the drawer steps are then skipped.
                final MainActivity mainActivity = (activity = fragment.getActivity()) instanceof MainActivity ? (MainActivity)activity : null;
                if (mainActivity != null) {
                    final PreferenceStore prefs = BillingManager.prefs.preferences;
                    // The subscription menu title is chosen from the stored premium_user flag,
                    // which reads as false when unset, each time before the drawer opens.
                    if (prefs.getBoolean("premium_user", false)) {
                        mainActivity.getBinding().navView.getMenu().findItem(R.id.subscription).setTitle("Manage Subscription");
                    }
                    else {
                        mainActivity.getBinding().navView.getMenu().findItem(R.id.subscription).setTitle("Subscription");
                    }
                }
                if (mainActivity != null) {
                    mainActivity.getBinding().drawerLayout.openDrawer(GravityCompat.START);
                    break;
                }
                break;
            case 9:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppUtils.logEvent("tutorial_btn");
                ZalvalixViewModel viewModel = fragment.getViewModel();
                FragmentActivity requireActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity,"requireActivity(...)");
                // Kinds 1 and 2 of TutorialDialogCallback are passed as the show and dismiss
                // callbacks of the tutorial dialog.
                TutorialDialogCallback onShow = new TutorialDialogCallback(fragment, 1);
                TutorialDialogCallback onDismiss = new TutorialDialogCallback(fragment, 2);
                viewModel.showTutorialDialog(requireActivity, onShow, onDismiss);
                break;
            // Reached by any action number other than 0 to 9.
            default:
                Intrinsics.checkNotNullParameter(fragment,"this$0");
                AppUtils.logEvent("home_premium");
                AppUtils.openPremium(fragment);
                break;
        }
    }
}
