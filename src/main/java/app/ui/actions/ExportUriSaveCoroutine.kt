package app.ui.actions

import android.net.Uri
import android.os.Build
import com.example.zalvalix.ui.fragments.ExportFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The export of a given uri as the job body ExportFragment.startExport launches. */
class ExportUriSaveCoroutine(
    private val fragment: ExportFragment,
    private val uri: Uri,
    private val name: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = exportUriSaveCoroutine(fragment, uri, name)
}

suspend fun exportUriSaveCoroutine(fragment: ExportFragment, uri: Uri, name: String) {
    // From API 29 (scoped storage) the save runs inside withContext; older versions call the
    // gallery save on the caller's context.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val context = fragment.context!!
        withContext(Dispatchers.IO) {
            SaveVideoContinuation(
                context,
                fragment,
                "$name.mp4",
                uri,
                null
            ).invoke(this, null)
        }
    } else {
        val context = fragment.context!!
        ExportFragment.saveVideoToGallery(fragment, context, uri, "$name.mp4")
    }
}
