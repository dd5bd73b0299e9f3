package listeners;

import android.util.Log;

import com.example.zalvalix.ui.activity.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Ends of the drawer's privacy options form: kind 1 when it was shown and closed, any other kind
 * when it could not be shown. Either way the activity is no longer in that outside flow.
 */
public final class ActivityAction extends Lambda implements Function0 {
    public final MainActivity activity;
    public final int kind;

    public ActivityAction(MainActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                activity.isExternalFlowActive = false;
                return Unit.INSTANCE;
            default:
                activity.isExternalFlowActive = false;
                Log.d("MainActivity", "privacy options form not shown");
                return Unit.INSTANCE;
        }
    }
}
