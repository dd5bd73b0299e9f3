/*
 * Shared constants: a reusable empty continuation array and a sentinel symbol named NULL.
 */
package app.flow;

import kotlinx.coroutines.internal.Symbol;

import kotlin.coroutines.Continuation;

public abstract class FlowConstants {
    public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];
    public static final Symbol NULL_MARKER = new Symbol("NULL");
}
