/*
 * Encoder surface input that keeps the current surface together with the listener and executor to
 * notify about it, all guarded by one lock. A listener registered after a surface already exists
 * is told about that surface right away, on its own executor, through DispatchRunnable selector 0.
 */
package app.runner;

import android.view.Surface;

import androidx.camera.video.internal.encoder.Encoder;

import java.util.HashSet;
import java.util.concurrent.Executor;

public final class SurfaceSession implements Encoder.SurfaceInput {
    public final Encoder coordinator;
    public Encoder.SurfaceInput.OnSurfaceUpdateListener listener;
    public Executor executor;
    public Surface surface;

    public final Object lock;
    public final HashSet entries;

    public SurfaceSession(Encoder coordinator) {
        this.coordinator = coordinator;
        this.lock = new Object();
        this.entries = new HashSet();
    }

    /** Stores listener and executor; a surface already made is handed to the listener at once. */
    @Override
    public void setOnSurfaceUpdateListener(Executor executor, Encoder.SurfaceInput.OnSurfaceUpdateListener listener) {
        Surface current;
        synchronized (lock) {
            this.listener = listener;
            this.executor = executor;
            current = this.surface;
        }
        // The dispatch happens after the lock is released, so listener code never runs while the
        // lock is held. With no surface yet, nothing is sent.
        if (current != null) {
            executor.execute(new DispatchRunnable(0, listener, current));
        }
    }
}
