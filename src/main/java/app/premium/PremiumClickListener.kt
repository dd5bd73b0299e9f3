/*
 * Handles taps on the premium screen. One listener class serves several buttons, and the action
 * code given to the constructor picks the branch, so each button needs its own instance. Every
 * branch logs an analytics event first. Code 0 leaves the screen, code 1 restores purchases
 * through the billing manager, codes 2 and 3 open web pages, and any other code buys the
 * fragment's productId.
 */
package app.premium

import ads.AdManager
import android.view.View
import app.callback.MultiCallback
import com.example.zalvalix.ui.activity.MainActivity
import com.example.zalvalix.ui.fragments.premium.PremiumFragment
import navigation.NavigationHelper
import utils.AppUtils

class PremiumClickListener(private val fragment: PremiumFragment,private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                AppUtils.logEvent("premium_close")
                // When the screen was opened from SplashFragment, closing shows an interstitial
                // instead of popping the back stack.
                if (AppUtils.previousDestination(fragment) == "SplashFragment") {
                    AppUtils.logEvent("splash_premium_cross")
                    AdManager.showInterstitial(fragment.activity as MainActivity,PremiumBindingInflater(fragment, 1))
                } else {
                    NavigationHelper.getNavController(fragment).popBackStack()
                }
            }
            1 -> {
                AppUtils.logEvent("premium_restore")
                // The fragment must be attached here, because context!! throws when the context is
                // null.
                BillingManager.connect(fragment.context!!, true)
            }
            2 -> {
                AppUtils.logEvent("premium_privacy")
                AppUtils.openUrl(fragment, "https://app-site.example/zalvalix-privacy-policy/")
            }
            3 -> {
                AppUtils.logEvent("premium_terms")
                AppUtils.openUrl(fragment, "https://app-site.example/term-of-use/")
            }
            else -> {
                AppUtils.logEvent("premium_continue")
                // Every code above 3 reaches this branch, so an unexpected action code starts a
                // purchase instead of doing nothing.
                BillingManager.purchaseProduct(fragment.requireActivity(), fragment.productId, MultiCallback(fragment, 2))
            }
        }
    }
}
