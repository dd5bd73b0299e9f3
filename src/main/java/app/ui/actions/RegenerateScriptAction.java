/*
 * Coroutine body that ends a script regeneration on GoToRecordVideoFragment: it re-enables input,
 * hides the loading view and goes back one screen. invoke creates a fresh instance through create
 * and runs invokeSuspend once with Unit. script is only logged here and is not written anywhere.
 */
package app.ui.actions;

import android.util.Log;
import android.view.View;

import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;

import navigation.NavigationHelper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

// Regenerate script 
public final class RegenerateScriptAction  extends SuspendLambda implements Function2<Object, Object, Object> {
   public final GoToRecordVideoFragment fragment;
   public  final String script;
    public RegenerateScriptAction(final GoToRecordVideoFragment fragment,String script, final Continuation completion){
        super(2, completion);
        this.fragment=fragment;
        this.script = script;
    }

    @Override
    public final Object invoke(final Object scope, final Object completion){
        return ((RegenerateScriptAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(final Object value, final Continuation completion){
        return new RegenerateScriptAction(fragment,script, completion);
    }

    @Override
    public final Object invokeSuspend(final Object result){
        // Rethrows a failed resume result before any UI change.
        ResultKt.throwOnFailure(result);
        GoToRecordVideoFragment.setInputEnabled(fragment,true);
        Log.d("TAG1234", "regenerateAiScript: " + this.script + " ");
        fragment.getBinding().loadingView.setVisibility(View.GONE);
        // navigateUp goes back from the current destination. Input is re-enabled first, so the
        // fragment is not left disabled if navigation throws.
        NavigationHelper.findNavController(fragment).navigateUp();
        return Unit.INSTANCE;
    }

}
