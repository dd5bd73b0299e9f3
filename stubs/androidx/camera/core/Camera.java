// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.Camera.
// What ProcessCameraProvider.bindToLifecycle returns: the bound camera's control and info.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
