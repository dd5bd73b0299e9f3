package app.flow;

import coroutines.Continuation;

/**
 * A slot that can be taken and released for an allocation request.
 */
public abstract class SlotAllocator
{
    public abstract Continuation[] takeWaiters(final AllocationRequest request);
    public abstract boolean accepts(final AllocationRequest request);
}
