/*
 * Coroutine body that checks network reachability by opening a TCP connection to the configured
 * probe host and port with a five-second timeout. create builds a fresh instance for each run.
 * invokeSuspend does the blocking connect and yields TRUE when it succeeds, while a failed connect
 * propagates its exception. invoke runs that body and returns TRUE.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.callbacks.Defaults;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import java.net.InetSocketAddress;
import java.net.Socket;

public final class NetworkCheckLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public NetworkCheckLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ((NetworkCheckLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(
                Unit.INSTANCE);
        return Boolean.TRUE;
    }

    @Override
    public final Continuation create(Object value,
                                     Continuation continuation) {
        // Arity 2 matches the two-argument Function2 this lambda implements.
        return new NetworkCheckLambda(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failed Result, that failure is thrown here before
        // any socket is opened.
        ResultKt.throwOnFailure(result);
        // Connectivity probe: TCP connect to the probe address (a public DNS server unless the
        // zalvalix.probeHost/zalvalix.probePort settings name another), closing the socket either way.
        Socket socket = new Socket();
        Boolean reachable;
        try {
            // A timeout, a refused connection or an unreachable host throws here instead of
            // producing FALSE.
            socket.connect(new InetSocketAddress(Defaults.PROBE_HOST, Defaults.PROBE_PORT), 5000);
            reachable = Boolean.TRUE;
        } catch (Throwable e) {
            try {
                throw rethrow(e);
            } finally {
                // closeFinally closes the socket and, if closing also fails, attaches that error
                // to e as suppressed, so the original connect failure is the one that propagates.
                CloseableKt.closeFinally(socket, e);
            }
        }
        // On the success path there is no pending cause, so an error while closing would
        // propagate.
        CloseableKt.closeFinally(socket, null);
        return reachable;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original checked Throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw.
        throw (T) thrown;
    }
}
