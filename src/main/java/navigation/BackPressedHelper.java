/*
 * register just forwards to addCallback, which builds a callback, registers it with the dispatcher
 * and returns it so the caller can later disable or remove it.
 */
package navigation;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

/**
 * Adds a back-press callback that lives as long as owner and hands itself to onBackPressed, like
 * androidx.activity's addCallback extension.
 */
public final class BackPressedHelper {
    private BackPressedHelper() {
    }

    public static OnBackPressedCallback addCallback(OnBackPressedDispatcher dispatcher, LifecycleOwner owner,
                                                    Function1<? super OnBackPressedCallback, ?> onBackPressed) {
        // Created enabled, so it handles back presses as soon as it is added; onBackPressed gets
        // the callback itself and can disable or remove it to let the next handler run.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressed.invoke(this);
            }
        };
        // A null owner ties the callback to no lifecycle, so it stays until removed.
        if (owner != null) {
            dispatcher.addCallback(owner, callback);
        } else {
            dispatcher.addCallback(callback);
        }
        return callback;
    }

    public static OnBackPressedCallback register(OnBackPressedDispatcher dispatcher, LifecycleOwner owner,
                                                 Function1<? super OnBackPressedCallback, ?> onBackPressed) {
        return addCallback(dispatcher, owner, onBackPressed);
    }
}
