/*
 * Adapts a Kotlin one-argument function to a LiveData Observer by passing each changed value
 * straight to it. The kind number is stored, but every branch of each switch does the same thing,
 * so behaviour depends only on the callback. Equality and hashing go through getCallback, which
 * makes two wrappers of the same function interchangeable as observers.
 */
package app.ui.actions;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Observer that forwards every value to a Kotlin function
public final class LambdaObserver implements Observer {
    public final int kind;
    public final Function1 callback;
    public LambdaObserver(final Lambda lambdaBase, final int kind) {
        this.kind = kind;
        // The cast fails with ClassCastException if the given lambda does not implement Function1.
        this.callback = (Function1)lambdaBase;
    }

    @Override
public final void onChanged(final Object p0) {
        switch (kind) {
            default:
                callback.invoke(p0);
                break;
            case 1:
                callback.invoke(p0);
                break;
            case 0:
                callback.invoke(p0);
                break;
        }
    }

    public final Function1 getCallback() {
        switch (kind) {
            default:
                return callback;
            case 1:
                return callback;
            case 0:
                return callback;
        }
    }

    @Override
    public final boolean equals(final Object o) {
        // kind is not compared, so wrappers with different kinds but the same callback are equal.
        if (o instanceof Observer && o instanceof LambdaObserver) {
            switch (kind) {
                default:
                    return Intrinsics.areEqual(this.getCallback(), ((LambdaObserver)o).getCallback());
                case 1:
                    return Intrinsics.areEqual(this.getCallback(), ((LambdaObserver)o).getCallback());
                case 0:
                    return Intrinsics.areEqual(this.getCallback(), ((LambdaObserver)o).getCallback());
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the callback alone, which keeps hashCode consistent with equals.
        switch (kind) {
            default:
                return this.getCallback().hashCode();
            case 1:
                return this.getCallback().hashCode();
            case 0:
                return this.getCallback().hashCode();
        }
    }
}
