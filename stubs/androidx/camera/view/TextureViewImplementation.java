// Stand-in for CameraX (androidx.camera:camera-view, not served here):
// androidx.camera.view.TextureViewImplementation. No frames are drawn here, so the next frame is
// "drawn" as soon as it is waited for.
package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.atomic.AtomicReference;

public class TextureViewImplementation extends PreviewViewImplementation {
    /** The surface request being served, and the future of its surface's release. */
    public SurfaceRequest pendingSurface;
    public ListenableFuture<SurfaceRequest.Result> pendingResult;
    public OnSurfaceNotInUseListener releaseListener;
    public final AtomicReference<CallbackToFutureAdapter.Completer<Void>> nextFrameCompleter = new AtomicReference<>();

    @Override
    public ListenableFuture<Void> waitForNextFrame() {
        return Futures.immediateFuture(null);
    }
}
