package app.ui.actions;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import com.example.teleprompter.ui.fragments.TrimFragment;

import android.app.Dialog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import navigation.NavigationHelper;

/**
 * Coroutine body run when trimming finishes. It hands the trimmed clip to the view model, closes
 * the trim progress dialog and leaves the trim screen.
 */
public final class TrimFinishContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TrimFragment trimFragment;

    public TrimFinishContinuation(TrimFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.trimFragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke runs the body at once on a fresh copy and always returns Unit, because the body
        // never suspends.
        var lambda = (TrimFinishContinuation) create((CoroutineScope) scope, (Continuation) completion);
        var unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TrimFinishContinuation(this.trimFragment, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ZalvalixViewModel viewModel = trimFragment.getViewModel();
        // The trimmed URI is stored on the view model before this fragment is popped, so it stays
        // reachable after the screen goes away.
        viewModel.pendingUri = trimFragment.trimmedUri;
            viewModel.setRecording(true);
        // The trim progress dialog (TrimViewFactory) may be null. Only a dialog that exists is
        // dismissed.
        Dialog alertDialog = viewModel.progressDialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        NavigationHelper.from(this.trimFragment).popBackStack();
            return Unit.INSTANCE;
    }
}
