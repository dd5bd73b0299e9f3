/*
 * Exercises app classes that plug into kotlinx-coroutines and the Android main looper. It covers
 * flow emission through EmitFunctions with an early stop by AbortFlowException, and the context
 * check MultiLambda makes for a SafeCollector. It also covers CallbackRemover cancelling a delayed
 * Handler post, and UncaughtExceptionPreHandler serving as a context's CoroutineExceptionHandler.
 * The got list, and the into collector that appends each value to it and returns Unit, are
 * instance fields, so each test method starts with an empty list.
 */
package app.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.internal.SafeCollector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import runtime.CallbackRemover;
import runtime.UncaughtExceptionPreHandler;

/** The kotlinx-coroutines copies: app/flow, runtime/CallbackRemover, runtime/UncaughtExceptionPreHandler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CoroutineCopiesTest {
    private final List<Object> got = new ArrayList<>();
    private final FlowCollector into = (value, continuation) -> {
        got.add(value);
        return Unit.INSTANCE;
    };

    @Test
    public void flowIsCollectedThroughTheEmitReferenceUntilAborted() {
        FlowCollector firstTwo = new FlowCollector() {
            @Override
            public Object emit(Object value, Continuation continuation) {
                // Each value goes through EmitFunctions.emitFunction into the shared collector.
                // Once the second value is recorded the throw ends collection, so "c" never
                // reaches got.
                Object result = EmitFunctions.emitFunction.invoke(into, value, continuation);
                if (got.size() == 2) {
                    throw new AbortFlowException(this);
                }
                return result;
            }
        };
        try {
            // From Java, flowOf takes the values as an Object array. The collector never returns a
            // suspension marker, so collect runs to the end on this thread with EmptyContinuation.
            FlowKt.flowOf(new Object[] {"a", "b", "c"}).collect(firstTwo, EmptyContinuation.INSTANCE);
            fail("collection was not aborted");
        } catch (AbortFlowException aborted) {
            assertSame(firstTwo, aborted.owner);
            // The exception names the collector that threw it, so a catch can tell whose abort it
            // is, and it carries no stack frames.
            assertEquals(0, aborted.getStackTrace().length);
        }
        assertEquals(List.of("a", "b"), got);
    }

    @Test
    public void emissionFromAnotherCoroutineBreaksTheFlowInvariant() {
        // A new Job plus the Unconfined dispatcher makes a context with two elements, so folding
        // with IncrementFunction from 0 gives 2.
        CoroutineContext collectContext = JobKt.Job(null).plus(Dispatchers.getUnconfined());
        SafeCollector collector = new SafeCollector(into, collectContext);
        Integer size = (Integer) collectContext.fold(0, IncrementFunction.INSTANCE);
        assertEquals(2, (int) size);
        // Folding with a MultiLambda bound to the collector must reach the same count, 2, when
        // every element matches the collect context.
        assertEquals(size, collectContext.fold(0, new MultiLambda(collector, 0)));
        // Wrapping the same context in a ContextWithException with an IOException must still fold
        // to 2.
        assertEquals(size, new ContextWithException(new IOException(), collectContext).fold(0, new MultiLambda(collector, 0)));
        // Adding a second Job replaces the first, since a context holds one element per key. The
        // Job then differs from the collector's, and the fold must throw IllegalStateException.
        CoroutineContext otherJob = collectContext.plus(JobKt.Job(null));
        assertThrows(IllegalStateException.class, () -> otherJob.fold(0, new MultiLambda(collector, 0)));
    }

    @Test
    public void disposingTheHandleRemovesThePendingPost() {
        Handler handler = new Handler(Looper.getMainLooper());
        AtomicBoolean ran = new AtomicBoolean();
        Runnable block = () -> ran.set(true);
        // The block is due after one second. Idling the main looper for two seconds would run it,
        // so the false flag shows that dispose removed it.
        handler.postDelayed(block, 1000);
        new CallbackRemover(handler, block).dispose();
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(ran.get());
    }

    @Test
    public void failingCoroutineIsHandledByThePreHandler() {
        UncaughtExceptionPreHandler handler = new UncaughtExceptionPreHandler();
        List<Throwable> uncaught = new ArrayList<>();
        // The thread's handler is swapped so that any exception escaping the coroutine gets
        // recorded. The finally block restores it for later tests.
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler previous = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> uncaught.add(e));
        try {
            CoroutineContext context = handler.plus(Dispatchers.getUnconfined());
            // The pre-handler must be found under CoroutineExceptionHandler.Key, the key launch
            // looks up for an uncaught failure.
            assertSame(handler, context.get(CoroutineExceptionHandler.Key));
            // With the Unconfined dispatcher and DEFAULT start, the body runs inside launch, so
            // the job is already cancelled by the throw when launch returns.
            Job job = BuildersKt.launch(GlobalScope.INSTANCE, context, CoroutineStart.DEFAULT, (scope, continuation) -> {
                throw new IllegalStateException("boom");
            });
            assertTrue(job.isCancelled());
            // An empty list shows the exception went to the pre-handler and never reached the
            // thread's handler.
            assertTrue(uncaught.isEmpty());
        } finally {
            thread.setUncaughtExceptionHandler(previous);
        }
    }
}
