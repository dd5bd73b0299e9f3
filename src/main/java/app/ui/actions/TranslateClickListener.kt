/*
 * One click listener serves several TranslateFragment controls, and the constructor's action
 * number picks the behavior: 0 opens the source spinner, 1 opens the target spinner only when
 * there is input, 2 swaps the spinner selections, 3 copies the input to the clipboard, and any
 * other value stores the input in the view model and shows an interstitial.
 */
package app.ui.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import ads.AdManager
import com.example.zalvalix.ui.activity.MainActivity
import com.example.teleprompter.ui.fragments.TranslateFragment
import utils.AppUtils

class TranslateClickListener (
    private val fragment: TranslateFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.binding.sourceSpinner.performClick()
            }

            1 -> {

                // isNullOrBlank treats whitespace-only input as empty, so a field holding only
                // spaces shows the toast instead of opening the target list.
                if (fragment.binding.inputText.text.isNullOrBlank()) {
                    AppUtils.showToast(fragment.context!!, "Please Enter Any Content")
                } else {
                    fragment.binding.targetSpinner.performClick()
                }
            }

            2 -> {

                val sourceLangIndex = fragment.binding.sourceSpinner.selectedItemPosition
                val targetLangIndex = fragment.binding.targetSpinner.selectedItemPosition
                // Swap example: source at position 2 and target at 5 become source 5 and target 2;
                // equal positions are rejected because the swap would change nothing.
                if (sourceLangIndex == targetLangIndex) {
                    AppUtils.showToast(fragment.context!!, "Both Languages are same")
                } else {

                    fragment.binding.sourceSpinner.setSelection(targetLangIndex)
                    fragment.binding.targetSpinner.setSelection(sourceLangIndex)

                }
            }

            3 -> {

                val clipboard = ContextCompat.getSystemService(
                    fragment.context!!,
                    ClipboardManager::class.java
                ) as ClipboardManager

                val text: String = fragment.binding.inputText.text.toString()
                // Empty or whitespace-only text skips the clipboard and shows the nothing-to-copy
                // toast instead.
                if (!text.isBlank()) {
                    // Any exception from building or setting the clip is shown with the too-large
                    // message, whatever its cause.
                    try {
                        val clip = ClipData.newPlainText("Copied Text", text)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(
                            fragment.context!!, "Text copied to clipboard",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: java.lang.Exception) {
                        Toast.makeText(
                            fragment.context, "Text is too large to copy to clipboard",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        fragment.context, "Nothing to copy",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

            else -> {
                // v!! throws if onClick is called with a null view; the keyboard is hidden before
                // the input text is read.
                AppUtils.hideKeyboard(v!!)
                fragment.viewModel.currentName = ""
                fragment.viewModel.currentName = fragment.binding.inputText.text.toString()
                Log.d(
                    "TAG1234",
                    "Translate Fragmenttranslated text: == ${fragment.viewModel.currentName} "
                )

                // AdManager receives TranslateFragmentLambda with action 1, whose invoke navigates
                // up from the fragment.
                AdManager.showInterstitial(
                    fragment.activity as MainActivity,
                    TranslateFragmentLambda(fragment, 1)
                )

            }
        }
    }
}
