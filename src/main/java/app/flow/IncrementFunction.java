package app.flow;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

/**
 * Adds one to the accumulator for every element it is folded over.
 */
public final class IncrementFunction extends Lambda implements Function2 {
    public static final IncrementFunction INSTANCE;
    
    public IncrementFunction(final int arity) {
        super(arity);
    }
    
    /**
     * Meant for fold: starting from 0 over three elements gives 3. The accumulator must be a
     * Number, and the element is ignored.
     */
    @Override
    public final Object invoke(final Object accumulator, final Object element) {
        int count = ((Number) accumulator).intValue();
        return count + 1;
    }
    
    static {
        INSTANCE = new IncrementFunction(2);
    }
}
