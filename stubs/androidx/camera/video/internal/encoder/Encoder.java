// Stand-in for CameraX (androidx.camera:camera-video, not served here):
// androidx.camera.video.internal.encoder.Encoder, the video encoder and its surface input.
package androidx.camera.video.internal.encoder;

import android.view.Surface;

import java.util.concurrent.Executor;

public interface Encoder {
    /** The encoder's input when it is fed through a Surface. */
    interface SurfaceInput {
        /** Hands the input surface (now, and again when it changes) to listener on executor. */
        void setOnSurfaceUpdateListener(Executor executor, OnSurfaceUpdateListener listener);

        interface OnSurfaceUpdateListener {
            void onSurfaceUpdate(Surface surface);
        }
    }
}
