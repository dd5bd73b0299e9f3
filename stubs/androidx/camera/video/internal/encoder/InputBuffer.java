// Stand-in for CameraX (androidx.camera:camera-video, not served here):
// androidx.camera.video.internal.encoder.InputBuffer. A codec input buffer: stamped, then submitted
// or canceled once; its termination future completes when it is.
package androidx.camera.video.internal.encoder;

import com.google.common.util.concurrent.ListenableFuture;

public interface InputBuffer {
    void setPresentationTimeUs(long presentationTimeUs);

    void setEndOfStream(boolean isEndOfStream);

    boolean submit();

    ListenableFuture<Void> getTerminationFuture();
}
