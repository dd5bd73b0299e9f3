package app.ui.actions;

import android.content.SharedPreferences;

import com.example.teleprompter.R;
import com.example.zalvalix.ui.fragments.VideoEditorFragment;

import app.callbacks.Defaults;
import app.premium.BillingManager;
import databinding.VideoEditorBinding;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import navigation.NavigationHelper;
import utils.AppUtils;

/**
 * The video editor's no-argument callbacks, one body per kind: 1 and 2 are the leave dialog's
 * confirm and cancel buttons, 3 builds the binding, 4 opens the captions screen after the
 * interstitial, 5 is the back arrow, 6 the save button, 7 the generate-captions button and 8 ends
 * a save after its interstitial.
 */
public final class VideoEditorAction implements Function0 {
    public final int kind;
    public final VideoEditorFragment fragment;

    public VideoEditorAction(VideoEditorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        VideoEditorFragment fragment = this.fragment;
        switch (this.kind) {
            case 1:
                // Leaving discards nothing that was saved; the screen is simply closed.
                AppUtils.logEvent("editor_leave_yes");
                NavigationHelper.findNavController(fragment).navigateUp();
                return Unit.INSTANCE;
            case 2:
                AppUtils.logEvent("editor_leave_no");
                if (fragment.player != null) {
                    fragment.player.play();
                }
                return Unit.INSTANCE;
            case 3:
                return VideoEditorBinding.inflate(fragment.getLayoutInflater());
            case 4:
                VideoEditorFragment.hideSavingProgress(fragment);
                NavigationHelper.findNavController(fragment).navigate(R.id.captionsFragment);
                return Unit.INSTANCE;
            case 5:
                VideoEditorFragment.pausePlayerAndPrompt(fragment);
                return Unit.INSTANCE;
            case 6: {
                // Premium users always save; others while a free attempt remains. Without one the
                // premium screen opens, and onResume retries the save on return.
                AppUtils.logEvent("save_video_btn");
                SharedPreferences prefs = BillingManager.prefs;
                if (prefs.getBoolean("premium_user", false) || prefs.getInt("free_attempts", Defaults.defaultFreeAttempts) > 0) {
                    fragment.checkPermissionsAndSave();
                } else {
                    fragment.returnedFromPremium = true;
                    AppUtils.openPremium(fragment);
                }
                return Unit.INSTANCE;
            }
            case 7:
                AppUtils.logEvent("generate_captions_btn");
                fragment.showSavingProgress("Generating Captions");
                GenerateCaptionsTaskKt.generateCaptions(fragment);
                return Unit.INSTANCE;
            default:
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new SaveFinalVideoCoroutine(fragment, null));
                return Unit.INSTANCE;
        }
    }
}
