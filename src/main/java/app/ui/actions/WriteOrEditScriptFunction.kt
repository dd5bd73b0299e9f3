/*
 * Bundles the write-or-edit fragment's deferred actions into one Function0 keyed by an integer
 * code, so dialogs, ads and report callbacks can take a plain callable. Code 0 returns a fresh
 * view binding, and every other code returns Unit. The codes chain together: 3 shows the
 * unsaved-changes dialog with code 2 as its callback, 2 shows an interstitial followed by code 1,
 * which pops the back stack, and the default code shows an interstitial followed by code 8, which
 * also pops. Codes 6 and 7 close the progress dialog after a report succeeds or fails.
 */
package app.ui.actions

import android.view.View
import ads.AdManager
import navigation.NavigationHelper
import utils.AppUtils
import com.example.teleprompter.R
import com.example.zalvalix.ui.activity.MainActivity
import com.example.zalvalix.ui.fragments.WriteOrEditScriptFragment
import databinding.WriteOrEditScriptBinding

class WriteOrEditScriptFunction(
    private val fragment: WriteOrEditScriptFragment,
    private val action: Int
) : Function0<Any> {
    override fun invoke(): Any {
        when (action) {
            0 -> {
                // Inflates the fragment's view binding
                return WriteOrEditScriptBinding.inflate(fragment.layoutInflater)
            }
            1 -> {
                NavigationHelper.findNavController(fragment).popBackStack()
            }
            2 -> {
                AdManager.showInterstitial(fragment.activity as MainActivity, WriteOrEditScriptFunction(fragment, 1))

            }
            3 -> {
                AppUtils.trackEvent("back_write_script")
                // requireView throws if the fragment has no view at this point.
                AppUtils.hideKeyboard(fragment.requireView())
                // isEditingSavedScript is cleared before the dialog opens, whatever the user then chooses.
                fragment.viewModel.isEditingSavedScript=false
                fragment.viewModel.showInfoDialog(
                    fragment.requireActivity(),
                    WriteOrEditScriptFunction(fragment, 2), ScriptActionLambda.ACTION_8, "Warning! \n Changes Unsaved",
                    "Your progress will be discard permanently\nstill want to continue?",
                    2131558434
                )
            }
            4 -> {
                NavigationHelper.findNavController(fragment).navigate(R.id.action_writeAndEdittoVideo)
            }
            5 -> {
                AppUtils.trackEvent("try_ai_write_script")
                AppUtils.trackEvent("write_script_try_ai_btn")
                NavigationHelper.findNavController(fragment)
                    .navigate(R.id.action_writeOrEditScriptFragment_to_requestToReport)
            }
            6 -> {
                fragment.viewModel.progressDialog?.dismiss()
                AppUtils.showStatusToast(fragment.attachedContext!!,"Report Submitted Successfully")
                // Only success hides the report layout; on failure it stays visible.
                fragment.binding.reportLayout.visibility = View.GONE

            }
            7 -> {
                fragment.viewModel.progressDialog?.dismiss()
                AppUtils.showStatusToast(fragment.attachedContext!!,"Something went wrong")
            }
            8 -> {
                NavigationHelper.findNavController(fragment).popBackStack()
            }
            else -> {
                AdManager.showInterstitial(fragment.activity as MainActivity, WriteOrEditScriptFunction(fragment, 8))
            }

        }
        return Unit
    }
}
