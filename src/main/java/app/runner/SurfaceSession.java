package app.runner;

import android.view.Surface;

import java.util.HashSet;
import java.util.concurrent.Executor;

/**
 * Holds one coordinator's listener, executor and surface. Each instance gets its own lock and
 * entry set.
 */
public final class SurfaceSession implements SurfaceEndpoint {
    public final SurfaceCoordinator coordinator;
    public SurfaceListener listener;
    public Executor executor;
    public Surface surface;

    public final Object lock;
    public final HashSet entries;

    public SurfaceSession(SurfaceCoordinator coordinator) {
        this.coordinator = coordinator;
        this.lock = new Object();
        this.entries = new HashSet();
    }
}
