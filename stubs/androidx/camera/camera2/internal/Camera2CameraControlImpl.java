// Stand-in for CameraX (androidx.camera:camera-camera2, not served here):
// androidx.camera.camera2.internal.Camera2CameraControlImpl. Keeps the capture callbacks and result
// listeners of a camera's session; with no device session, a session update is in place at once.
package androidx.camera.camera2.internal;

import android.hardware.camera2.TotalCaptureResult;
import android.util.ArrayMap;

import androidx.camera.core.impl.CameraCaptureCallback;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.concurrent.Executor;

public class Camera2CameraControlImpl {
    public final CameraCaptureCallbackSet callbackRegistry = new CameraCaptureCallbackSet();
    public final CameraControlSessionCallback sessionCallback = new CameraControlSessionCallback();
    private long currentSessionUpdateId;

    /** Applies the current settings to the session; returns the id of that update. */
    public long updateSessionConfig() {
        return ++currentSessionUpdateId;
    }

    /** Completes once the session runs with update sessionUpdateId. */
    public ListenableFuture<Void> waitForSessionUpdateId(long sessionUpdateId) {
        return Futures.immediateFuture(null);
    }

    /** The session's capture callbacks, each with the executor it is called on. */
    public static final class CameraCaptureCallbackSet {
        public final HashSet<CameraCaptureCallback> hooks = new HashSet<>();
        public final ArrayMap<CameraCaptureCallback, Executor> executors = new ArrayMap<>();
    }

    /** The listeners told about each capture result until they report being done. */
    public static final class CameraControlSessionCallback {
        public final HashSet<CaptureResultListener> listeners = new HashSet<>();
    }

    public interface CaptureResultListener {
        /** Returns true once the listener is done and may be removed. */
        boolean onCaptureResult(TotalCaptureResult captureResult);
    }
}
