package app.ui.actions

import android.view.View
import com.arthenica.ffmpegkit.FFmpegSession
import com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback
import com.arthenica.ffmpegkit.ReturnCode
import com.example.teleprompter.ui.fragments.TrimFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.OnRangeChangeListener
import listener.OnValueChangeListener
import listener.SeekbarListener
import utils.AppUtils

/**
 * Forwards slider and seekbar events into the fragment's trim state, with values in milliseconds,
 * and takes the end of the ffmpeg trim run.
 */
class TrimFragmentListener(
    private val fragment: TrimFragment
) : OnValueChangeListener, OnRangeChangeListener, FFmpegSessionCompleteCallback, SeekbarListener {
    override fun onValueChange(value: Number) {
        // The cast throws if the widget reports anything other than a Long.
        val v = value as Long

        // Only values strictly inside the range preview. With start 1000 and end 5000, 1001..4999
        // preview, and 1000 or 5000 do nothing.
        if (v in (fragment.trimStartMs + 1) until fragment.trimEndMs) {
            fragment.tryPreviewFor(v)
        } else if (v > fragment.trimEndMs) {
            // Out-of-range positions are clamped to the nearer edge. Only the lower clamp
            // re-previews, and only while playing.
            fragment.seekbar?.startValue = fragment.trimEndMs.toInt()
            fragment.seekbar?.refresh()
        } else if (v < fragment.trimStartMs) {
            fragment.seekbar?.startValue = fragment.trimStartMs.toInt()
            fragment.seekbar?.refresh()
            if (fragment.player!!.isPlaying()) {
                fragment.tryPreviewFor(fragment.trimStartMs)

            }
        }
    }

    override fun onRangeChange(min: Number, max: Number) {
        val start = min as Long
        val end = max as Long

        // Seek to start if moved
        if (fragment.trimStartMs != start) {
            fragment.tryPreviewFor(min.toLong())
            fragment.seekbar?.visibility = View.INVISIBLE

        }

        fragment.trimStartMs = start
        fragment.trimEndMs = end

        fragment.binding.startTimeText.text = AppUtils.formatTime(start)
        fragment.binding.endTimeText.text = AppUtils.formatTime(end)
    }

    override fun apply(session: FFmpegSession) {
        // Return code 0 finishes the trim; a failed or cancelled run takes the cleanup path.
        if (ReturnCode.isSuccess(session.returnCode)) {
            CoroutineScope(Dispatchers.Main).launch {
                trimFinish(fragment)
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                trimFailed(fragment)
            }
        }
    }
}

/** Runs TrimFinishContinuation's body: the trimmed clip goes to the view model, the screen closes. */
private fun CoroutineScope.trimFinish(fragment: TrimFragment) = TrimFinishContinuation(fragment, null).invoke(this, null)

/** Runs TrimFailedContinuation's body: the recording flag is reset and the failed output removed. */
private fun CoroutineScope.trimFailed(fragment: TrimFragment) = TrimFailedContinuation(fragment, null).invoke(this, null)
