package app.zalvalix.viewmodel

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.IOException

/**
 * Decodes the image behind a content uri; invoking it does the (blocking) read.
 */
class BitmapLoader(
    private val resolver: ContentResolver,
    private val uri: Uri
) : () -> Bitmap {
    override fun invoke(): Bitmap {
        val stream = resolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        return stream.use { BitmapFactory.decodeStream(it) } ?: throw IOException("Not an image: $uri")
    }
}
