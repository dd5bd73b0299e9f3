package app.flow;

import jobs.ChildHandle;
import jobs.CoroutineLauncher;
import jobs.Job;
import jobs.JobKeys;
import jobs.JobSupport;

import internal.ScopeCoroutine;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.activity.DelayedRunnable;
import androidx.activity.ToastHelper;
import androidx.lifecycle.LifecycleScopes;

import com.example.zalvalix.ui.fragments.PlayRecordingsFragment;
import com.example.zalvalix.ui.fragments.premium.PremiumFragment;
import com.example.zalvalix.ui.fragments.premium.PremiumFreeTrialFragment;

import java.util.List;

import base.Unit;

import coroutines.Element;
import coroutines.Key;

import functions.Function2;

import jvm.Intrinsics;
import jvm.Lambda;

import recordings.RenameRecordingTask;

import viewmodel.RecordingsViewModel;

/**
 * Two-argument function whose body is selected by {@code kind}; {@code receiver} is the
 * object the selected body works on.
 */
public final class MultiLambda extends Lambda implements Function2 {
    public final int kind;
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
                    Element collectElement = ((SafeCollector) receiver).collectContext.get(key);
                    // For the Job element, identity is not enough. The emitting job must descend
                    // from the collecting job through scope coroutines.
                    if (key == JobKeys.INSTANCE) {
                        Job collectJob = (Job) collectElement;
                        Job emissionParent = (Job) element;
                        while (true) {
                            if (emissionParent == null) {
                                emissionParent = null;
                                break;
                            }
                            // Scope coroutines are skipped through. The walk stops at the
                            // collecting job or at the first job that is not a scope coroutine.
                            if (emissionParent == collectJob || !(emissionParent instanceof ScopeCoroutine)) {
                                break;
                            }
                            JobSupport scopeJob = (JobSupport) emissionParent;
                            // The parent comes from the job's parent handle. A job without a
                            // handle ends the walk at null.
                            ChildHandle parentHandle = (ChildHandle) JobSupport.PARENT_HANDLE.get(scopeJob);
                            if (parentHandle != null) {
                                emissionParent = parentHandle.getParent();
                                continue;
                            }
                            emissionParent = null;
                        }
                        // If the walk does not end at the collecting job, the emission came from
                        // another coroutine. This also fails when the walk reaches null while the
                        // collect context has a job.
                        if (emissionParent != collectJob) {
                            throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of "
                                    + emissionParent + ", expected child of " + collectJob
                                    + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                                    .toString());
                        }
                        // The Job counts only when the collect context has one. When both jobs are
                        // null, nothing is added and nothing is thrown.
                        return collectJob != null ? count + 1 : count;
                    }
                    if (element != collectElement) {
                        // A mismatch forces a large negative value, so later increments cannot
                        // bring the total back to the element count. For example, 3 matching
                        // elements give 3, but one mismatch gives a negative result.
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
                    List recordings = fragment.getViewModel().recordings;
                    // Throws if the recordings list is still null.
                    Intrinsics.checkNotNull(recordings);
                    // Duplicate names are rejected with a toast, and no rename task is started.
                    if (RecordingsViewModel.nameExists(newName, recordings)) {
                        Context context = fragment.context;
                        ToastHelper.showToast(context, context, "Name already exists!", 0);
                    } else {
                        // The rename runs in the fragment's lifecycle scope.
                        CoroutineLauncher.launch(LifecycleScopes.getLifecycleScope(fragment), null, new RenameRecordingTask(fragment, newName, filePath, null), 3);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    boolean succeeded = (Boolean) first;
                    if (succeeded) {
                        // Posting to the main looper makes the fragment work run on the UI thread.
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
                        new Handler(Looper.getMainLooper()).post(new DelayedRunnable((PremiumFreeTrialFragment) receiver, 10));
                    } else {
                        Log.d("TAG1234", "launchBillingFlow: in Premium Fragment failed");
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Both arguments are ignored. A receiver that is not an Application throws
                    // ClassCastException.
                    return (Application) (Context) receiver;
                }
        }
    }
}
