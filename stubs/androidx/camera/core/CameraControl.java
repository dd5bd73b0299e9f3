// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.CameraControl.
// Focus/metering and zoom requests on a bound camera.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action);

    ListenableFuture<Void> setZoomRatio(float ratio);

    /** The camera was closed or the request was replaced before it completed. */
    final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }

        public OperationCanceledException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
