/*
 * Handles results for the AI script screen as a one-argument function, with caseIndex choosing the
 * arm at construction. Arms 0 and 3 and the default arm read the argument as a Boolean
 * connectivity result: go on or show a toast, show a banner or hide its container, and show a
 * toast when the connection is lost. Arm 1 runs the back flow with AiScriptFragmentAction index 3
 * as the ad follow-up. Arm 2 re-attaches the tone adapter on the main dispatcher.
 */
package app.ui.actions

import android.os.Handler
import android.os.Looper
import android.view.View
import ads.AdManager
import com.example.zalvalix.ui.activity.MainActivity
import com.example.zalvalix.ui.fragments.AiScriptFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.NavigationHelper
import utils.AppUtils

class AiScriptFragmentCallback(
    private val fragment: AiScriptFragment,
    private val caseIndex: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 ->{
                // The cast throws when p1 is null or not a Boolean.
                if (p1 as Boolean) {

                    // Reached from the generate arm of AiScriptFragmentAction once both inputs are
                    // filled and the check reports true.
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

                // Unlike AiScriptFragmentAction arm 2, the follow-up here is index 3, whose
                // navigation is not wrapped in a try.
                AdManager.showInterstitial(
                    fragment.activity as MainActivity,
                    AiScriptFragmentAction(fragment, 3)
                )
                Unit
            }
            2 -> {

                // Whatever the error, the fragment's AI script is re-attached on the main thread.
                // A job that completes normally hands over null.
                CoroutineScope(Dispatchers.Main).launch {
                   attachToneAdapter(fragment)
                }
            }
            3 -> {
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
                // Only a false result acts. The post lets a caller on any thread reach the UI, and
                // the safe call skips the toast if the fragment has detached by the time it runs.
                if (!(p1 as Boolean)){
                    // On the main thread the screen tells that the connection is gone.
                    Handler(Looper.getMainLooper()).post {
                        fragment.attachedContext?.let { AppUtils.showToast(it, "No Internet") }
                    }
                }

            }
        }
    }
}

/**
 * Puts the tone adapter that AiScriptAdapterCoroutine built on the dropdown; the view must exist.
 */
fun attachToneAdapter(fragment: AiScriptFragment) {
    fragment.binding.toneDropdown.setAdapter(fragment.adapter)
}
