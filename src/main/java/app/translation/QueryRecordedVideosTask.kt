/*
 * Queries the shared MediaStore video collection for clips stored under one folder and turns each
 * row with a positive size into a RecordedVideo, newest first. The query is built and run inside
 * one try, and the cursor is read inside a second try with use, so the cursor is closed on every
 * exit. A caught SecurityException or other Exception in either stage is logged, as is a null
 * cursor, and each of these ends in the same empty list rather than an error for the caller.
 */
package app.translation

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo

class QueryRecordedVideosTask(private val context: Context) {

    /**
     * Returns videos whose path contains the zalvalix folder, newest modification first. The
     * folder name differs from API 30 on.
     */
    fun run(): List<RecordedVideo> {
        val noVideos = emptyList<RecordedVideo>()

        // A failure while building or running the query returns straight out of run(), so past
        // this block cursor is either a live result or null.
        val cursor: Cursor? = try {
            // Define the URI
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the external volume's collection is named explicitly; older releases
                // get null here and fall back to EXTERNAL_CONTENT_URI on the next step.
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else null

            val collection = uri ?: MediaStore.Video.Media.EXTERNAL_CONTENT_URI

            val cr = context.contentResolver

            // Projection of fields we want to retrieve
            val projection = arrayOf(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DATA
            )

            // Selection query (using LIKE operator)
            val selectionQuery = "${MediaStore.Video.Media.DATA} like?"

            // Selection arguments (using LIKE operator)
            val selectionArgs = arrayOf(
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    "%/Zalvalix Videos/%"
                } else {
                    "%/zalvalix video/%"
                }
            )

            // Sort order
            val sortOrder = "${MediaStore.Video.Media.DATE_MODIFIED} DESC"

            // Perform the query
            cr.query(collection, projection, selectionQuery, selectionArgs, sortOrder)
        } catch (e: SecurityException) {
            Log.e("TAG299", "SecurityException: ${e.message}")
            return noVideos
        } catch (e: Exception) {
            Log.e("TAG299", "Exception: ${e.message}")
            return noVideos
        }

        // ContentResolver.query may return null when the provider cannot be reached, which is
        // treated the same as an empty result.
        if (cursor == null) {
            return noVideos
        }

        return try {
            // use closes the cursor whether the loop finishes or throws; a throw inside is logged
            // by the catches below and yields the empty list.
            cursor.use { data ->
                val idCol = data.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val nameCol = data.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                val dateCol = data.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                val sizeCol = data.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE)
                val dataCol = data.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)

                val videos = ArrayList<RecordedVideo>()
                while (data.moveToNext()) {
                    val id = data.getLong(idCol)
                    // Only the last extension is dropped: "clip.final.mp4" becomes "clip.final",
                    // and a name with no dot stays whole.
                    val name = data.getString(nameCol).substringBeforeLast(".")
                    val timestamp = data.getLong(dateCol)
                    val size = data.getLong(sizeCol)
                    val videoPath = data.getString(dataCol)

                    // Rows reporting zero bytes are skipped, so they never reach the returned
                    // list.
                    if (size > 0) {
                        // The content Uri appends the row id as the last path segment of the
                        // external video collection, regardless of which collection was queried.
                        val uriId = ContentUris.withAppendedId(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)
                        videos.add(RecordedVideo(id, name, size, timestamp,
                            null, videoPath, uriId))
                    }

                }

                // Returns a read-only copy in the DATE_MODIFIED descending order the query asked
                // for.
                videos.toList()
            }
        } catch (e: SecurityException) {
            Log.e("TAG299", "SecurityException: ${e.message}")
            noVideos
        } catch (e: Exception) {
            Log.e("TAG299", "Exception: ${e.message}")
            noVideos
        }
    }

}
