/*
 * Four preview-screen callbacks share one Kotlin one-argument function object, with the action
 * fixed at construction deciding how invoke reads its argument. Action 0 and the default both stop
 * scrolling after an error: the first pops back to the preview destination, the second moves to
 * the write screen unless pendingNavigation is set. Action 1 restarts auto-scroll at a new speed
 * for non-blank script text, and action 2 handles a back press according to the preparing and
 * recording flags.
 */
package app.ui.actions;

import android.content.Context;
import android.util.Log;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.PreviewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import navigation.NavigationHelper;
import app.lambdas.StringUtils;
import utils.AppUtils;

/**
 * The argument to invoke depends on action: a Throwable for 0 and the default, a Number for 1, and
 * unused for 2. A mismatched type throws ClassCastException.
 */
public final class PreviewFragmentLambda extends Lambda implements Function1 {
    // Selects which callback body runs
    public final int action;
    public final PreviewFragment fragment;

    public PreviewFragmentLambda(PreviewFragment previewFragment, int action) {
        // Arity 1 marks this as a one-argument function, matching Function1.
        super(1);
        this.action = action;
        this.fragment = previewFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.action) {
            case 0: {
                Throwable error = (Throwable) obj;
                PreviewFragment previewFragment = this.fragment;
                previewFragment.stopScrolling();
                try {
                    // With inclusive false, the preview destination stays on the stack and only
                    // destinations above it are removed; navigation errors are logged, not
                    // rethrown.
                    NavigationHelper.findNavController(previewFragment).popBackStack(R.id.previewFragment, false);
                } catch (Exception e) {
                    Log.d("TAG299", "navigateToWriteOrGenerateScript: " + e.getMessage() + " ");
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // Any boxed number is accepted; the speed is stored in the view model before being
                // turned into a scroll delay.
                int speed = ((Number) obj).intValue();
                PreviewFragment previewFragment = this.fragment;
                // Scrolling is restarted only for non-blank script text; otherwise a toast is
                // shown and the speed is not stored.
                if (!StringUtils.isBlank(previewFragment.getBinding().scriptText.getText().toString())) {
                    previewFragment.getViewModel().scrollSpeed = speed;
                    long delay = PreviewFragment.speedToDelay(speed);
                    // The running scroll is stopped before a new target is computed and scrolling
                    // restarts with the new delay.
                    previewFragment.stopScrolling();
                    int target = previewFragment.computeScrollTarget();
                    Log.d(previewFragment.logTag, "targetScrollPosition: " + target);
                    previewFragment.startScrolling(target, delay);
                } else {
                    Context context = previewFragment.context;
                    AppUtils.showToast(context, "No Script Given");
                }
                return Unit.INSTANCE;
            }
            case 2: {
                PreviewFragment previewFragment = this.fragment;
                Log.d(previewFragment.logTag, ": backpressing");
                boolean preparing = previewFragment.isPreparing;
                String tag = previewFragment.logTag;
                // While preparing, the back press does nothing beyond logging.
                if (!preparing) {
                    if (previewFragment.isRecording) {
                        Log.d("TAG1234", "backToMainFragmentWhenRecording ");
                        PreviewFragment.showAdBeforeLeaving(previewFragment);
                    } else {
                        Log.d("TAG1234", "backToMainFragmentNotRecording ");
                        PreviewFragment.backToMainFragmentNotRecording(previewFragment);
                    }
                }
                // isPreparing is read again here, so this log shows its value after any leave
                // handling ran.
                Log.d(tag, "handleBackPress:  " + previewFragment.isPreparing);
                return Unit.INSTANCE;
            }
            default: {
                Throwable error = (Throwable) obj;
                PreviewFragment previewFragment = this.fragment;
                previewFragment.stopScrolling();
                // When pendingNavigation is true only scrolling stops; no navigation is attempted.
                if (!previewFragment.pendingNavigation) {
                    try {
                        // Navigation failures are caught and printed, so the callback still
                        // returns Unit.
                        NavigationHelper.findNavController(previewFragment).navigate(R.id.action_previewFragment_to_writeFragment);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
