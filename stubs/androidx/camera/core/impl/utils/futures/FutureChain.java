// Stand-in for CameraX (androidx.camera:camera-core, not served here):
// androidx.camera.core.impl.utils.futures.FutureChain. A future whose result is set through the
// completer that CallbackToFutureAdapter attaches to it once.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class FutureChain<V> {
    public CallbackToFutureAdapter.Completer<V> completer;
}
