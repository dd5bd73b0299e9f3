package app.ui.actions

import android.os.Build
import com.example.zalvalix.ui.fragments.VideoEditorFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The editor's save as the job body VideoEditorFragment.saveVideo launches. */
class VideoEditorSaveCoroutine(
    private val fragment: VideoEditorFragment,
    private val fileName: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = videoEditorSaveCoroutine(fragment, fileName)
}

suspend fun videoEditorSaveCoroutine(fragment: VideoEditorFragment, fileName: String) {
    // From API 29 (scoped storage) VideoSaver runs inside withContext; older versions save on the
    // caller's context.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Each !! throws when null, before any save starts.
        val context = fragment.editorContext!!
        val inputUri = fragment.inputUri!!
        // VideoSaver returns null when nothing was saved: the job then ends cancelled, and its
        // completion (VideoEditorBackCallback) shows the error.
        withContext(Dispatchers.IO) { VideoSaver(context, "$fileName.mp4", inputUri, null).invoke(this, null) }
            ?: throw CancellationException("Error saving video")
    } else {
        val context = fragment.editorContext!!
        val inputUri = fragment.inputUri!!
        VideoEditorFragment.saveVideoToGallery(fragment, context, inputUri, "$fileName.mp4")
    }
}
