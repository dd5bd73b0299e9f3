/*
 * Loads a bitmap from a Uri by passing the fragment's content resolver and the Uri to the view
 * model's loadBitmapFromUri, returning its result untyped.
 */
package app.ui.actions

import android.net.Uri
import com.example.teleprompter.ui.fragments.MainFragment

internal class ImportFileTask(
    private val fragment: MainFragment,
    private val uri: Uri
) {
    suspend fun run(): Any? {
        val viewModel = fragment.viewModel
        val appContext = fragment.getAttachedContext()!!
        val contentResolver = appContext.getContentResolver()
        return viewModel.loadBitmapFromUri(contentResolver, uri)
    }
}
