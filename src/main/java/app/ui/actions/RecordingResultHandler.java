/*
 * Handles activity results for the recordings screen: kind 0 follows a rename request and any
 * other kind follows a delete request. On RESULT_OK a rename shows a success toast and, on Android
 * 10 and later, writes the new display name into the current video's MediaStore entry. A
 * successful rename or delete then launches a refresh coroutine in the fragment's lifecycle scope.
 * Any other result code shows a failure toast and changes nothing.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;

import com.example.teleprompter.ui.fragments.PlayRecordingsFragment;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class RecordingResultHandler implements ActivityResultCallback {
    /**
     * 0 selects the rename path, and every other value selects the delete path.
     */
    public final int kind;
    public final PlayRecordingsFragment fragment;

    public RecordingResultHandler(PlayRecordingsFragment playRecordingsFragment, int kind) {
        this.kind = kind;
        this.fragment = playRecordingsFragment;
    }

    @Override
    public final void onActivityResult(Object result) {
        ActivityResult activityResult = (ActivityResult) result;
        switch (this.kind) {
            case 0:
                PlayRecordingsFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only RESULT_OK counts as success; any other value shows the failure message.
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    Context context = fragment.hostContext;
                    // The toast is shown before the MediaStore update runs, so it also appears on
                    // versions below Android 10, where no update is made here.
                    Toast.makeText(context, "Video Rename Successfully", Toast.LENGTH_SHORT).show();
                    // The item URI is the external video collection with the current video's id
                    // appended as the last path segment. Example: id 42 adds "/42".
                    Uri fileUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(fragment.getViewModel().currentVideo.getId()));
                    ContentValues contentValues = new ContentValues();
                    // Renames the media entry while it is flagged as pending.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // The first update sets only is_pending to 1. The second clears the values
                        // and writes the new name together with is_pending 0, so the rename and
                        // the release of the pending flag happen in one call.
                        contentValues.put("is_pending", Integer.valueOf(1));
                        Context requireContext = fragment.hostContext;
                        Intrinsics.checkNotNull(requireContext);
                        ContentResolver contentResolver = requireContext.getContentResolver();
                        contentResolver.update(fileUri, contentValues, null, null);

                        contentValues.clear();
                        contentValues.put("_display_name", fragment.getViewModel().newDisplayName);
                        contentValues.put("is_pending", Integer.valueOf(0));
                        Context requireContext2 = fragment.hostContext;
                        Intrinsics.checkNotNull(requireContext2);
                        ContentResolver contentResolver2 = requireContext2.getContentResolver();
                        contentResolver2.update(fileUri, contentValues, null, null);
                    }
                    // Launched in the fragment's lifecycle scope, so the refresh is cancelled if
                    // that lifecycle is destroyed first. The null continuation is the start value
                    // for a new coroutine.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshAfterRename(fragment, null));
                    return;
                }
                // Any result code other than RESULT_OK, including a cancelled request, ends here
                // with no MediaStore change.
                Context renameContext = fragment.hostContext;
                Toast.makeText(renameContext, "Video Rename Failed", Toast.LENGTH_SHORT).show();
                return;
            default:
                PlayRecordingsFragment playRecordingsFragment = this.fragment;
                Intrinsics.checkNotNullParameter(playRecordingsFragment, "this$0");
                if (activityResult.getResultCode() == Activity.RESULT_OK) {
                    // A successful delete only launches RefreshAfterDelete. Unlike a rename, no
                    // success toast is shown.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(playRecordingsFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshAfterDelete(playRecordingsFragment, null));
                    return;
                }
                Context deleteContext = playRecordingsFragment.hostContext;
                Toast.makeText(deleteContext, "Video Deleted Failed", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
