/*
 * Checks a picked Uri before importing it as text. Its size and then its MIME type are fetched on
 * the IO dispatcher through FileSizeTask and MimeTypeTask. Only a size below 6050 with the type
 * text/plain shows the progress view and passes the Uri to readTextFromUri. As a suspend function
 * type, the class can be handed straight to a coroutine builder; invoke ignores the scope and
 * calls run.
 */
package app.ui.actions

import android.net.Uri
import android.view.View
import android.widget.Toast
import utils.AppUtils
import com.example.teleprompter.ui.fragments.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ImportFileHandler(
    private val fragment: MainFragment,
    private val uri: Uri
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = run()

    suspend fun run() {
        val size = withContext(Dispatchers.IO) {
            FileSizeTask(fragment, uri).run()
        } as Long?
        val isValidFile = (size != null && size < 6050L)
        if (isValidFile) {
            val mimeType = withContext(Dispatchers.IO) {
                MimeTypeTask(fragment, uri).run()
            } as String?
            if (mimeType == "text/plain") {
                AppUtils.logEvent("imported_file")
                fragment.binding.progress.setVisibility(View.VISIBLE)
                fragment.readTextFromUri(uri)
            } else {
                AppUtils.logEvent("imported_wrong_format")
                val ctx = fragment.getAttachedContext()
                Toast.makeText(ctx!!, "File Not Supported", Toast.LENGTH_SHORT).show()
            }
        } else {
            val ctx = fragment.getAttachedContext()
            Toast.makeText(ctx!!, "Maximum character limit for the text file is 6000", Toast.LENGTH_LONG).show()
        }
    }
}
