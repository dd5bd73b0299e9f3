package app.ui.actions

import android.os.Build
import com.example.zalvalix.ui.fragments.ExportFragment
import kotlinx.coroutines.withContext

suspend fun exportNameSaveCoroutine(fragment: ExportFragment, name: String) {
    if (Build.VERSION.SDK_INT >= 30) {
        val context = fragment.exportContext!!
        // The URI comes from the view model, not a parameter; a null videoUri throws before any
        // save starts.
        val uri = fragment.getViewModel().videoUri!!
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
        val uri = fragment.getViewModel().videoUri!!
        ExportFragment.saveVideoToGallery(fragment, context, uri, "$name.mp4")
    }
}
