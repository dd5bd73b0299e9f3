package app.ui.actions

import android.os.Build
import com.example.zalvalix.ui.fragments.VideoEditorFragment
import kotlinx.coroutines.withContext

suspend fun recordedVideoSaveCoroutine(fragment: VideoEditorFragment, fileName: String) {
    if (Build.VERSION.SDK_INT >= 30) {
        val context = fragment.editorContext!!
        // Saves sourceUri, not inputUri as videoEditorSaveCoroutine does; a null value throws
        // before saving.
        val sourceUri = fragment.sourceUri!!
        withContext(F7.H_2.b) { VideoSaver(context, "$fileName.mp4", sourceUri) }
    } else {
        val context = fragment.editorContext!!
        val sourceUri = fragment.sourceUri!!
        VideoEditorFragment.saveVideoToGallery(fragment, context, sourceUri, "$fileName.mp4")
    }
}
