/*
 * A two-argument function whose behaviour is chosen by kind. Kind 0 is a fold step over a
 * coroutine context: it counts elements that match the collector's collect context and rejects
 * emissions from a different job. Kind 1 renames a recording from a playback fragment. Kinds 2 and
 * 3 handle the result of a billing flow on two premium screens. Any other kind returns the
 * receiver as an Application. The receiver's type depends on kind, and each case casts it without
 * checking.
 */
package app.flow;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupport;
import kotlinx.coroutines.flow.internal.SafeCollector;

import kotlinx.coroutines.internal.ScopeCoroutine;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.DelayedRunnable;
import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.actions.RenameRecordingContinuation;
import app.zalvalix.viewmodel.ZalvalixViewModel;

import com.example.teleprompter.ui.fragments.PlayRecordingsFragment;
import com.example.zalvalix.ui.fragments.premium.PremiumFragment;
import com.example.teleprompter.ui.fragments.premium.PremiumFreeTrialFragment;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import navigation.NavigationHelper;

/**
 * Two-argument function whose body is selected by {@code kind}; {@code receiver} is the
 * object the selected body works on.
 */
public final class MultiLambda extends Lambda implements Function2 {
    /**
     * Selects a case in invoke; the value must match what receiver holds, or a cast fails.
     */
    public final int kind;
    /**
     * A SafeCollector for kind 0, the playback fragment for kind 1, a premium fragment for kinds 2
     * and 3, and an Application otherwise.
     */
    public final Object receiver;
    
    public MultiLambda(final Object receiver, final int kind) {
        super(2);
        this.kind = kind;
        this.receiver = receiver;
    }
    
    @Override
    public final Object invoke(final Object first, final Object second) {
        switch (kind) {
            case 0:
                {
                    // Counts context elements and checks that an emission comes from the collecting coroutine
                    int count = ((Number) first).intValue();
                    Element element = (Element) second;
                    Key key = element.getKey();
                    // The element stored under the same key in the context the collection started
                    // in, or null if there is none.
                    Element collectElement = ((SafeCollector) receiver).collectContext.get(key);
                    if (key == Job.Key) {
                        Job collectJob = (Job) collectElement;
                        Job emissionParent = (Job) element;
                        // Walks up from the emission's job through scope coroutines until it
                        // reaches the collect job, a job that is not a scope coroutine, or null.
                        // For example, a scope coroutine whose parent is the collect job stops
                        // after one step, with the two jobs matching.
                        while (true) {
                            if (emissionParent == null) {
                                emissionParent = null;
                                break;
                            }
                            if (emissionParent == collectJob || !(emissionParent instanceof ScopeCoroutine)) {
                                break;
                            }
                            JobSupport scopeJob = (JobSupport) emissionParent;
                            Job parentJob = scopeJob.getParent();
                            if (parentJob != null) {
                                emissionParent = parentJob;
                                continue;
                            }
                            // A scope coroutine with no parent ends the walk at null, which the
                            // next pass breaks on.
                            emissionParent = null;
                        }
                        // Emitting from any other job, such as one launched concurrently, fails
                        // here instead of being counted.
                        if (emissionParent != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionParent + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // The job is counted only when the collect context actually has one.
                        return collectJob != null ? count + 1 : count;
                    }
                    if (element != collectElement) {
                        // Integer.MIN_VALUE stays negative after the few increments a context can
                        // add, so the total cannot equal a real element count once any element
                        // differs.
                        count = Integer.MIN_VALUE;
                    } else {
                        count++;
                    }
                    return count;
                }
            case 1:
                {
                    String newName = (String) first;
                    String filePath = (String) second;
                    PlayRecordingsFragment fragment = (PlayRecordingsFragment) receiver;
                    List recordings = fragment.getViewModel().videoList;
                    // Throws if the view model's recording list is null, before the duplicate
                    // check reads it.
                    Intrinsics.checkNotNull(recordings);
                    if (ZalvalixViewModel.Companion.isNameTaken(newName, recordings)) {
                        Context context = fragment.hostContext;
                        // A taken name only shows a short toast, and nothing is renamed.
                        Toast.makeText(context, "Name already exists!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The rename runs in the fragment's lifecycle scope. Once the file has its
                        // new name the player goes back to the list, which loads it again.
                        Long mediaId = fragment.getViewModel().getCurrentVideo().getId();
                        Function1 afterRename = renamed -> {
                            if ((Boolean) renamed) {
                                NavigationHelper.findNavController(fragment).navigateUp();
                            }
                            return Unit.INSTANCE;
                        };
                        // A current video without an id is passed as media id 0.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                new RenameRecordingContinuation(filePath, newName, mediaId != null ? mediaId : 0L, fragment.hostContext, fragment, afterRename, null));
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    boolean succeeded = (Boolean) first;
                    // On success, the work is posted to the main looper so that it runs on the
                    // main thread. On failure, only a debug log is written.
                    if (succeeded) {
                        new Handler(Looper.getMainLooper()).post(new DelayedRunnable((PremiumFragment) receiver, 9));
                    } else {
                        Log.d("TAG1234", "launchBillingFlow: in Premium Fragment failed");
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    boolean succeeded = (Boolean) first;
                    if (succeeded) {
                        // Uses the same pattern as kind 2, but for the free-trial screen with
                        // runnable kind 10.
                        new Handler(Looper.getMainLooper()).post(new DelayedRunnable((PremiumFreeTrialFragment) receiver, 10));
                    } else {
                        Log.d("TAG1234", "launchBillingFlow: in Premium Fragment failed");
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Ignores both arguments; a receiver that is not an Application causes a
                    // ClassCastException.
                    return (Application) (Context) receiver;
                }
        }
    }
}
