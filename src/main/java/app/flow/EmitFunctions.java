package app.flow;

import functions.Function3;

import jvm.ArityMarker;

public abstract class EmitFunctions {
    public static final Function3 emitFunction;

    static {
        EmitReference reference = EmitReference.INSTANCE;
        // Checks that the reference is a three-argument function before storing it as a Function3.
        ArityMarker.checkArity(3, reference);
        emitFunction = reference;
    }
}
