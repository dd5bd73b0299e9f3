/*
 * Checks that the splash screen waits out its delay and then navigates to onboarding exactly once,
 * even when the activity resumes again during the wait.
 */
package com.example.zalvalix.ui.fragments.splashandonboardings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.teleprompter.R;
import com.example.zalvalix.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import testutil.AppTest;

public class SplashFragmentTest extends AppTest {
    @Test
    public void splashWaitsItsDelayThenRoutesOnceEvenWhenResumedAgain() {
        // The activity is built here rather than with start(), because start() idles 3000 ms, past
        // the splash.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // After 1000 ms the delay is still running, so the splash still shows.
        idle(1000);
        assertTrue(screen() instanceof SplashFragment);
        // a second resume during the splash launches the routine again
        controller.pause().resume();
        // 3000 ms more is enough for both launches of the routine to run out.
        idle(3000);
        assertEquals(R.id.onBoardingScreenFragment, nav().getCurrentDestination().getId());
        // onboarding replaced the splash, once: nothing under it
        assertFalse(nav().popBackStack());
    }
}
