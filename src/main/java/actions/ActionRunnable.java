/*
 * Runs one of the play-recordings screen's actions, picked by the kind fixed at construction,
 * whenever the Function0 is invoked. Each branch reads from the fragment it was built with: its
 * view model's current video, its delete-request launcher, its lifecycle scope or its nav
 * controller. Kind 0 returns a new view binding, and every other branch returns Unit. Any kind not
 * matched by a case, 8 included, falls to the share branch.
 */
package actions;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.LifecycleOwnerKt;

import app.flow.MultiLambda;
import app.ui.actions.DeleteCurrentRecordingKt;
import app.ui.actions.ScriptActionLambda;
import app.zalvalix.viewmodel.ZalvalixViewModel;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.PlayRecordingsFragment;
import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo;

import databinding.FragmentPlayRecordingsBinding;

import java.io.File;
import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import navigation.NavigationHelper;

/**
 * The play screen's actions, picked by kind: 0 inflates the binding, 3 deletes the recording,
 * 5 renames it, 6 and 7 (home icon and home card) return to the home screen, 8 shares it.
 */
public final class ActionRunnable extends Lambda implements Function0 {
    /**
     * The screen whose view model, launcher and navigation every branch acts on.
     */
    public final PlayRecordingsFragment fragment;
    /**
     * Selects the switch branch, so it must be one of the kinds in the class comment; any other
     * value falls to the share branch.
     */
    public final int kind;

    public ActionRunnable(PlayRecordingsFragment fragment, int kind) {
        super(0);
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ZalvalixViewModel viewModel;
        RecordedVideo video;
        switch (this.kind) {
            case 0:
                // Only this branch returns something other than Unit: a fresh binding inflated
                // with the fragment's own inflater.
                return FragmentPlayRecordingsBinding.inflate(this.fragment.getLayoutInflater());
            case 3:
                viewModel = this.fragment.getViewModel();
                // The view model's current video is expected to be set before this action runs;
                // the calls on it below dereference it directly.
                video = viewModel.currentVideo;
                Context context = this.fragment.requireContext();
                // From Android 11 the system asks the user to confirm; the answer reaches
                // RecordingResultHandler kind 1 through deleteRequestLauncher.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && video.getContentUri() != null) {
                    // The request covers exactly one content URI, the current video's, so the
                    // system dialog asks about that item alone.
                    PendingIntent request = MediaStore.createDeleteRequest(context.getContentResolver(), Collections.singletonList(video.getContentUri()));
                    ActivityResultLauncher launcher = this.fragment.deleteRequestLauncher;
                    // The request is launched only when the fragment has registered a launcher.
                    if (launcher != null) {
                        launcher.launch(new IntentSenderRequest.Builder(request.getIntentSender()).build());
                    }
                } else {
                    // Older versions confirm in the app's own dialog, then delete the file on IO.
                    viewModel.showInfoDialog(this.fragment.requireActivity(), () -> {
                        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled
                        // if that lifecycle is destroyed before the deletion finishes.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                (scope, continuation) -> DeleteCurrentRecordingKt.deleteCurrentRecording(this.fragment, continuation));
                        // The dialog's confirm callback must return a value as a Function0, so it
                        // returns Unit.
                        return Unit.INSTANCE;
                    }, ScriptActionLambda.ACTION_4, "Deleting item! \n Are You Sure",
                            "Your item will be deleted permanently\nstill want to continue?", 2131558434);
                }
                return Unit.INSTANCE;
            case 5:
                viewModel = this.fragment.getViewModel();
                video = viewModel.currentVideo;
                // The entered name goes to MultiLambda kind 1, which checks it and starts the rename.
                viewModel.showRenameDialog(this.fragment.requireActivity(), String.valueOf(video.getName()), String.valueOf(video.getPath()),
                        new MultiLambda(this.fragment, 1), ScriptActionLambda.ACTION_3);
                return Unit.INSTANCE;
            case 6:
            case 7:
                // Pops entries down to the main fragment but keeps it (inclusive is false), so the
                // home screen ends on top; if it is not on the back stack, nothing is popped.
                NavigationHelper.findNavController(this.fragment).popBackStack(R.id.mainFragment, false);
                return Unit.INSTANCE;
            default:
                video = this.fragment.getViewModel().currentVideo;
                // Prefers the media-store content URI; when the video has none, a file URI is
                // built from its path.
                Uri uri = video.getContentUri() != null ? video.getContentUri() : Uri.fromFile(new File(String.valueOf(video.getPath())));
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Lets the app chosen from the list read the URI without holding storage
                // permission itself.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Wraps the intent in a chooser, so the user picks the target app each time.
                this.fragment.startActivity(Intent.createChooser(share, "Share video"));
                return Unit.INSTANCE;
        }
    }
}
