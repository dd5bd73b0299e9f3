/*
 * Holds no state, so create needs only the continuation; invoke builds a fresh instance and runs
 * invokeSuspend once, with no suspension point.
 */
package app.ui.actions;

import com.arthenica.ffmpegkit.FFmpegKit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A coroutine body that tells FFmpegKit to cancel. cancel() without a session id stops every running
 * session rather than one particular session.
 */
public final class CancelFfmpegCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    /**
     * arity is passed through to SuspendLambda; create always passes 2, matching the scope and
     * continuation parameters of Function2.
     */
    public CancelFfmpegCoroutine(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CancelFfmpegCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new CancelFfmpegCoroutine(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume is rethrown here, and cancel is then not called.
        ResultKt.throwOnFailure(result);
        FFmpegKit.cancel();
        return Unit.INSTANCE;
    }
}
