package app.ui.actions

import android.os.Build
import com.example.zalvalix.ui.fragments.VideoEditorFragment
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The video editor's save of a recorded video, launched as a coroutine block. The third argument
 * is the completion slot of the launcher's call; launch brings its own, so it is not used.
 */
class RecordedVideoSaveCoroutine(
    private val fragment: VideoEditorFragment,
    private val fileName: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val context = fragment.context!!
            // Saves sourceUri, not inputUri as videoEditorSaveCoroutine does; a null value throws
            // before saving.
            val sourceUri = fragment.sourceUri!!
            // VideoSaver returns null when nothing was saved: the job then ends cancelled, and its
            // completion (VideoEditorBackCallback) shows the error.
            withContext(Dispatchers.IO) { VideoSaver(context, "$fileName.mp4", sourceUri, null).invoke(this, null) }
                ?: throw CancellationException("Error saving video")
        } else {
            val context = fragment.context!!
            val sourceUri = fragment.sourceUri!!
            VideoEditorFragment.saveVideoToGallery(fragment, context, sourceUri, "$fileName.mp4")
        }
    }
}
