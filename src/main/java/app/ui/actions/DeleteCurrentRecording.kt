/*
 * Reads the context and the current video's path on the caller's thread, throwing on any null,
 * then runs deleteRecording on the IO dispatcher.
 */
package app.ui.actions

import com.example.teleprompter.ui.fragments.PlayRecordingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteCurrentRecording(fragment: PlayRecordingsFragment) {
    val attachedContext = fragment.hostContext!!
    fragment.viewModel.currentVideo.contentUri!!
    val path = fragment.viewModel.currentVideo.path!!

    withContext(Dispatchers.IO) {
        deleteRecording(attachedContext, fragment,path)
    }
}
