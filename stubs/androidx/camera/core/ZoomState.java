// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.ZoomState.
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();

    float getMaxZoomRatio();

    float getMinZoomRatio();

    float getLinearZoom();
}
