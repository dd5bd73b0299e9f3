// Stand-in for CameraX (androidx.camera:camera-core, not served here):
// androidx.camera.core.processing.SurfaceOutputImpl; its close future completes through closeFutureCompleter.
package androidx.camera.core.processing;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class SurfaceOutputImpl {
    public CallbackToFutureAdapter.Completer<Void> closeFutureCompleter;
}
