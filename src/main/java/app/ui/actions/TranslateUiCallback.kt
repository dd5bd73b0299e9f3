/*
 * Callbacks for the translate screen, chosen by kind, each taking one untyped argument. Kind 0 is
 * a translate toggle: while the repository job is active it cancels it, and otherwise it shows an
 * interstitial through AdManager with a TranslateFragmentLambda callback. Kind 1 wires both
 * language spinners to the shared adapter and their event listeners. Kind 2 shows or hides the
 * banner, and any other kind reports a lost connection.
 */
package app.ui.actions

import android.os.Handler
import android.os.Looper
import android.view.View
import ads.AdManager
import app.callbacks.TargetLanguageSpinnerListener
import app.listeners.LanguageSpinnerListener
import com.example.zalvalix.ui.activity.MainActivity
import utils.AppUtils
import com.example.teleprompter.ui.fragments.TranslateFragment

class TranslateUiCallback(
    private val fragment: TranslateFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val repo = fragment.viewModel.repository
                // Comparing with true counts a null job as inactive, so the first press goes to
                // the ad path.
                if (repo.job?.isActive == true) {
                    fragment.viewModel.cancelJob()
                } else {
                    var activity = fragment.activity as MainActivity
                    AdManager.showInterstitial(
                        activity,
                        TranslateFragmentLambda(fragment, 2)
                    )
                }
                return Unit
            }
            1 -> {
                var binding = fragment.binding
                binding.spinnerLanguageSource.setAdapter(fragment.languageAdapter)
                binding.spinnerLanguageTarget.setAdapter(fragment.languageAdapter)
                // The source spinner starts on item 0 and the target on item 1, so with at least
                // two languages in the adapter they open on different languages.
                binding.spinnerLanguageSource.setSelection(0)
                binding.spinnerLanguageTarget.setSelection(1)
                binding.spinnerLanguageSource.setSpinnerEventsListener(LanguageSpinnerListener(fragment))
                binding.spinnerLanguageTarget.setSpinnerEventsListener(TargetLanguageSpinnerListener(fragment, 14))
                return Unit
            }
            2 -> {
                // Here and in the last branch, p1 must be a Boolean; any other argument throws
                // ClassCastException.
                var showAd = p1 as Boolean
                if (showAd) {
                    var activity = fragment.requireActivity()
                    AdManager.showBanner(activity, fragment.context!!, fragment.binding.bannerContainer)
                } else {
                    // GONE keeps the banner from taking layout space when no ad is shown.
                    fragment.binding.bannerContainer.setVisibility(View.GONE)
                }
                return Unit
            }
            else -> {
                var connected = p1 as Boolean
                // A lost connection (p1 false) posts a "No Internet" message to the main looper.
                if (!connected) {
                    var handler = Handler(Looper.getMainLooper())
                    handler.post { fragment.context?.let { AppUtils.showToast(it, "No Internet") } }
                }
                return Unit
            }
        }
    }
}
