// Stand-in for CameraX (androidx.camera:camera-core, not served here):
// androidx.camera.core.impl.utils.futures.Futures, here only passing a future's outcome on.
package androidx.camera.core.impl.utils.futures;

import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Futures {
    private Futures() {
    }

    /** Completes completer with input's outcome; cancelling completer's future cancels input. */
    public static <V> void propagate(ListenableFuture<V> input, CallbackToFutureAdapter.Completer<V> completer) {
        propagate(true, input, completer, CameraXExecutors.directExecutor());
    }

    /**
     * Completes completer with input's outcome once input is done, on executor. With
     * propagateCancellation, cancelling completer's future also cancels input.
     */
    public static <V> void propagate(boolean propagateCancellation, ListenableFuture<V> input,
            CallbackToFutureAdapter.Completer<V> completer, Executor executor) {
        input.addListener(() -> {
            try {
                completer.set(input.get());
            } catch (CancellationException e) {
                completer.setCancelled();
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (InterruptedException | RuntimeException e) {
                completer.setException(e);
            }
        }, executor);
        if (propagateCancellation) {
            completer.addCancellationListener(() -> input.cancel(true), CameraXExecutors.directExecutor());
        }
    }
}
