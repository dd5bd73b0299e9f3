package app.ui.actions

import android.util.Log
import com.example.zalvalix.ui.activity.MainActivity
import com.example.zalvalix.ui.fragments.VideoEditorFragment
import ads.AdManager

suspend fun finalVideoSaveCoroutine(fragment: VideoEditorFragment) {
    // Any Exception here, including a null or non-MainActivity activity at the cast, is only
    // logged, so failures go unreported.
    try {
        val recordedVideo = fragment.getViewModel().recordedVideo
        val uri = fragment.sourceUri
        recordedVideo.setPath(uri?.path)
        val adSize = AdManager.adSize
        val activity = fragment.activity
        AdManager.showInterstitial(activity as MainActivity, VideoEditorAction(fragment, 8))
    } catch (e: Exception) {
        Log.d("TAG299", "saveFinalVideo: " + e.message + " ")
    }
}
