package app.ui.actions;

import com.example.teleprompter.ui.fragments.PlayRecordingsFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DelayKt;

import navigation.NavigationHelper;

/**
 * After a rename below Android 11: waits a moment, so the media scan of the renamed file can
 * finish, then leaves the player for the list, which loads the recordings again.
 */
public final class DelayedNavigateAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayRecordingsFragment fragment;
    public int label;

    public DelayedNavigateAction(PlayRecordingsFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DelayedNavigateAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new DelayedNavigateAction(this.fragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                if (DelayKt.delay(500L, this) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return IntrinsicsKt.getCOROUTINE_SUSPENDED();
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // The fragment may have left the screen during the wait.
        if (this.fragment.isAdded()) {
            NavigationHelper.findNavController(this.fragment).navigateUp();
        }
        return Unit.INSTANCE;
    }
}
