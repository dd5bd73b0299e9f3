/*
 * Runs the write-or-edit screen's button clicks, with one listener per button picked by an integer
 * code. Codes 0 to 2 clear, copy and paste the editText content, and each logs its analytics event
 * only once its action has gone through. Code 3 stores the text as currentName and shows an
 * interstitial with WriteOrEditScriptFunction code 4 as the follow-up, which navigates to the
 * video screen. Any other code opens the view model's progress dialog with WriteScriptCallback
 * code 0.
 */
package app.ui.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import utils.AppUtils
import ads.AdManager
import com.example.zalvalix.ui.activity.MainActivity
import com.example.zalvalix.ui.fragments.WriteOrEditScriptFragment

/**
 * The action code is the only state; each button gets its own instance with its own code.
 */
class WriteOrEditScriptClickListener(
    private val fragment: WriteOrEditScriptFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                if (!fragment.binding.editText.text.toString().isBlank()) {
                    // The clear event is logged only when there was text to clear.
                    AppUtils.trackEvent("write_script_clear_btn")
                    fragment.binding.editText.text?.clear()
                } else {
                    AppUtils.showToast(fragment.attachedContext!!, "Nothing to clear")
                }
            }
            1 -> {
                val clipboard = ContextCompat.getSystemService(
                    fragment.attachedContext!!,
                    ClipboardManager::class.java
                ) as ClipboardManager
                val text = fragment.binding.editText.text.toString()
                if (!text.isBlank()) {
                    try {
                        val clip = ClipData.newPlainText("Copied Text", text)
                        clipboard.setPrimaryClip(clip)
                        AppUtils.showToast(fragment.attachedContext!!, "Text copied to clipboard")
                        // The copy event follows the copy inside the try, so it is skipped when
                        // setPrimaryClip throws.
                        AppUtils.trackEvent("write_script_copy_btn")
                    } catch (e: Exception) {
                        AppUtils.showToast(fragment.attachedContext!!, "Text is too large to copy to clipboard")
                    }
                } else {
                    AppUtils.showToast(fragment.attachedContext!!, "Nothing to copy")
                }
            }
            2 -> {
                val clipboard = ContextCompat.getSystemService(
                    fragment.attachedContext!!,
                    ClipboardManager::class.java
                ) as ClipboardManager
                if (clipboard.hasPrimaryClip() && clipboard.primaryClip!!.itemCount > 0) {
                    val item: ClipData.Item = clipboard.primaryClip!!.getItemAt(0)
                    if (item.text != null) {
                        val pasteText = item.text.toString()
                        val cursorPosition = fragment.binding.editText.selectionStart
                        val currentTextLength = fragment.binding.editText.length()
                        // Room left is the limit minus the current length: a limit of 500 with 490
                        // characters typed leaves 10, so a 25-character clip pastes its first 10.
                        val remainingChars = fragment.characterLimit - currentTextLength

                        if (pasteText.length > remainingChars) {
                            val truncatedText = pasteText.substring(0, remainingChars)
                            val newText = fragment.binding.editText.text?.let {
                                StringBuilder(it).insert(cursorPosition, truncatedText).toString()
                            }
                            fragment.binding.editText.requestFocus()
                            fragment.binding.editText.setText(newText)
                            // The cursor is placed right after the truncated insert; a truncated
                            // paste logs no paste event.
                            fragment.binding.editText.setSelection(cursorPosition + truncatedText.length)
                        } else {
                            val newText = fragment.binding.editText.text?.let {
                                StringBuilder(it).insert(cursorPosition, pasteText).toString()
                            }
                            fragment.binding.editText.requestFocus()
                            fragment.binding.editText.setText(newText)
                            fragment.binding.editText.setSelection(cursorPosition + pasteText.length)
                            // Only a paste that fits in full is logged.
                            AppUtils.trackEvent("write_script_paste_btn")
                        }
                    } else {
                        Toast.makeText(fragment.attachedContext, "No text for paste", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
            3 -> {
                AppUtils.trackEvent("done_write_script")
                if (!fragment.binding.editText.text.toString().isBlank()) {
                    // isEditing and currentName are set before the ad, so they hold even when the
                    // interstitial call throws.
                    fragment.viewModel.isEditing = false
                    fragment.viewModel.currentName = fragment.binding.editText.text.toString()
                    try {
                        AppUtils.trackEvent("write_script_done_btn")
                        // The cast to MainActivity and the ad call both sit inside the try; any
                        // exception is only logged and the screen stays.
                        AdManager.showInterstitial(
                            fragment.activity as MainActivity,
                            WriteOrEditScriptFunction(fragment, 4)
                        )
                    } catch (e: Exception) {
                        Log.d("TAG299", e.message + ": ")
                    }
                } else if (fragment.binding.editText.text.toString()
                        .isBlank()
                ) fragment.binding.editText.error = "Enter any text"
            }
            else -> {
                AppUtils.trackEvent("report_ai_btn")
                // The report flow goes through the progress dialog, with WriteScriptCallback code
                // 0 as its callback.
                fragment.viewModel.showProgressDialog(fragment.requireActivity(), WriteScriptCallback(fragment, 0))
            }
        }


    }
}
