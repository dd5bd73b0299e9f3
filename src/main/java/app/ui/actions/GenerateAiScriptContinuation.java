/*
 * Coroutine body that GoToRecordVideoLambda launches on the main dispatcher when script generation
 * reports failure, carrying the failure text. invoke builds a fresh copy through create and runs
 * its invokeSuspend at once. That body re-enables the fragment's input, logs the text, hides the
 * recording animation and pops the fragment off the navigation stack.
 */
package app.ui.actions;

import android.util.Log;
import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment;

import navigation.NavigationHelper;

/**
 * Runs after script generation fails: re-enables input, hides the recording animation, then
 * navigates up from the fragment.
 */
public final class GenerateAiScriptContinuation
        extends SuspendLambda
        implements Function2<Object, Object, Object> {

    public final GoToRecordVideoFragment fragment;
    public final String text;

    public GenerateAiScriptContinuation(GoToRecordVideoFragment fragment, String text, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create ignores the scope argument and copies fragment and text onto a new instance bound
        // to completion, so each launch runs on its own instance.
        GenerateAiScriptContinuation created = (GenerateAiScriptContinuation) create(
                (CoroutineScope) scope,
                (Continuation) completion
        );
        Unit unit = Unit.INSTANCE;
        created.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new GenerateAiScriptContinuation(this.fragment, this.text, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the incoming result carries a failure; invoke passes Unit, which never
        // throws here.
        ResultKt.throwOnFailure(result);
        GoToRecordVideoFragment.setInputEnabled(this.fragment, true);

        Log.d("TAG1234", "generateAiScript: " + this.text + " ");
        this.fragment.getBinding().stopVoiceLottieRecord.setVisibility(View.GONE);

        // Leaving comes last because the steps above still read this fragment's binding.
        NavigationHelper.findNavController(this.fragment).navigateUp();

        return Unit.INSTANCE;
    }
}
