/*
 * Handles taps on the free-trial premium screen, with the action code given at construction
 * choosing what the button does. It follows the plain premium listener, but the codes are ordered
 * differently. Here 1 buys the trial plan, 2 restores purchases, 3 opens the privacy page and any
 * other code opens the terms page. Purchase and restore are only attempted while a network is
 * available, and otherwise a short toast is shown.
 */
package app.premium

import ads.AdManager
import android.view.View
import android.widget.Toast
import app.callback.MultiCallback
import com.example.zalvalix.ui.activity.MainActivity
import com.example.teleprompter.ui.fragments.premium.PremiumFreeTrialFragment
import navigation.NavigationHelper
import utils.AppUtils

class PremiumTrialClickListener(private val fragment: PremiumFreeTrialFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                AppUtils.logEvent("premium_trial_cross")
                // When the screen was opened from SplashFragment, closing shows an interstitial
                // instead of popping the back stack.
                if (AppUtils.previousDestination(fragment) == "SplashFragment") {
                    AppUtils.logEvent("premium_trial_splash_cross")
                    AdManager.showInterstitial(fragment.activity as MainActivity,FreeTrialBindingInflater(fragment, 1))
                } else {
                    NavigationHelper.getNavController(fragment).popBackStack()
                }
            }
            1 -> {
                AppUtils.logEvent("premium_trial_cont_clk")
                if(AppUtils.isNetworkAvailable(fragment.context!!)) {
                    // This buys trialPlanId rather than productId, and it passes MultiCallback
                    // code 3 where the plain premium screen passes 2.
                    BillingManager.purchaseProduct(
                        fragment.requireActivity(),
                        fragment.trialPlanId,
                        MultiCallback(fragment, 3)
                    )
                }else{
                    Toast.makeText(fragment.context,"No Internet Connection",Toast.LENGTH_SHORT).show()
                }

            }
            2 -> {
                AppUtils.logEvent("restore")
                if(AppUtils.isNetworkAvailable(fragment.context!!)) {
                    BillingManager.connect(fragment.context!!, true)
                }else{
                    AppUtils.showToast(fragment.context!!,"No Internet Connection")
                }
            }
            3 -> {
                AppUtils.logEvent("premium_trial_privacy")
                AppUtils.openUrl(fragment, "https://app-site.example/zalvalix-privacy-policy/")
            }
            else -> {
                // Every code outside 0 to 3 lands here, including codes meant for the plain
                // premium listener's continue button.
                AppUtils.logEvent("premium_trial_terms")
                AppUtils.openUrl(fragment, "https://app-site.example/term-of-use/")
            }
        }
    }
}
