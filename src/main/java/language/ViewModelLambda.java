package language;

import app.zalvalix.viewmodel.ZalvalixViewModel;

import com.example.zalvalix.ui.activity.MainActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.koin.java.KoinJavaComponent;

/**
 * Resolves the activity's view model from Koin (kind 0: MainActivity's ZalvalixViewModel, the
 * single instance the screens share).
 */
public final class ViewModelLambda extends Lambda<Object> implements Function0<Object> {
    public final MainActivity activity;
    public final int kind;

    public ViewModelLambda(MainActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return KoinJavaComponent.get(ZalvalixViewModel.class);
    }
}
