/*
 * Runs QueryRecordedVideosTask with the given context on the IO dispatcher and hands the resulting
 * list to videoListLive for its observers.
 */
package app.zalvalix.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.translation.QueryRecordedVideosTask
import com.example.zalvalix.mvvm.model.recordedvideo.RecordedVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VideoListLoader(
    private val viewModel: ZalvalixViewModel,
    private val context: Context,
    private val videoListLive: MutableLiveData<List<RecordedVideo>>
) {
    suspend operator fun invoke() {
        val repository = viewModel.repository

        val videoList = withContext(Dispatchers.IO) {
            repository.run { QueryRecordedVideosTask(this@VideoListLoader.context).run() }
        }

        // postValue can be called from any thread, so this works whichever dispatcher the caller
        // resumes on.
        videoListLive.postValue(videoList)
    }
}
