/*
 * Gets the MIME type of a content Uri by running FetchMimeType on the IO dispatcher with the
 * fragment's attached context; ImportFileHandler casts the result to String?.
 */
package app.ui.actions

import android.net.Uri
import com.example.teleprompter.ui.fragments.MainFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MimeTypeTask(
    private val fragment: MainFragment,
    private val uri: Uri
) {
    suspend fun run(): Any? {
        val appContext = fragment.getAttachedContext()!!
        return withContext(Dispatchers.IO) {
            FetchMimeType(appContext, uri, null).invoke(this, null)
        }
    }
}
