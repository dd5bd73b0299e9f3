package runtime;

import coroutines.Disposable;
import coroutines.ScheduledRunnable;

public final class CallbackRemover implements Disposable {
    public final HandlerDispatcher owner;
    public final Runnable action;

    public CallbackRemover(HandlerDispatcher owner, ScheduledRunnable postHandler) {
        this.owner = owner;
        this.action = postHandler;
    }

    @Override
    public void dispose() {
        // Cancels the pending post so the action does not run if it has not already.
        owner.handler.removeCallbacks(action);
    }
}
