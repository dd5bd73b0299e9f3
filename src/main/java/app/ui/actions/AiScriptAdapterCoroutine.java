/*
 * Loads a string-array resource and wraps it in an ArrayAdapter stored in the fragment's adapter
 * field, ready to be bound to a view. invoke builds a fresh instance through create and runs
 * invokeSuspend at once; the body has no suspension point, so it finishes in one step and returns
 * Unit.
 */
package app.ui.actions;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.example.zalvalix.ui.fragments.AiScriptFragment;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class AiScriptAdapterCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AiScriptFragment aiScriptFragment;

    public AiScriptAdapterCoroutine(AiScriptFragment aiScriptFragment, Continuation continuation) {
        super(2, continuation);
        this.aiScriptFragment = aiScriptFragment;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((AiScriptAdapterCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation<?> continuation) {
        return new AiScriptAdapterCoroutine(this.aiScriptFragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; invoke passes Unit, so a direct
        // call always gets past this check.
        ResultKt.throwOnFailure(result);
        String[] stringArray = this.aiScriptFragment.getResources().getStringArray(2130903040);
        Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
        AiScriptFragment aiScriptFragment = this.aiScriptFragment;
        Context context = aiScriptFragment.attachedContext;
        // attachedContext must be set, so this body must run while the fragment is attached;
        // otherwise checkNotNull throws a NullPointerException and the old adapter is kept.
        Intrinsics.checkNotNull(context);
        aiScriptFragment.adapter = new ArrayAdapter(context, 2131558461, stringArray);
        return Unit.INSTANCE;
    }
}
