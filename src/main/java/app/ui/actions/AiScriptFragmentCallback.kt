package app.ui.actions

import android.os.Handler
import android.os.Looper
import android.view.View
import ads.AdManager
import com.example.teleprompter.ui.activity.MainActivity
import com.example.teleprompter.ui.fragments.AiScriptFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import utils.AppUtils

/**
 * caseIndex picks the behavior, and p1 is cast per case, so an argument of the wrong type throws
 * ClassCastException.
 */
class AiScriptFragmentCallback(
    private val fragment: AiScriptFragment,
    private val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 ->{
                // p1 is the connectivity result passed in by checkInternet.
                if (p1 as Boolean) {

                    NavigationHelper.navController(fragment)
                        .navigate(2131362218)
                } else {
                    AppUtils.showToast(fragment.attachedContext!!,"No Internet")
                }
            }
            1 -> {
                AppUtils.logEvent("ai_script_back")

                val view = fragment.requireView()
                AppUtils.hideKeyboard(view)

                // Mirrors action case 2, but the follow-up is case 3, whose navigation errors are
                // not caught.
                AdManager.showInterstitial(
                    fragment.activity as MainActivity,
                    AiScriptFragmentAction(fragment, 3)
                )
                Unit
            }
            2 -> {

                // Whatever the error, the fragment's AI script is re-attached on the main thread.
                val e = p1 as Throwable
                CoroutineScope(Dispatchers.Main).launch {
                   attachAiScript(fragment)
                }
            }
            3 -> {
                // GONE rather than INVISIBLE, so an absent banner takes no layout space.
                if (p1 as Boolean) {
                    AdManager.showBanner(
                        fragment.requireActivity(),
                        fragment.attachedContext!!,
                        fragment.binding.bannerContainer
                    )
                } else {
                    fragment.binding.bannerContainer.visibility= View.GONE
                }

            }
            else -> {
                // Only a false result posts work to the main thread, and true does nothing.
                if (!(p1 as Boolean)){
                    Handler(Looper.getMainLooper()).post(androidx.activity.m_2(fragment, 4))
                }

            }
        }
        return Unit
    }
}
