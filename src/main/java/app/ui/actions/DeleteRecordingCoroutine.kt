package app.ui.actions

import android.content.Context
import android.media.MediaScannerConnection
import android.util.Log
import com.example.teleprompter.ui.fragments.PlayRecordingsFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.NavigationHelper

/**
 * Cleanup runs only after a successful delete. A missing file, a failed delete or an exception is
 * only logged, so the caller gets no signal.
 */
suspend fun deleteRecording(context: Context, fragment: PlayRecordingsFragment, path: String) {
    try {

        val file = File(path)
        if (file.exists()) {
            val deleted = file.delete()
            Log.d("TAG299", "file.delete() $deleted ")
            if (deleted) {
                Log.d("TAG299", "deleted successfully ")

                // Cleanup touches the UI, so it switches to Main; deleteCurrentRecording runs this on IO.
                withContext(Dispatchers.Main) {
                    deleteRecordingCleanup(
                        context = context,
                        fragment = fragment,
                        path = path
                    )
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

/**
 * Main-thread follow-up of a delete below Android 11: the media index drops the deleted file, and
 * the player leaves for the list, which loads the recordings again.
 */
fun deleteRecordingCleanup(context: Context, fragment: PlayRecordingsFragment, path: String) {
    MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    NavigationHelper.findNavController(fragment).navigateUp()
}
