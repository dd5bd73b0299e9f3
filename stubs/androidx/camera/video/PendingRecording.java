// Stand-in for CameraX (androidx.camera:camera-video, not served here): androidx.camera.video.PendingRecording.
// A recording set up but not started yet.
package androidx.camera.video;

import android.content.Context;

import androidx.core.content.PermissionChecker;
import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class PendingRecording {
    private final Recorder recorder;
    private final Context context;
    private final FileOutputOptions outputOptions;
    private boolean audioEnabled;

    PendingRecording(Recorder recorder, Context context, FileOutputOptions outputOptions) {
        this.recorder = recorder;
        this.context = context;
        this.outputOptions = outputOptions;
    }

    public PendingRecording withAudioEnabled() {
        if (PermissionChecker.checkSelfPermission(context, "android.permission.RECORD_AUDIO")
                == PermissionChecker.PERMISSION_DENIED) {
            throw new SecurityException("Attempted to enable audio for recording but application does not "
                    + "have RECORD_AUDIO permission granted.");
        }
        audioEnabled = true;
        return this;
    }

    public Recording start(Executor listenerExecutor, Consumer<VideoRecordEvent> listener) {
        if (listenerExecutor == null || listener == null) {
            throw new NullPointerException("Listener Executor and listener can't be null.");
        }
        return recorder.start(this, listenerExecutor, listener);
    }

    FileOutputOptions getOutputOptions() {
        return outputOptions;
    }

    boolean isAudioEnabled() {
        return audioEnabled;
    }
}
