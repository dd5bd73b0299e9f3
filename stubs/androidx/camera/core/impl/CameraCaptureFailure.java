// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.impl.CameraCaptureFailure.
package androidx.camera.core.impl;

public class CameraCaptureFailure {
    public enum Reason { ERROR }

    private final Reason reason;

    public CameraCaptureFailure(Reason reason) {
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }
}
