/*
 * Finishes saving an edited video by hiding the fragment's saving indicator, then popping the
 * navigation back stack to a fixed destination. That destination stays on the stack because
 * inclusive is false. The work runs once as a coroutine body through invoke, create and
 * invokeSuspend, and never suspends.
 */
package app.ui.actions;

import android.util.Log;

import com.example.zalvalix.ui.fragments.VideoEditorFragment;

import navigation.NavigationHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Final step of saving the edited video; failures are only logged.
public final class SaveFinalVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoEditorFragment fragment;

    public SaveFinalVideoCoroutine(VideoEditorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SaveFinalVideoCoroutine coroutine = (SaveFinalVideoCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SaveFinalVideoCoroutine(fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        VideoEditorFragment fragment = this.fragment;
        // A failed result is rethrown here, outside the try, so the logging catch below does not
        // swallow it.
        ResultKt.throwOnFailure(result);
        try {
            VideoEditorFragment.hideSavingProgress(fragment);
            // Runs only if hiding the progress succeeded. An exception from either call skips the
            // rest and is only logged under TAG299 with its message.
            NavigationHelper.getController(fragment).popBackStack(2131362315, false);
        } catch (Exception e) {
            Log.d("TAG299", "saveFinalVideo: " + e.getMessage() + " ");
        }
        return Unit.INSTANCE;
    }
}
