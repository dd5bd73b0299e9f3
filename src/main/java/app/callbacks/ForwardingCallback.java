/*
 * Routes camera capture callbacks by kind to one of three targets. Kind 0 stores each completed
 * result in a metadata image reader, keyed by timestamp, and asks the reader to pair it with an
 * image. Kind 1 fans each result out to the repeating callbacks of a virtual camera adapter's
 * child use cases. Every other kind completes or fails a future's completer. Both fields are fixed
 * at construction, and each method casts target to the type its kind expects.
 */
package app.callbacks;

import androidx.camera.core.CameraControl;
import androidx.camera.core.MetadataImageReader;
import androidx.camera.core.UseCase;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.internal.CameraCaptureResultImageInfo;
import androidx.camera.core.streamsharing.VirtualCameraAdapter;
import androidx.camera.core.streamsharing.VirtualCameraCaptureResult;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.List;
import java.util.Set;

/**
 * kind selects the behaviour; only kind 2 reacts to onCaptureCancelled() and onCaptureFailed(), and
 * a null target turns kind 2 and the default branch into no-ops.
 */
public final class ForwardingCallback extends CameraCaptureCallback
{
    /**
     * Only 0 and 1 get their own branch in onCaptureCompleted; any other value treats target as a
     * Completer there.
     */
    public final int kind;
    public final Object target;

    /**
     * Kind 2 with a null target, so every callback on such an instance returns without effect.
     */
    public ForwardingCallback() {
        this.kind = 2;
        this.target = null;
    }

    @Override
    public void onCaptureCancelled() {
        switch (this.kind) {
            case 2: {
                final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)this.target;
                if (completer != null) {
                    // A cancelled capture fails the future instead of completing it, so listeners
                    // receive an OperationCanceledException rather than a result.
                    completer.setException(new CameraControl.OperationCanceledException("Camera is closed"));
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    @Override
    public final void onCaptureCompleted(final CameraCaptureResult result) {
        switch (this.kind) {
            case 0: {
                final MetadataImageReader reader = (MetadataImageReader)this.target;
                // The same lock guards unAcquiredAvailableImageCount in MultiDispatcher's kind 0
                // onImageAvailable, so result and image bookkeeping do not interleave.
                synchronized (reader.lock) {
                    // Results arriving after the reader is closed are dropped; a repeated
                    // timestamp replaces the earlier entry.
                    if (!reader.closed) {
                        reader.pendingImageInfos.put(result.getTimestamp(), new CameraCaptureResultImageInfo(result));
                        // matchImages runs after the put and still under the lock, so the new
                        // entry can pair with an image already waiting.
                        reader.matchImages();
                    }
                }
                return;
            }
            case 1: {
                // children is read at each callback, so use cases added to the adapter later also
                // receive results.
                for (final UseCase useCase : (Set<UseCase>)((VirtualCameraAdapter)this.target).children) {
                    final SessionConfig sessionConfig = useCase.getSessionConfig();
                    // Each result is fanned out to every callback of every use case, tagged with
                    // that session's tag bundle.
                    for (final CameraCaptureCallback callback : (List<CameraCaptureCallback>)sessionConfig.getRepeatingCaptureConfig().getCameraCaptureCallbacks()) {
                        callback.onCaptureCompleted(new VirtualCameraCaptureResult(result, sessionConfig.getRepeatingCaptureConfig().getTagBundle()));
                    }
                }
                return;
            }
            default: {
                // Kinds other than 0 and 1 arrive here, including 2; the null check lets a
                // no-target instance ignore completions.
                final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)this.target;
                if (completer != null) {
                    completer.set(result);
                }
                return;
            }
        }
    }

    @Override
    public void onCaptureFailed(final CameraCaptureFailure failure) {
        switch (this.kind) {
            case 2: {
                final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer)this.target;
                if (completer != null) {
                    // A failure is reported with the same exception type as a cancel, so the two
                    // can only be told apart by message.
                    completer.setException(new CameraControl.OperationCanceledException("Capture request failed"));
                }
                return;
            }
            default: {
                return;
            }
        }
    }

    /**
     * Nothing checks that target's type matches kind; a mismatch surfaces as a ClassCastException
     * when a callback fires.
     */
    public ForwardingCallback(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
