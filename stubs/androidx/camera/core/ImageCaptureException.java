// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.ImageCaptureException.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
