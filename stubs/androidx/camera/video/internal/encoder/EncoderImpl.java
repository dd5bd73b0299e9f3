// Stand-in for CameraX (androidx.camera:camera-video, not served here):
// androidx.camera.video.internal.encoder.EncoderImpl. Only what is called: the executor its
// callbacks run on and its error report, which logs the error.
package androidx.camera.video.internal.encoder;

import android.util.Log;

import java.util.concurrent.Executor;

public class EncoderImpl {
    public final Executor executor;

    public EncoderImpl(Executor executor) {
        this.executor = executor;
    }

    public void notifyError(int error, String message, Throwable throwable) {
        Log.e("Encoder", "Encode error " + error + ": " + message, throwable);
    }
}
