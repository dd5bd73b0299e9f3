/*
 * A continuation with the empty coroutine context that throws away whatever it is resumed with.
 * One shared instance is used.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Continuation with an empty context that ignores its result.
 */
public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation INSTANCE;
    
    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
    
    @Override
    public final void resumeWith(final Object result) {
    }
    
    static {
        INSTANCE = new EmptyContinuation();
    }
}
