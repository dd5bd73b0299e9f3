/*
 * A function object that calls FlowCollector.emit with the collector, value and continuation given
 * as plain arguments. One shared instance is created when the class loads.
 */
package app.flow;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Reference to FlowCollector.emit as a function of collector, value and continuation.
 */
public final class EmitReference extends FunctionReferenceImpl implements Function3 {
    public static final EmitReference INSTANCE;
    
    public EmitReference(final int arity, final Class owner, final String name, final String signature, final int flags) {
        super(arity, owner, name, signature, flags);
    }
    
    @Override
    public final Object invoke(final Object collector, final Object value, final Object continuation) {
        // Passes on whatever emit returns, including a suspension marker when emit suspends.
        return ((FlowCollector) collector).emit(value, (Continuation) continuation);
    }
    
    static {
        // The descriptor is the JVM signature of emit, which takes an Object and a Continuation.
        INSTANCE = new EmitReference(3, FlowCollector.class, "emit", "emit(Ljava/lang/Object;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
    }
}
