package app.zalvalix.viewmodel;

import com.example.zalvalix.ui.activity.MainActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Started by MainActivity in the view model's scope: fills the view model's colour palette and
 * typeface list once, so the preview and caption screens find them ready.
 */
public final class ViewModelInitLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainActivity activity;

    public ViewModelInitLoader(MainActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ViewModelInitLoader(activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ViewModelInitLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ZalvalixViewModel viewModel = activity.getViewModel();
        viewModel.loadColorPalette();
        viewModel.loadTypefaces(activity);
        return Unit.INSTANCE;
    }
}
