// Stand-in for CameraX (androidx.camera:camera-view, not served here):
// androidx.camera.view.PreviewViewImplementation, what shows a Preview's frames inside a PreviewView.
package androidx.camera.view;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class PreviewViewImplementation {
    /** Completes once the next frame has been drawn. */
    public abstract ListenableFuture<Void> waitForNextFrame();

    /** Told once the surface given to the camera is no longer used by the view. */
    public interface OnSurfaceNotInUseListener {
        void onSurfaceNotInUse();
    }
}
