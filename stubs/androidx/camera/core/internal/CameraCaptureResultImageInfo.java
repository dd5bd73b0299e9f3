// Stand-in for CameraX (androidx.camera:camera-core, not served here):
// androidx.camera.core.internal.CameraCaptureResultImageInfo, the ImageInfo of a capture result.
package androidx.camera.core.internal;

import androidx.camera.core.ImageInfo;
import androidx.camera.core.impl.CameraCaptureResult;

public final class CameraCaptureResultImageInfo implements ImageInfo {
    private final CameraCaptureResult cameraCaptureResult;

    public CameraCaptureResultImageInfo(CameraCaptureResult cameraCaptureResult) {
        this.cameraCaptureResult = cameraCaptureResult;
    }

    public CameraCaptureResult getCameraCaptureResult() {
        return cameraCaptureResult;
    }

    @Override
    public long getTimestamp() {
        return cameraCaptureResult.getTimestamp();
    }
}
