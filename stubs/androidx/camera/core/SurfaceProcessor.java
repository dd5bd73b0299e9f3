// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.SurfaceProcessor.
// Takes the camera's input surface and draws into the output surfaces it is given.
package androidx.camera.core;

public interface SurfaceProcessor {
    void onInputSurface(SurfaceRequest request);

    void onOutputSurface(SurfaceOutput surfaceOutput);
}
