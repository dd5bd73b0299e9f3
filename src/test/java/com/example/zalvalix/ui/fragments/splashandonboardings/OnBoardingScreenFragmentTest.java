/*
 * Drives the onboarding flow through a started app, using AppTest's start(), idle(), screen() and
 * nav(). On a first run the app lands on OnBoardingScreenFragment at page 0 with the
 * onboarding_completed preference unset. The first next tap only pages forward and moves the
 * focused dot. The second tap reaches home and sets the preference, so a later start in the same
 * application routes from the splash straight to main. Other tests check that skip also finishes
 * onboarding, and that returning from another tab reuses the same fragment with one dot per page.
 */
package com.example.zalvalix.ui.fragments.splashandonboardings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.example.teleprompter.R;
import com.example.teleprompter.ui.fragments.MainFragment;
import com.example.teleprompter.ui.fragments.splashandonboardings.onboarding.OnBoardingScreenFragment;

import org.junit.Test;

import storage.PreferenceStore;
import testutil.AppTest;

public class OnBoardingScreenFragmentTest extends AppTest {
    @Test
    public void firstRunShowsTwoPagesThenNextGoesHomeAndSecondStartSkipsOnboarding() {
        start();
        assertTrue(screen() instanceof OnBoardingScreenFragment);
        OnBoardingScreenFragment onBoarding = (OnBoardingScreenFragment) screen();
        // Paging starts at index 0, the first of the two pages.
        assertEquals(0, onBoarding.getBinding().viewPager.getCurrentItem());
        // The false default makes an absent key count as not completed, which is the first-run
        // state.
        assertFalse(PreferenceStore.prefs.getBoolean("onboarding_completed", false));

        onBoarding.getBinding().nextButton.performClick();
        // idle advances the shadow clock in 100 ms steps, so the page animation and the click
        // debouncer settle before anything is read.
        idle(500);
        assertEquals(1, onBoarding.getBinding().viewPager.getCurrentItem());
        // the second dot now has the focus
        assertEquals(focusedDot().getConstantState(), ((ImageView) onBoarding.getBinding().dotsLayout.getChildAt(1)).getDrawable().getConstantState());
        // Drawables are compared through getConstantState because each load gives a new Drawable
        // object, while loads of the same resource share their constant state.
        assertNotEquals(focusedDot().getConstantState(), ((ImageView) onBoarding.getBinding().dotsLayout.getChildAt(0)).getDrawable().getConstantState());
        // The first tap changes only the page and leaves the navigation destination as it was.
        assertEquals(R.id.onBoardingScreenFragment, nav().getCurrentDestination().getId());

        onBoarding.getBinding().nextButton.performClick();
        idle(500);
        // On the last page, next leaves onboarding instead of paging.
        assertEquals(R.id.mainFragment, nav().getCurrentDestination().getId());
        assertTrue(screen() instanceof MainFragment);
        assertTrue(PreferenceStore.prefs.getBoolean("onboarding_completed", false));

        // a second start of the app goes from the splash straight home
        controller.pause().stop().destroy();
        // A new activity in the same application reads the preference written above.
        start();
        assertEquals(R.id.mainFragment, nav().getCurrentDestination().getId());
        // Nothing sits under main: the splash was not kept on the back stack.
        assertFalse(nav().popBackStack());
    }

    @Test
    public void backFromAnotherScreenShowsOneDotPerPage() {
        start();
        OnBoardingScreenFragment onBoarding = (OnBoardingScreenFragment) screen();
        // Onboarding stays on the back stack while another tab is shown, so back can return to it.
        activity.getBinding().bottomNavigation.setSelectedItemId(R.id.previewScriptFragment);
        idle(500);
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle(500);
        // The same instance must come back, and it must show exactly two dots for the two pages,
        // not an extra set for the second display.
        assertTrue(screen() == onBoarding);
        assertEquals(2, onBoarding.getBinding().dotsLayout.getChildCount());
    }

    /**
     * Reference drawable of the focused indicator, compared against the dot views above.
     */
    private Drawable focusedDot() {
        return ContextCompat.getDrawable(activity, R.drawable.focused_dots);
    }

    @Test
    public void skipGoesHome() {
        start();
        ((OnBoardingScreenFragment) screen()).getBinding().skipButton.performClick();
        idle(500);
        // Skip goes home directly and marks onboarding completed, just as finishing the pages
        // does.
        assertEquals(R.id.mainFragment, nav().getCurrentDestination().getId());
        assertTrue(PreferenceStore.prefs.getBoolean("onboarding_completed", false));
    }
}
