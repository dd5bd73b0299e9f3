// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.impl.CameraCaptureResult.
package androidx.camera.core.impl;

public interface CameraCaptureResult {
    long getTimestamp();

    TagBundle getTagBundle();
}
