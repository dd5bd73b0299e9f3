/*
 * Exposes the shared emit reference as a three-argument function, checking the arity once when the
 * class loads.
 */
package app.flow;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.TypeIntrinsics;

public abstract class EmitFunctions {
    public static final Function3 emitFunction;

    static {
        EmitReference reference = EmitReference.INSTANCE;
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(reference, 3);
        emitFunction = reference;
    }
}
