/*
 * Handles three kinds of taps on a saved-recordings row, each receiving the row position and the
 * adapter's list. Index 0 copies the row into the view model's currentVideo and navigates to the
 * player. Index 1 opens the rename dialog with a RenameFileAction that knows the list and
 * position, and any other index starts a delete. Delete records pendingPosition, which the
 * delete-result branch of SavedRecordingsResultCallback reads to remove the row, and from API 30
 * it asks the system for consent through deleteRequestLauncher.
 */
package app.ui.actions;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import app.callbacks.Defaults;
import app.listeners.ConfirmClickListener;
import utils.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import com.example.teleprompter.R;
import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo;
import com.example.teleprompter.ui.fragments.SavedRecordings;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import navigation.NavigationHelper;

/**
 * Item click, rename and delete callbacks of the saved recordings list.
 */
public final class SavedRecordingsClickLambda extends Lambda implements Function2 {



    /**
     * @param recordings  fragment the list belongs to
     * @param switchIndex selects which callback this instance runs
     */
    public SavedRecordingsClickLambda(SavedRecordings recordings, int switchIndex) {
        super(2);
        this.switchIndex = switchIndex;
        this.recordings = recordings;

    }


    /**
     * 0 opens, 1 renames, any other value deletes.
     */
    public final int switchIndex;
    public final SavedRecordings recordings;

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (switchIndex) {
            case 0: {
                // p1 arrives as a Number and p2 as the list; a position outside the list throws
                // IndexOutOfBoundsException at the first get.
                int offset = ((Number) p1).intValue();
                List adapterList = (List) p2;
                // Open text (the delete confirmation) and rename dialogs are dismissed before
                // navigating away from this screen.
                Dialog textDialog = recordings.getViewModel().getConfirmDialog();
                if (textDialog != null) {
                    textDialog.dismiss();
                }
                Dialog renameDialog = recordings.getViewModel().renameDialog;
                if (renameDialog != null) {
                    renameDialog.dismiss();
                }
                // remember the clicked video before opening the player
                recordings.getViewModel().currentVideo.setName(((RecordedVideo) adapterList.get(offset)).getName());
                recordings.getViewModel().currentVideo.setContentUri(((RecordedVideo) adapterList.get(offset)).getContentUri());
                recordings.getViewModel().currentVideo.setPath(((RecordedVideo) adapterList.get(offset)).getPath());
                recordings.getViewModel().currentVideo.setId(((RecordedVideo) adapterList.get(offset)).getId());
                try {
                    AppUtils.logEvent("saved_video_click");
                    // navigate throws IllegalArgumentException when the current destination has no
                    // such action, for example when this screen is no longer the current
                    // destination; the catch logs it and the tap is ignored.
                    NavigationHelper.findNavController(recordings).navigate(R.id.action_savedRecordings_to_videoPlayerScreen);
                } catch (Exception e) {
                    Log.d("TAG299", "navigateToWriteOrGenerateScript: " + e.getMessage() + " ");
                }
                break;
            }

            case 1: {
                int offset = ((Number) p1).intValue();
                List adapterList = (List) p2;
                Log.d("TAG012", "recyclerViewClicks: ");
                // A missing name or path throws NullPointerException before any dialog opens;
                // ACTION_3 is the no-op second action.
                recordings.getViewModel().showRenameDialog(
                        recordings.requireActivity(),
                        Objects.requireNonNull(((RecordedVideo) adapterList.get(offset)).getName()),
                        Objects.requireNonNull(((RecordedVideo) adapterList.get(offset)).getPath()),
                        new RenameFileAction(recordings, adapterList, offset),
                        ScriptActionLambda.ACTION_3
                );
                break;
            }

            default: {
                int offset = ((Number) p1).intValue();
                List<RecordedVideo> adapterList = (List<RecordedVideo>) p2;
                // Stored before the branch, so it stays set even when no request is launched
                // below.
                recordings.pendingPosition = offset;
                // From API 30 an app needs user consent to delete media items it does not own;
                // createDeleteRequest yields a system dialog whose IntentSender is launched for a
                // result.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    IntentSender intentSender = null;
                    Context context = recordings.getContext();
                    if (context != null) {
                        intentSender = MediaStore.createDeleteRequest(context.getContentResolver(),
                                Collections.singletonList(adapterList.
                                        get(offset).
                                        getContentUri()
                                )).
                                getIntentSender();
                    }
                    // A missing context or launcher ends the tap silently, with pendingPosition
                    // still set.
                    if (intentSender != null) {
                        ActivityResultLauncher launcher = recordings.deleteRequestLauncher;
                        if (launcher != null) {
                            // The return from the system's dialog reloads the list (onResume).
                            Defaults.pendingDialog = true;
                            launcher.launch(new IntentSenderRequest(intentSender, null, 0, 0));
                        }
                    }
                } else {
                    // Below API 30 an in-app confirmation dialog is shown, with
                    // ConfirmClickListener index 1 given the list and position and ACTION_4 as the
                    // no-op second action.
                    recordings.getViewModel().showInfoDialog(
                            recordings.requireActivity(),
                            new ConfirmClickListener(recordings, adapterList, offset, 1),
                            ScriptActionLambda.ACTION_4,
                            "Deleting item! \n Are You Sure",
                            "Your item will be deleted permanently\nstill want to continue?",
                            2131558434
                    );
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
