// Stand-in for CameraX (androidx.camera:camera-core, not served here):
// androidx.camera.core.impl.utils.executor.CameraXExecutors.
package androidx.camera.core.impl.utils.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class CameraXExecutors {
    private static Executor mainThreadExecutor;

    private CameraXExecutors() {
    }

    /** Runs each task at once on the calling thread. */
    public static Executor directExecutor() {
        return Runnable::run;
    }

    /** Posts each task to the main looper. */
    public static synchronized Executor mainThreadExecutor() {
        if (mainThreadExecutor == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            mainThreadExecutor = handler::post;
        }
        return mainThreadExecutor;
    }
}
