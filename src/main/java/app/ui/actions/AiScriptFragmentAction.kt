/*
 * Carries out the AI script screen's actions as a no-argument function, so one class can be handed
 * to code that expects a callback. The caseIndex fixed at construction picks the arm: 0 builds the
 * view binding, 1 to 3 leave the screen, and any other index runs script generation. Back
 * navigation shows an interstitial with a new instance of this class as the follow-up. Generation
 * hands on to AiScriptFragmentCallback index 0 after an internet check, so the arms reach one
 * another by index.
 */
package app.ui.actions

import ads.AdManager
import com.example.zalvalix.ui.activity.MainActivity
import com.example.zalvalix.ui.fragments.AiScriptFragment
import databinding.AiScriptFragmentBinding
import navigation.NavigationHelper
import app.lambdas.StringUtils
import utils.AppUtils

/**
 * The return type is Any because arm 0 yields a binding while every other arm yields Unit.
 */
class AiScriptFragmentAction(
    private val fragment: AiScriptFragment,
    private val caseIndex: Int
) : Function0<Any> {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                val inflater = fragment.layoutInflater

                // The root is inflated with no parent and left unattached; the binding bound to it
                // is this arm's value.
                val root = inflater.inflate(2131558474, null, false)
                AiScriptFragmentBinding.bind(root)

            }
            // Arm 1 is the follow-up that arm 2 gives the interstitial; any exception from
            // navigation is printed and swallowed, so the arm still yields Unit.
            1 -> {
                try {
                    val navController =
                        NavigationHelper.navController(fragment)

                    navController.navigateUp()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                Unit
            }
            2 -> {
                AppUtils.logEvent("ai_script_back")

                val view = fragment.requireView()
                AppUtils.hideKeyboard(view)

                // requireView throws when the fragment has no view, so this arm must run while the
                // view exists.
                AdManager.showInterstitial(
                    fragment.activity as MainActivity,
                    AiScriptFragmentAction(fragment, 1)
                )
                Unit
            }
            // Same as arm 1 but without the try, so a navigation exception reaches the caller;
            // AiScriptFragmentCallback arm 1 passes this index.
            3 -> {
                val navController =
                    NavigationHelper.navController(fragment)

                navController.navigateUp()
                Unit
            }
            else -> {
                // Any index outside 0–3, negatives included, lands here and runs generation.
                AppUtils.logEvent("gen_ai_btn")

                fragment.topic = fragment.binding.topicInput.text.toString()
                fragment.description = fragment.binding.scriptInput.text.toString()
                // The prompt is rebuilt before validation, so blank input still overwrites it.
                // selectedLimit is given to the model as a character count.
                fragment.viewModel.draftText =
                    "Write a script for a video zalvalix about ${fragment.topic}. The script should be engaging, informative and suitable for a ${fragment.description} and keep the tone ${fragment.tone}. the length of the script should be ${fragment.selectedLimit}" + " characters. the language of the script should be the one in which the topic is given."
                // Both fields must be non-blank to go on; attachedContext!! throws if the fragment
                // is detached at that point.
                if (!StringUtils.isBlank(fragment.binding.topicInput.text.toString()) && !StringUtils.isBlank(
                        fragment.binding.scriptInput.text.toString()
                    )
                ) {


                    AppUtils.checkInternet(
                        fragment.attachedContext!!,
                        AiScriptFragmentCallback(fragment, 0)
                    )
                } else {
                    // Each blank field gets its own error, so with both empty both are flagged at
                    // once.
                    if (StringUtils.isBlank(fragment.binding.topicInput.text.toString())) {
                        fragment.binding.topicInput.setError("Enter any topic")
                        fragment.binding.topicLayout.endIconDrawable = null
                    }
                    if (StringUtils.isBlank(fragment.binding.scriptInput.text.toString())) {
                        fragment.binding.scriptInput.setError("Enter any description")
                    }
                }
                Unit
            }
        }
    }
}
