// Stand-in for CameraX (androidx.camera:camera-core, not served here):
// androidx.camera.core.streamsharing.VirtualCameraCaptureResult, a parent's result with a child's tags.
package androidx.camera.core.streamsharing;

import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.TagBundle;

public final class VirtualCameraCaptureResult implements CameraCaptureResult {
    private final CameraCaptureResult baseCameraCaptureResult;
    private final TagBundle tagBundle;

    public VirtualCameraCaptureResult(CameraCaptureResult baseCameraCaptureResult, TagBundle tagBundle) {
        this.baseCameraCaptureResult = baseCameraCaptureResult;
        this.tagBundle = tagBundle;
    }

    @Override
    public long getTimestamp() {
        return baseCameraCaptureResult == null ? -1 : baseCameraCaptureResult.getTimestamp();
    }

    @Override
    public TagBundle getTagBundle() {
        return tagBundle;
    }
}
