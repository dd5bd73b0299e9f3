// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.SurfaceRequest.
// A bound Preview's request for a surface to draw into; this camera draws nothing, so it is only
// answered or declined.
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {
    private final Size resolution;
    private Surface surface;
    private boolean declined;

    public SurfaceRequest(Size resolution) {
        this.resolution = resolution;
    }

    public Size getResolution() {
        return resolution;
    }

    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
        this.surface = surface;
        // This stub reports success on every call, where CameraX answers a repeat call with an
        // already-provided result.
        executor.execute(() -> resultListener.accept(new Result(surface)));
    }

    public boolean willNotProvideSurface() {
        if (surface != null || declined) {
            return false;
        }
        declined = true;
        return true;
    }

    public void setTransformationInfoListener(Executor executor, TransformationInfoListener listener) {
        // This stub always sends the full frame and 0 degrees, where CameraX sends the camera's
        // actual crop and rotation.
        TransformationInfo info = new TransformationInfo(
                new Rect(0, 0, resolution.getWidth(), resolution.getHeight()), 0);
        executor.execute(() -> listener.onTransformationInfoUpdate(info));
    }

    public interface TransformationInfoListener {
        void onTransformationInfoUpdate(TransformationInfo transformationInfo);
    }

    public static final class TransformationInfo {
        private final Rect cropRect;
        private final int rotationDegrees;

        public TransformationInfo(Rect cropRect, int rotationDegrees) {
            this.cropRect = cropRect;
            this.rotationDegrees = rotationDegrees;
        }

        public Rect getCropRect() {
            return cropRect;
        }

        public int getRotationDegrees() {
            return rotationDegrees;
        }
    }

    public static final class Result {
        private final Surface surface;

        Result(Surface surface) {
            this.surface = surface;
        }

        public Surface getSurface() {
            return surface;
        }
    }
}
