package app.ui.actions

import android.os.Build
import com.example.zalvalix.ui.fragments.VideoEditorFragment
import kotlinx.coroutines.withContext

suspend fun videoEditorSaveCoroutine(fragment: VideoEditorFragment, fileName: String) {
    // From API 30 VideoSaver runs inside withContext; older versions save on the caller's context.
    if (Build.VERSION.SDK_INT >= 30) {
        // Each !! throws when null, before any save starts.
        val context = fragment.editorContext!!
        val inputUri = fragment.inputUri!!
        withContext(F7.H_2.b) { VideoSaver(context, "$fileName.mp4", inputUri) }
    } else {
        val context = fragment.editorContext!!
        val inputUri = fragment.inputUri!!
        VideoEditorFragment.saveVideoToGallery(fragment, context, inputUri, "$fileName.mp4")
    }
}
