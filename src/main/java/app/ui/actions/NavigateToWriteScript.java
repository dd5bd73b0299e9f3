/*
 * A coroutine body run for MainFragment that hides the progress indicator and navigates to the
 * write-or-generate-script destination. invoke creates a copy with the same fragment and returns
 * invokeSuspend's value. That value is Unit on success, or the Integer that Log.d returns when
 * navigation throws.
 */
package app.ui.actions;

import android.util.Log;
import android.view.View;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.MainFragment;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import navigation.NavigationHelper;

public final class NavigateToWriteScript extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainFragment fragment;

    public NavigateToWriteScript(MainFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((NavigateToWriteScript) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NavigateToWriteScript(this.fragment, continuation);
    }

    // Hides the progress view and navigates; a failed navigation is only logged.
    @Override
    public final Object invokeSuspend(Object resumeValue) {
        ResultKt.throwOnFailure(resumeValue);
        MainFragment fragment = this.fragment;
        // The progress view is hidden before navigating, so it stays hidden even when navigation
        // fails.
        fragment.getBinding().progress.setVisibility(View.GONE);
        Object result;
        try {
            // navigate throws, for example IllegalArgumentException when the destination cannot be
            // reached from the current one. Any Exception is caught, so the coroutine completes
            // normally either way.
            NavigationHelper.findNavController(fragment).navigate(R.id.writeOrGenerateScript);
            result = Unit.INSTANCE;
        } catch (Exception e) {
            int logged = Log.d("TAG299", "navigateToWriteOrGenerateScript: " + e.getMessage() + " ");
            // The boxed log result is returned so both branches yield a value, which means the
            // caller gets an Integer instead of Unit on failure.
            result = Integer.valueOf(logged);
        }
        return result;
    }
}
