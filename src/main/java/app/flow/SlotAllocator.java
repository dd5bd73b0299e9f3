package app.flow;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.internal.AbstractSharedFlow;

/**
 * A slot that can be taken and released for an allocation request.
 */
public abstract class SlotAllocator
{
    public abstract Continuation[] takeWaiters(final AbstractSharedFlow request);
    public abstract boolean accepts(final AbstractSharedFlow request);
}
