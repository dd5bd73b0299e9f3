/*
 * Acts as a no-argument callback for TranslateFragment in which the action number selects the
 * work: 0 inflates and returns the view binding, 1, 2 and 4 navigate up, 3 passes the input text
 * to AppUtils.confirm through a CallbackLambda when the languages differ, and any other value
 * handles back. Each branch except 0 returns Unit, so only action 0 yields a useful result.
 */
package app.ui.actions

import ads.AdManager
import com.example.zalvalix.ui.activity.MainActivity
import com.example.teleprompter.ui.fragments.TranslateFragment
import bindings.TranslateFragmentBinding
import navigation.NavigationHelper
import runtime.CallbackLambda
import utils.AppUtils

class TranslateFragmentLambda (
    private val fragment: TranslateFragment,
    private val action: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (action) {
            0 -> {
                return TranslateFragmentBinding.inflate(fragment.layoutInflater)
            }

            1, 2, 4 -> {
               NavigationHelper.findNavController(fragment).navigateUp()
            }

            3 -> {
                val inputText = fragment.binding.inputText.text.toString()
                val src = fragment.sourceLanguage?.code
                val trg = fragment.targetLanguage?.code

                // Compares language codes; two null languages count as equal and get the toast,
                // while one null and one set code count as different.
                if (src != trg) {
                    AppUtils.confirm(
                        fragment.context!!,
                        CallbackLambda(
                            2,
                            fragment,
                            inputText
                        )
                    )
                } else {
                    AppUtils.showToast(fragment.context!!, "Select different language")
                    return Unit
                }
            }

            else -> {
                AppUtils.hideKeyboard(fragment.requireView())
                val job = fragment.viewModel.repository.job
                // While a translation job is still active, back cancels it and no ad is shown.
                if (job?.isActive == true) {
                    fragment.viewModel.cancelJob()
                } else {
                    // shows an interstitial, then navigates back
                    AdManager.showInterstitial(
                        fragment.activity as MainActivity,
                        TranslateFragmentLambda(fragment, 4)
                    )
                }
            }
        }
        return Unit
    }
}
