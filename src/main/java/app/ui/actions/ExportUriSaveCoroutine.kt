package app.ui.actions

import android.net.Uri
import android.os.Build
import com.example.zalvalix.ui.fragments.ExportFragment
import kotlinx.coroutines.withContext

suspend fun exportUriSaveCoroutine(fragment: ExportFragment, uri: Uri, name: String) {
    // From API 30 the save runs inside withContext; older versions call the gallery save on the
    // caller's context.
    if (Build.VERSION.SDK_INT >= 30) {
        val context = fragment.exportContext!!
        withContext(F7.H_2.b) {
            SaveVideoContinuation(
                context,
                fragment,
                "$name.mp4",
                uri
            )
        }
    } else {
        val context = fragment.exportContext!!
        ExportFragment.saveVideoToGallery(fragment, context, uri, "$name.mp4")
    }
}
