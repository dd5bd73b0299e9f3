package pager

import androidx.viewpager2.widget.ViewPager2
import com.example.teleprompter.ui.fragments.splashandonboardings.onboarding.OnBoardingScreenFragment

/**
 * Page listener of the onboarding pager: the selected page's dot gets the focus. kind names the
 * owner's use of it (2 = the onboarding pager).
 */
class OnBoardingPageCallback(
    private val fragment: OnBoardingScreenFragment,
    private val kind: Int,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        fragment.updateIndicators(position)
    }
}
