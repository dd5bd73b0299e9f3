// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.ImageInfo.
package androidx.camera.core;

public interface ImageInfo {
    long getTimestamp();
}
