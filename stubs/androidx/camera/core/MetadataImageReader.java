// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.MetadataImageReader.
// Pairs the images a reader delivers with the capture results of the same timestamp; each pair
// found is queued in matchedImages.
package androidx.camera.core;

import android.util.LongSparseArray;

import androidx.camera.core.impl.ImageReaderProxy;

import java.util.ArrayList;
import java.util.List;

public class MetadataImageReader {
    public final Object lock = new Object();
    public boolean closed;
    public int unAcquiredAvailableImageCount;
    public final LongSparseArray<ImageInfo> pendingImageInfos = new LongSparseArray<>();
    public final LongSparseArray<ImageProxy> pendingImages = new LongSparseArray<>();
    public final List<ImageProxy> matchedImages = new ArrayList<>();

    /** Takes the next image of imageReader and pairs it if its capture result came already. */
    public void imageIncoming(ImageReaderProxy imageReader) {
        synchronized (lock) {
            if (closed) {
                return;
            }
            ImageProxy image = imageReader.acquireNextImage();
            if (image != null) {
                unAcquiredAvailableImageCount--;
                pendingImages.put(image.getImageInfo().getTimestamp(), image);
                matchImages();
            }
        }
    }

    /** Moves every image whose capture result is pending, and that result, out of the pending sets. */
    public void matchImages() {
        synchronized (lock) {
            for (int i = pendingImageInfos.size() - 1; i >= 0; i--) {
                long timestamp = pendingImageInfos.keyAt(i);
                ImageProxy image = pendingImages.get(timestamp);
                if (image != null) {
                    pendingImages.remove(timestamp);
                    pendingImageInfos.removeAt(i);
                    matchedImages.add(image);
                }
            }
        }
    }
}
