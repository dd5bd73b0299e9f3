/*
 * Saves the view model's video under name plus ".mp4", choosing the path by Android version. From
 * API 29 a SaveVideoContinuation runs on the IO dispatcher. Older versions call
 * ExportFragment.saveVideoToGallery on the caller's context. The class wraps this function as a
 * suspend lambda over a CoroutineScope and ignores its completion argument.
 */
package app.ui.actions

import android.os.Build
import com.example.zalvalix.ui.fragments.ExportFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The export of the view model's videoUri as the job body ExportFragment.startExport launches. */
class ExportNameSaveCoroutine(
    private val fragment: ExportFragment,
    private val name: String,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = exportNameSaveCoroutine(fragment, name)
}

suspend fun exportNameSaveCoroutine(fragment: ExportFragment, name: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Both branches force-unwrap the context and videoUri, so a detached fragment or a missing
        // uri throws NullPointerException before any save starts.
        val context = fragment.context!!
        val uri = fragment.getViewModel().videoUri!!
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
        val uri = fragment.getViewModel().videoUri!!
        ExportFragment.saveVideoToGallery(fragment, context, uri, "$name.mp4")
    }
}
