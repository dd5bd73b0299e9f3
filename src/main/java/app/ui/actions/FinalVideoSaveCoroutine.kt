/*
 * Finishes a save by copying the fragment's source uri path into the view model's current video,
 * then showing an interstitial through AdManager with a VideoEditorAction. Any exception,
 * including a failed cast of the activity to MainActivity, is logged under TAG299 rather than
 * thrown.
 */
package app.ui.actions

import android.util.Log
import com.example.zalvalix.ui.activity.MainActivity
import com.example.zalvalix.ui.fragments.VideoEditorFragment
import ads.AdManager
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The last step of a save as a job body, launched on the main thread by VideoEditorBackCallback. */
class FinalVideoSaveCoroutine(
    private val fragment: VideoEditorFragment,
    completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = finalVideoSaveCoroutine(fragment)
}

suspend fun finalVideoSaveCoroutine(fragment: VideoEditorFragment) {
    try {
        val recordedVideo = fragment.getViewModel().currentVideo
        val uri = fragment.sourceUri
        // A null sourceUri leaves path null.
        recordedVideo.path = uri?.path
        val activity = fragment.activity
        AdManager.showInterstitial(activity as MainActivity, VideoEditorAction(fragment, 8))
    } catch (e: Exception) {
        Log.d("TAG299", "saveFinalVideo: " + e.message + " ")
    }
}
