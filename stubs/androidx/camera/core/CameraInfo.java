// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.CameraInfo.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<ZoomState> getZoomState();
}
