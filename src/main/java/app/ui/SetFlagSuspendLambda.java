/*
 * Coroutine body that hands a captured boolean to a one-argument callback when launched. The
 * constructor captures the callback and the flag, and create copies both into a new instance bound
 * to the given continuation. invoke then runs invokeSuspend, which calls the callback once with
 * the boxed flag and completes with Unit without suspending.
 */
package app.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SetFlagSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final boolean enabled;

    public SetFlagSuspendLambda(Function1 callback, boolean enabled,
                        Continuation continuation) {
        super(2, continuation);
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetFlagSuspendLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(
                Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value,
                                     Continuation continuation) {
        // The scope argument is ignored, and each launch gets its own instance carrying the same
        // callback and flag.
        return new SetFlagSuspendLambda(this.callback, this.enabled, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume throws here, so the callback is not called in that case.
        ResultKt.throwOnFailure(result);
        this.callback.invoke(Boolean.valueOf(this.enabled));
        return Unit.INSTANCE;
    }
}
