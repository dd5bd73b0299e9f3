// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.SurfaceOutput.
// An output surface handed to a SurfaceProcessor; closing it tells its owner the processor is done
// with it.
package androidx.camera.core;

public interface SurfaceOutput {
    void close();
}
