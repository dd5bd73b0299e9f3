/*
 * invoke ignores kind and calls ActivityMainBinding.inflate with the activity's layout inflater on
 * every call, so a caller that needs a single binding must call it once and keep the result.
 */
package language;

import com.example.zalvalix.ui.activity.MainActivity;

import databinding.ActivityMainBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the view binding of the activity it holds (kind 0: MainActivity's activity_main).
 */
public final class BindingLambda extends Lambda<Object> implements Function0<Object> {
    public final MainActivity activity;
    public final int kind;

    public BindingLambda(MainActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return ActivityMainBinding.inflate(activity.getLayoutInflater());
    }
}
