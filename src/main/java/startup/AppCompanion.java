package startup;

import com.example.zalvalix.app.MyApplication;

/**
 * MyApplication's companion: the running application, reachable from code without a context.
 */
public final class AppCompanion {
    /** The application instance, set at the start of MyApplication.onCreate. */
    public static MyApplication getInstance() {
        MyApplication application = MyApplication.instance;
        if (application == null) {
            throw new IllegalStateException("MyApplication has not been created yet");
        }
        return application;
    }

    /** Same as getInstance(). */
    public static MyApplication getApplication() {
        return getInstance();
    }
}
