/*
 * A coroutine context that wraps another context and also keeps an exception. Lookups and folds
 * are answered by the wrapped context. Combining it with another context or removing a key returns
 * the wrapped context's result directly, so the exception is not carried into the new context.
 * None of the overridden methods read the exception field.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

import kotlin.jvm.functions.Function2;

/**
 * Context that delegates every operation to another context and keeps the exception it was made for.
 */
public final class ContextWithException implements CoroutineContext {
    public final Throwable exception;
    public final CoroutineContext context;
    
    public ContextWithException(final Throwable exception, final CoroutineContext context) {
        super();
        this.exception = exception;
        this.context = context;
    }
    
    @Override
    public final Element get(final Key key) {
        return this.context.get(key);
    }
    
    @Override
    public final Object fold(final Object initial, final Function2 operation) {
        return this.context.fold(initial, operation);
    }
    
    @Override
    public final CoroutineContext plus(final CoroutineContext other) {
        // The result is the wrapped context's sum, not a new wrapper, so the exception field is
        // dropped here.
        return this.context.plus(other);
    }
    
    @Override
    public final CoroutineContext minusKey(final Key key) {
        return this.context.minusKey(key);
    }
}
