package clicks

import android.view.View
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.example.teleprompter.R
import com.example.teleprompter.ui.fragments.splashandonboardings.onboarding.OnBoardingScreenFragment
import storage.PreferenceStore

/**
 * Buttons of the onboarding screen. kind 0 is Skip: onboarding ends at once. kind 1 is Next: the
 * pager moves one page on, and on the last page onboarding ends. Ending it stores
 * onboarding_completed, so later starts go straight home, and opens home in place of onboarding.
 */
class OnBoardingClickListener(
    private val fragment: OnBoardingScreenFragment,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val pager = fragment.getBinding().viewPager
        val pageCount = pager.adapter?.itemCount ?: 0
        if (kind == 1 && pager.currentItem < pageCount - 1) {
            pager.currentItem = pager.currentItem + 1
            return
        }
        PreferenceStore.prefs.putBoolean("onboarding_completed", true)
        val options = NavOptions.Builder().setPopUpTo(R.id.onBoardingScreenFragment, true).build()
        NavHostFragment.findNavController(fragment).navigate(R.id.mainFragment, null, options)
    }
}
