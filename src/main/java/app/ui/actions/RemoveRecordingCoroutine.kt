/*
 * Logs a deletion event, then runs DeleteFileCoroutine on the IO dispatcher for the chosen video's
 * path. A detached fragment, a null path or an out-of-range index throws before any file is
 * touched.
 */
package app.ui.actions

import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo
import com.example.teleprompter.ui.fragments.SavedRecordings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.AppUtils

class RemoveRecordingCoroutine (
    private val recordings: SavedRecordings,
    private val recordedVideos: List<RecordedVideo>,
    private val index: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        AppUtils.logEvent("saved_video_deleted")

        val ctx = recordings.context!!
        val path = recordedVideos[index].path!!

        withContext(Dispatchers.IO) {
            DeleteFileCoroutine(index, ctx, recordings, path, recordedVideos).invoke()
        }
    }
}
