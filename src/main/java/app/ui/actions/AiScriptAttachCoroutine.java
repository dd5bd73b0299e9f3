/*
 * A coroutine body whose only work is to pass its fragment to
 * AiScriptFragmentCallbackKt.attachToneAdapter, so that call can be launched in a coroutine scope.
 * create copies the captured fragment into a new instance for each continuation, and invoke runs
 * that instance straight away.
 */
package app.ui.actions;

import com.example.zalvalix.ui.fragments.AiScriptFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AiScriptAttachCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AiScriptFragment aiScriptFragment;

    public AiScriptAttachCoroutine(AiScriptFragment aiScriptFragment, Continuation continuation) {
        super(2, continuation);
        this.aiScriptFragment = aiScriptFragment;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AiScriptAttachCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new AiScriptAttachCoroutine(this.aiScriptFragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume surfaces here as an exception before any work is done; the call below
        // does not suspend, so the body ends in one step.
        ResultKt.throwOnFailure(result);
        AiScriptFragmentCallbackKt.attachToneAdapter(this.aiScriptFragment);
        return Unit.INSTANCE;
    }
}
