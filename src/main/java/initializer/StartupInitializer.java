package initializer;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import app.startup.StartupTime;

/**
 * Last step of the application's start: records when the process started (wall clock, elapsed
 * real time and uptime, as Firebase's start-up provider does) for later reporting. Firebase itself
 * is not part of this build, so nothing else is started.
 */
public final class StartupInitializer {
    public static StartupTime startupTime;

    private StartupInitializer() {
    }

    public static synchronized StartupTime initialize(Context context) {
        if (startupTime == null) {
            startupTime = new StartupTime(System.currentTimeMillis(), SystemClock.elapsedRealtime(),
                    SystemClock.uptimeMillis());
            Log.d("StartupInitializer", context.getPackageName() + " started: " + startupTime);
        }
        return startupTime;
    }
}
