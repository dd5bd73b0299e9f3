package app.ui.actions;

import com.example.zalvalix.ui.fragments.VideoEditorFragment;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import utils.AppUtils;

/**
 * Kind 0 is the editor's back-press handler. Kinds 1 (edited video) and 2 (recorded video) run when
 * a save job ends: on success the final step (FinalVideoSaveCoroutine) follows on the main thread,
 * on failure the overlay is hidden and an error shown.
 */
public final class VideoEditorBackCallback implements Function1 {
    public final int kind;
    public final VideoEditorFragment fragment;

    public VideoEditorBackCallback(VideoEditorFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        VideoEditorFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                VideoEditorFragment.pausePlayerAndPrompt(fragment);
                return Unit.INSTANCE;
            default:
                // value is the Throwable that ended the job, or null after a normal completion.
                Throwable failure = (Throwable) value;
                if (failure == null) {
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            new FinalVideoSaveCoroutine(fragment, null));
                } else {
                    fragment.requireActivity().runOnUiThread(() -> {
                        VideoEditorFragment.hideSavingProgress(fragment);
                        fragment.getBinding().saveVideoBtn.setEnabled(true);
                        AppUtils.showErrorToast(fragment.requireContext(), "Error saving video");
                    });
                }
                return Unit.INSTANCE;
        }
    }
}
