/*
 * Wraps a Handler and a Runnable as a DisposableHandle, so that disposing it removes that
 * Runnable's pending posts from the Handler.
 */
package runtime;

import android.os.Handler;

import kotlinx.coroutines.DisposableHandle;

public final class CallbackRemover implements DisposableHandle {
    public final Handler owner;
    public final Runnable action;

    public CallbackRemover(Handler owner, Runnable action) {
        this.owner = owner;
        this.action = action;
    }

    @Override
    public void dispose() {
        owner.removeCallbacks(action);
    }
}
