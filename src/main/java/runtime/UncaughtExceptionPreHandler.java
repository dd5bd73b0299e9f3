/*
 * A coroutine exception handler that, on API levels 26 and 27 only, passes each exception to the
 * thread pre-handler returned by Thread.getUncaughtExceptionPreHandler. The method is looked up
 * through reflection once, and the result of that lookup is cached in a volatile field.
 */
package runtime;

import android.os.Build;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionPreHandler
        extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Holding this means no lookup has been done yet. After the first call the field holds the
     * Method, or null when the lookup failed.
     */
    private volatile Object _preHandler = this; // this == uninitialized

    public UncaughtExceptionPreHandler() {
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(
            CoroutineContext context,
            Throwable exception)
    {
        // Only runs on Android API Levels 26 to 27 (inclusive).
        int sdk = Build.VERSION.SDK_INT;
        if (Build.VERSION_CODES.O <= sdk && sdk < Build.VERSION_CODES.P) {
            // Thread.getUncaughtExceptionPreHandler might exist as a method, but it might not be allowed to use
            final Method method;
            final Object _preHandler = this._preHandler;
            // Concurrent first calls may each perform the lookup, but each one stores the same
            // kind of result.
            if (_preHandler != this) {
                method = (Method) _preHandler;
            } else {
                method = findMethodGetUncaughtExceptionPreHandler();
                this._preHandler = method;
            }

            final Object handler;
            try {
                // A null receiver is passed because only static methods are accepted by the
                // lookup.
                handler = method != null
                    ? method.invoke(null) : null;
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new RuntimeException(e);
            }

            // Any result that is not an UncaughtExceptionHandler is treated as having no
            // pre-handler.
            final Thread.UncaughtExceptionHandler preHandler =
                    handler instanceof Thread.UncaughtExceptionHandler
                    ? (Thread.UncaughtExceptionHandler) handler : null;

            if (preHandler != null) {
                preHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }

    private static Method findMethodGetUncaughtExceptionPreHandler() {
        try {
            final Method method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
            final int modifiers = method.getModifiers();
            // Only a public static method is returned, and anything else yields null.
            return Modifier.isPublic(modifiers) && Modifier.isStatic(modifiers) ? method : null;
        } catch (Throwable ignored) {
        }
        // Any lookup failure yields null, and that null is cached, so the lookup is not tried
        // again.
        return null;
    }

}
