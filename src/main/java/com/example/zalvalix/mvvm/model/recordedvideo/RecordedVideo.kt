/*
 * Bundles metadata, an in-memory thumbnail Bitmap and a content Uri for one video; every field is
 * nullable and mutable.
 */
package com.example.zalvalix.mvvm.model.recordedvideo

import android.graphics.Bitmap
import android.net.Uri

data class RecordedVideo(
    var id: Long?,
    var name: String?,
    var size: Long?,
    var dateModified: Long?,
    var thumbnail: Bitmap?,
    var path: String?,
    var contentUri: Uri?
)
