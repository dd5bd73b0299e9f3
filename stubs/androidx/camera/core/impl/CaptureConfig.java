// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.impl.CaptureConfig.
// A capture request: the callbacks told about its results and the tags they carry.
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

public final class CaptureConfig {
    private final List<CameraCaptureCallback> cameraCaptureCallbacks = new ArrayList<>();
    private final TagBundle tagBundle = new TagBundle();

    public List<CameraCaptureCallback> getCameraCaptureCallbacks() {
        return cameraCaptureCallbacks;
    }

    public TagBundle getTagBundle() {
        return tagBundle;
    }
}
