// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.ImageProxy.
package androidx.camera.core;

public interface ImageProxy extends AutoCloseable {
    ImageInfo getImageInfo();

    @Override
    void close();
}
