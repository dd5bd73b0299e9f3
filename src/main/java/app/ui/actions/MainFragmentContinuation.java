/*
 * Holds the suspended state of MainFragment.readTextFromUri so the call can continue once its
 * awaited value arrives. result, label and savedFragment are public for readTextFromUri to use.
 * This class only stores the result and calls back in.
 */
package app.ui.actions;

import com.example.teleprompter.ui.fragments.MainFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MainFragmentContinuation extends ContinuationImpl {
    public MainFragment savedFragment;
    public Object result;
    public int label;
    public final MainFragment fragment;

    public MainFragmentContinuation(MainFragment mainFragment, Continuation continuation) {
        super(continuation);
        this.fragment = mainFragment;
    }

    // Stores the resumed value, flags the resumption and re-enters the suspended call.
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption. The call re-enters with a null
        // argument, so readTextFromUri reads its state from this object.
        this.label |= Integer.MIN_VALUE;
        return this.fragment.readTextFromUri(null, this);
    }
}
