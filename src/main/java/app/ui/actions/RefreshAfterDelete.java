/*
 * Coroutine body that leaves the player screen by popping it off the navigation stack. invoke
 * builds a fresh copy through create, bound to the given continuation, and runs invokeSuspend at
 * once; with no suspension point, it finishes in that one call.
 */
package app.ui.actions;

import com.example.teleprompter.ui.fragments.PlayRecordingsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import navigation.NavigationHelper;

/**
 * After the system deleted the recording (Android 11 and later): leaves the player for the
 * list, which loads the recordings again.
 */
public final class RefreshAfterDelete extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayRecordingsFragment fragment;

    public RefreshAfterDelete(PlayRecordingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // scope must be a CoroutineScope, or the cast throws ClassCastException.
        return ((RefreshAfterDelete) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; only the fragment carries over to the copy.
        return new RefreshAfterDelete(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure passed in as result, so navigation runs only on success.
        ResultKt.throwOnFailure(result);
        NavigationHelper.findNavController(this.fragment).navigateUp();
        return Unit.INSTANCE;
    }
}
