// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.UseCase.
// Base of Preview and VideoCapture: the camera it is bound to and its session configuration.
package androidx.camera.core;

import androidx.camera.core.impl.SessionConfig;

public abstract class UseCase {
    private final SessionConfig sessionConfig = new SessionConfig();
    private int targetRotation;
    private Camera camera;

    public SessionConfig getSessionConfig() {
        return sessionConfig;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    public Camera getCamera() {
        return camera;
    }

    /** Called by ProcessCameraProvider when the use case is bound (camera) or unbound (null). */
    public void onBind(Camera camera) {
        this.camera = camera;
    }
}
