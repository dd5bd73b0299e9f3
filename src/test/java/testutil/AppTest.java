package testutil;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.callbacks.Defaults;

import com.example.teleprompter.R;
import com.example.zalvalix.ui.activity.MainActivity;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import standin.StandInServer;
import storage.PreferenceStore;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does (MyApplication from the manifest, then MainActivity), with the
 * stand-in server on this machine answering the app's HTTP calls.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StandInServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void pointAppAtStandIn() throws IOException {
        if (server == null) {
            server = new StandInServer().start(0).pointAppHere();
        }
        server.received.clear();
        Defaults.BASE_URL = server.baseUrl();
        Defaults.PROBE_HOST = server.host();
        Defaults.PROBE_PORT = server.port();
        Defaults.TRANSCRIPTION_URL = "http://" + server.host() + ":" + server.port();
        // an online device: Robolectric's default network lacks the INTERNET capability
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        // each test has a new application and new preference files; the one holder (kept across
        // tests by BillingManager's final fields) is pointed at this application's file
        repoint(PreferenceStore.init(RuntimeEnvironment.getApplication()));
    }

    private static void repoint(PreferenceStore holder) {
        PreferenceStore fresh = new PreferenceStore(RuntimeEnvironment.getApplication());
        try {
            for (String name : new String[] {"shared", "editor", "editorRef"}) {
                java.lang.reflect.Field field = PreferenceStore.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(holder, field.get(fresh));
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Marks onboarding as done, so the start goes to home (call before start()). */
    protected void onboardingDone() {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(PreferenceStore.FILE_NAME, 0).edit()
                .putBoolean("onboarding_completed", true).commit();
    }

    protected MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle(3000);
        return activity;
    }

    /** Runs the main looper for the given time (delayed posts and the click debouncer included). */
    protected void idle(long millis) {
        for (long done = 0; done < millis; done += 100) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            ShadowLooper.idleMainLooper();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds (work on background threads included). */
    protected void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(100);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected NavController nav() {
        return activity.getNavController();
    }

    /** The screen the navigation host shows now. */
    protected Fragment screen() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @After
    public void stopApp() {
        // the billing stand-in's store outlives the test: the next one starts unpaid again
        PlayStore.reset();
        // the script screen keeps its text in statics that live as long as the process
        Defaults.hasSavedScript = false;
        Defaults.savedScript = Defaults.typedScript = "";
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (GlobalContext.INSTANCE.getOrNull() != null) {
            GlobalContext.INSTANCE.stopKoin();
        }
        // the next application starts with this holder before it is pointed at its own file
        if (PreferenceStore.prefs != null) {
            PreferenceStore.prefs.edit().clear().commit();
        }
    }
}
