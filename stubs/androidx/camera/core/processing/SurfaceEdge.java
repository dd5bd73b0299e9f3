// Stand-in for CameraX (androidx.camera:camera-core, not served here):
// androidx.camera.core.processing.SurfaceEdge, a stream between two nodes of the processing graph.
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class SurfaceEdge {
    private int rotationDegrees;
    private int targetRotation = -1;

    /** Rotation of the stream; a target rotation of -1 keeps the current one. */
    public void updateTransformation(int rotationDegrees, int targetRotation) {
        this.rotationDegrees = rotationDegrees;
        if (targetRotation != -1) {
            this.targetRotation = targetRotation;
        }
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }

    public int getTargetRotation() {
        return targetRotation;
    }

    /** The edge's surface, provided later through completer. */
    public static class SettableSurface {
        public CallbackToFutureAdapter.Completer<Object> completer;
    }
}
