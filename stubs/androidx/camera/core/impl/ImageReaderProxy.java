// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.impl.ImageReaderProxy.
package androidx.camera.core.impl;

import androidx.camera.core.ImageProxy;

public interface ImageReaderProxy {
    ImageProxy acquireLatestImage();

    ImageProxy acquireNextImage();

    interface OnImageAvailableListener {
        void onImageAvailable(ImageReaderProxy imageReader);
    }
}
