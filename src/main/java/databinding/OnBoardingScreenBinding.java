/*
 * Holds the onboarding screen's views as passed to the constructor, with getRoot returning the top
 * layout. Nothing is looked up or checked here, so a null argument stays null.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding of on_boarding_screen.xml; DispatchFactory kind 16 inflates the layout and builds it.
 */
public final class OnBoardingScreenBinding {
    public final ConstraintLayout root;
    /** One dot per onboarding page. */
    public final LinearLayout dotsLayout;
    /**
     * nextButton is an ImageView while skipButton is a TextView, so swapping them in the
     * constructor call is a compile error rather than a silent mix-up.
     */
    public final ImageView nextButton;
    public final TextView skipButton;
    public final ViewPager2 viewPager;

    public OnBoardingScreenBinding(ConstraintLayout root, LinearLayout dotsLayout, ImageView nextButton,
                                   TextView skipButton, ViewPager2 viewPager) {
        this.root = root;
        this.dotsLayout = dotsLayout;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
