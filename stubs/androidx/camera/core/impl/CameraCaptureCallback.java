// Stand-in for CameraX (androidx.camera:camera-core, not served here):
// androidx.camera.core.impl.CameraCaptureCallback. Told how each capture request ended.
package androidx.camera.core.impl;

public abstract class CameraCaptureCallback {
    public void onCaptureCompleted(CameraCaptureResult cameraCaptureResult) {
    }

    public void onCaptureFailed(CameraCaptureFailure failure) {
    }

    public void onCaptureCancelled() {
    }
}
