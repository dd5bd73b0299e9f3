// Stand-in for CameraX (androidx.camera:camera-camera2, not served here):
// androidx.camera.camera2.internal.Camera2CameraImpl; the use cases attached to a camera.
package androidx.camera.camera2.internal;

import android.util.Log;

import androidx.camera.core.impl.UseCaseAttachState;

public class Camera2CameraImpl {
    public MeteringRepeatingSession repeatingSession;
    public final UseCaseAttachState attachState = new UseCaseAttachState();

    /** The id the metering session is attached under. */
    public static String sessionId(MeteringRepeatingSession session) {
        return session.getName() + session.hashCode();
    }

    public void log(String message, Throwable throwable) {
        Log.d("Camera2CameraImpl", message, throwable);
    }

    /** Rebuilds the capture session from the attached use cases; there is no device session here. */
    public void refreshSession() {
    }
}
