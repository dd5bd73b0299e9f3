package app.ui.actions;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.g_2;
import androidx.activity.result.a_2;
import androidx.activity.result.b_2;
import androidx.lifecycle.S_2;

import com.example.teleprompter.ui.fragments.PlayRecordingsFragment;

import concurrency.CoroutineLauncher;
import jvm.Intrinsics;

/**
 * Handles activity results for PlayRecordingsFragment. kind 0 is the rename request and any other
 * kind is the delete request.
 */
public final class RecordingResultHandler implements b_2 {
    public final int kind;
    public final PlayRecordingsFragment fragment;

    public RecordingResultHandler(PlayRecordingsFragment playRecordingsFragment, int kind) {
        this.kind = kind;
        this.fragment = playRecordingsFragment;
    }

    @Override
    public final void f(Object result) {
        int i = this.kind;
        a_2 activityResult = (a_2) result;
        switch (i) {
            case 0:
                PlayRecordingsFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only -1 counts as success; any other value shows the failure message.
                if (activityResult.X == -1) {
                    Context res = fragment.hostContext;
                    // The success message is shown before the media entry is updated.
                    g_2.q(res, res, "Video Rename Successfully", 0);
                    // The entry URI is the selected video's ID appended to the external video
                    // collection.
                    Uri fileUri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf(fragment.getViewModel().selectedVideo.getId()));
                    ContentValues contentValues = new ContentValues();
                    // Renames the media entry while it is flagged as pending.
                    if (Build.VERSION.SDK_INT >= 29) {
                        contentValues.put("is_pending", Integer.valueOf(1));
                        Context requireContext = fragment.hostContext;
                        Intrinsics.checkNotNull(requireContext);
                        ContentResolver contentResolver = requireContext.getContentResolver();
                        contentResolver.update(fileUri, contentValues, null, null);

                        // clear drops the first pending flag, so the second update carries only
                        // the new name and is_pending 0.
                        contentValues.clear();
                        contentValues.put("_display_name", fragment.getViewModel().newDisplayName);
                        contentValues.put("is_pending", Integer.valueOf(0));
                        Context requireContext2 = fragment.hostContext;
                        Intrinsics.checkNotNull(requireContext2);
                        ContentResolver contentResolver2 = requireContext2.getContentResolver();
                        contentResolver2.update(fileUri, contentValues, null, null);
                    }
                    // The list refresh runs on every success, including below API 29 where no
                    // entry was updated.
                    CoroutineLauncher.launch(S_2.g(fragment), null, new RefreshAfterRename(fragment, null), 3);
                    return;
                }
                Context res2 = fragment.hostContext;
                g_2.q(res2, res2, "Video Rename Failed", 0);
                return;
            default:
                PlayRecordingsFragment playRecordingsFragment = this.fragment;
                Intrinsics.checkNotNullParameter(playRecordingsFragment, "this$0");
                if (activityResult.X == -1) {
                    // A successful delete only refreshes the list; no media entry is touched here.
                    CoroutineLauncher.launch(S_2.g(playRecordingsFragment), null, new RefreshAfterDelete(playRecordingsFragment, null), 3);
                    return;
                }
                Context res3 = playRecordingsFragment.hostContext;
                g_2.q(res3, res3, "Video Deleted Failed", 0);
                return;
        }
    }
}
