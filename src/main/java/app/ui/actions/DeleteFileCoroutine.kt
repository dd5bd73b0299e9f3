/*
 * Deletes the recording file at the given path and, only when File.delete reports success,
 * switches to the main dispatcher to run MediaScanContinuation with the same index, context,
 * fragment, path and list. A missing file or a failed delete is only logged, so callers get no
 * signal.
 */
package app.ui.actions

import android.content.Context
import android.util.Log
import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo
import com.example.teleprompter.ui.fragments.SavedRecordings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class DeleteFileCoroutine (
    private val index: Int,
    private val context: Context,
    private val recordings: SavedRecordings,
    private val path: String,
    private val recordedVideos: List<RecordedVideo?>
) : suspend () -> Unit {

    override suspend operator fun invoke() {
        try {
            val file = File(path)
            if (file.exists()) {
                val deleted = file.delete()
                Log.d("TAG299", "file.delete() $deleted ")
                if (deleted) {
                    Log.d("TAG299", "deleted successfully ")

                    // This sits inside the try, so an exception thrown by the main-thread step is
                    // also caught and printed rather than passed up.
                    withContext(Dispatchers.Main) {
                       MediaScanContinuation(index,context, recordings, path, recordedVideos, null).invoke(this, null)
                    }
                } else {
                    Log.d("TAG299", "failed to delete ")
                }
            } else {
                Log.d("TAG299", "file not exists() ")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
