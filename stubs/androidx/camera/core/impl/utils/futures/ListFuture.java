// Stand-in for CameraX (androidx.camera:camera-core, not served here):
// androidx.camera.core.impl.utils.futures.ListFuture. The future of a list of futures' results,
// set through the completer that CallbackToFutureAdapter attaches to it once.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;

public class ListFuture<V> {
    public CallbackToFutureAdapter.Completer<List<V>> completer;
}
