// Stand-in for CameraX (androidx.camera:camera-camera2, not served here):
// androidx.camera.camera2.internal.MeteringRepeatingSession, the session kept repeating for metering.
package androidx.camera.camera2.internal;

public class MeteringRepeatingSession {
    public String getName() {
        return "MeteringRepeating";
    }
}
