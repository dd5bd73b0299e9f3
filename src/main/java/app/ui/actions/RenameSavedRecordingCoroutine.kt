/*
 * Reads the selected video's id and the fragment context, builds a RenameResultCallback for the
 * same index, and runs MoveRecordingTask with the old and new names on the IO dispatcher. A null
 * id, a detached fragment or a bad index throws first.
 */
package app.ui.actions

import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo
import com.example.teleprompter.ui.fragments.SavedRecordings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RenameSavedRecordingCoroutine (
    private val recordings: SavedRecordings,
    private val newName: String,
    private val oldName: String,
    private val recordedVideos: List<RecordedVideo>,
    private val index: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        val videoId = recordedVideos[index].id!!
        val ctx = recordings.context!!
        val onDone = RenameResultCallback(recordings, index)

        withContext(Dispatchers.IO) {
            MoveRecordingTask(oldName, newName, videoId, ctx, recordings, onDone, null).invoke(this, null)
        }
    }
}
