package navigation;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.io.Closeable;

/**
 * Finds a fragment's NavController (the screens call it under several names), plus two small
 * helpers the screens share: the application context behind a context, and closing a stream
 * while keeping the first failure.
 */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController navController(Fragment fragment) {
        return findNavController(fragment);
    }

    public static NavController getNavController(Fragment fragment) {
        return findNavController(fragment);
    }

    public static NavController getController(Fragment fragment) {
        return findNavController(fragment);
    }

    public static NavController findController(Fragment fragment) {
        return findNavController(fragment);
    }

    public static NavController from(Fragment fragment) {
        return findNavController(fragment);
    }

    /** The application context behind context, or context itself when it has none. */
    public static Context unwrapContext(Context context) {
        Context base = context;
        while (base instanceof ContextWrapper && ((ContextWrapper) base).getBaseContext() != null
                && base.getApplicationContext() == null) {
            base = ((ContextWrapper) base).getBaseContext();
        }
        Context application = base.getApplicationContext();
        return application != null ? application : base;
    }

    /** Closes closeable; a failure while closing is added to cause when there is one. */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            try {
                closeable.close();
            } catch (java.io.IOException e) {
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
