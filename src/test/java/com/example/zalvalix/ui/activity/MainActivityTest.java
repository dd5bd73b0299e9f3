/*
 * Starts the app the way the manifest does. It checks the application class, that the activity is
 * resumed, that the drawer layout exists, that the navigation graph starts at the splash screen,
 * and that dependency injection can supply the view model.
 */
package com.example.zalvalix.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.Lifecycle;

import com.example.teleprompter.R;
import com.example.zalvalix.app.MyApplication;

import org.junit.Test;
import org.koin.core.context.GlobalContext;

import app.zalvalix.viewmodel.ZalvalixViewModel;
import testutil.AppTest;

public class MainActivityTest extends AppTest {
    @Test
    public void appStartsIntoTheDrawerActivityWithSplashFirst() {
        MainActivity activity = start();
        assertTrue(activity.getApplication() instanceof MyApplication);
        // At least RESUMED means start() has run the activity through its whole startup sequence.
        assertTrue(activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        assertNotNull(activity.findViewById(R.id.drawerLayout));
        // This checks the graph's start destination, not the screen currently shown.
        assertEquals(R.id.splashFragment, nav().getGraph().getStartDestinationId());
        // Koin was started by MyApplication with the app's modules
        assertNotNull(GlobalContext.INSTANCE.get().get(kotlin.jvm.JvmClassMappingKt.getKotlinClass(ZalvalixViewModel.class), null, null));
    }
}
