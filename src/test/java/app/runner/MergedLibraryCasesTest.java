/*
 * Runs app classes that each take a number in their constructor through library work under
 * Robolectric. DispatchRunnable, TaskAdapter and MultiDispatcher work with Play services tasks,
 * and DispatchFactory works with DataStore's set of active files. CallbackLambda carries a
 * CompletableDeferred's value to a CallbackToFutureAdapter completer.
 */
package app.runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.datastore.core.SingleProcessDataStore;

import app.callbacks.MultiDispatcher;
import app.factory.DispatchFactory;
import app.task.adapter.TaskAdapter;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import runtime.CallbackLambda;

/** Library cases inside the merged classes do their library's work (gms tasks, datastore, coroutines). */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MergedLibraryCasesTest {
    @Test
    public void taskCasesCompleteAwaitAndContinueATask() throws Exception {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        TaskAdapter latch = new TaskAdapter(27); // Tasks.await's listener
        // Runnable::run as the executor delivers the success on the thread that sets the result,
        // so the listener runs during run() below.
        source.getTask().addOnSuccessListener(Runnable::run, latch);
        new DispatchRunnable(27, (Callable<Object>) () -> "script", source).run(); // Tasks.call's runnable
        assertEquals("script", source.getTask().getResult());
        // A zero-second wait only succeeds because the latch had already reached zero when the
        // result was set.
        assertTrue(((CountDownLatch) latch.target).await(0, TimeUnit.SECONDS));
        // An inline executor makes next complete at once. Its expected value is the "settings"
        // string given to MultiDispatcher, not the source's "script".
        Task<Object> next = source.getTask().onSuccessTask(Runnable::run, new MultiDispatcher("settings", 5));
        assertEquals("settings", next.getResult());
    }

    @Test
    public void dataStoreFileIsClaimedInDatastoresOwnSetOnlyOnce() throws Exception {
        File file = File.createTempFile("prefs", ".preferences_pb");
        // The supplier returns a new temp file, and the first invoke adds its absolute path to
        // SingleProcessDataStore's active file set.
        DispatchFactory claim = new DispatchFactory((Function0<File>) () -> file, 1);
        claim.invoke();
        assertTrue(SingleProcessDataStore.Companion.getActiveFiles$datastore_core().contains(file.getAbsolutePath()));
        // A second claim on the path already in the set must throw IllegalStateException.
        assertThrows(IllegalStateException.class, claim::invoke);
    }

    @Test
    public void completedDeferredCompletesTheFuture() throws Exception {
        CompletableDeferred<String> deferred = CompletableDeferredKt.CompletableDeferred(null);
        // The deferred is completed before the adapter runs, so CallbackLambda can pass its value
        // to the completer inside the attach lambda, and get() returns without blocking.
        deferred.complete("translated");
        ListenableFuture<Object> future = CallbackToFutureAdapter.getFuture(completer -> {
            new CallbackLambda(5, completer, deferred).invoke(null);
            return "deferred";
        });
        assertEquals("translated", future.get());
    }
}
