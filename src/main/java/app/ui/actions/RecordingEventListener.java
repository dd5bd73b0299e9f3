package app.ui.actions;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import androidx.camera.video.VideoRecordEvent;
import androidx.core.util.Consumer;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.PreviewFragment;

import navigation.NavigationHelper;

/**
 * Events of the recording PreviewFragmentAction kind 4 starts. When it starts, the script starts
 * scrolling at the chosen speed. When its file is done, the script stops, the file becomes the
 * selected video and the video list opens; if the screen was stopped meanwhile, its onResume opens
 * it (pendingNavigation), and a recording ended by leaving the screen (isPaused) is not selected.
 */
public final class RecordingEventListener implements Consumer<VideoRecordEvent> {
    public final PreviewFragment fragment;

    public RecordingEventListener(PreviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(VideoRecordEvent event) {
        if (event instanceof VideoRecordEvent.Start) {
            fragment.stopScrolling();
            fragment.startScrolling(fragment.computeScrollTarget(),
                    PreviewFragment.speedToDelay(fragment.getViewModel().getScrollSpeed()));
            return;
        }
        if (!(event instanceof VideoRecordEvent.Finalize)) {
            return;
        }
        VideoRecordEvent.Finalize finalize = (VideoRecordEvent.Finalize) event;
        fragment.stopScrolling();
        if (finalize.hasError()) {
            Log.e(fragment.logTag, "Recording failed: " + finalize.getError(), finalize.getCause());
            if (fragment.context != null) {
                Toast.makeText(fragment.context, "Recording failed", Toast.LENGTH_SHORT).show();
            }
            fragment.getBinding().recBtn.setEnabled(true);
            return;
        }
        if (fragment.isPaused) {
            return;
        }
        Uri outputUri = finalize.getOutputResults().getOutputUri();
        fragment.getViewModel().selectedUri = outputUri;
        if (!fragment.pendingNavigation && fragment.isResumed()) {
            try {
                NavigationHelper.findNavController(fragment).navigate(R.id.videoListFragment);
            } catch (Exception e) {
                Log.d(fragment.logTag, "navigateToVideoList: " + e.getMessage());
            }
        }
    }
}
