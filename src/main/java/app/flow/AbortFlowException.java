/*
 * A cancellation that ends a flow collection early while holding the collector it belongs to, and
 * that skips capturing a stack trace.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {
    public final transient FlowCollector owner;
    
    public AbortFlowException(final FlowCollector owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }
    
    @Override
    public final Throwable fillInStackTrace() {
        // The trace is set to an empty array rather than recorded, so throwing it often costs
        // little.
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
