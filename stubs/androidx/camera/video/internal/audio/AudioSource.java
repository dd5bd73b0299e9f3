// Stand-in for CameraX (androidx.camera:camera-video, not served here):
// androidx.camera.video.internal.audio.AudioSource. There is no microphone here: the source only
// tracks whether it was released.
package androidx.camera.video.internal.audio;

import java.util.concurrent.Executor;

public class AudioSource {
    public final Executor executor;
    private boolean released;

    public AudioSource(Executor executor) {
        this.executor = executor;
    }

    /** Stops and frees the source; runs on executor. */
    public void resetAndRelease() {
        released = true;
    }

    public boolean isReleased() {
        return released;
    }
}
