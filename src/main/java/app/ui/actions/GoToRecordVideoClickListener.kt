/*
 * Runs the record-video screen's button clicks, with one listener instance per button chosen by an
 * integer code fixed at construction; each instance reads and edits the fragment's editText and
 * view model. Codes 0 to 2 clear, copy and paste text. Codes 3 and 5 open dialogs whose results go
 * to GoToRecordVideoLambda, and code 4 stores the text as currentName and navigates on. Any other
 * code saves the text as a script, by updating the script being edited or inserting a new one,
 * then pops back to the write-or-get-script destination and resets the editing flags.
 */
package app.ui.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import utils.AppUtils
import com.example.teleprompter.R
import com.example.teleprompter.mvvm.model.scriptsaved.Script
import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment

/**
 * Click Listener for GoToRecordVideoFragment
 * Handles clear, copy, paste, regenerate, record video, AI report, and save script actions
 */
class GoToRecordVideoClickListener(
    private val fragment: GoToRecordVideoFragment,
    private val action: Int
) : View.OnClickListener {
    
    /**
     * The clicked view is used only in the save branch, which needs it non-null to hide the
     * keyboard.
     */
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // isBlank treats whitespace-only text as empty, so text of only spaces is not
                // cleared and the toast is shown instead.
                if (!fragment.binding.editText.text.toString().isBlank()) {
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
                    // Any exception from setPrimaryClip lands here and shows the same too-large
                    // message, whatever its cause.
                    try {
                        val clipData = ClipData.newPlainText("Copied Text", text)
                        clipboard.setPrimaryClip(clipData)
                        AppUtils.showToast(fragment.attachedContext!!, "Text copied to clipboard")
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
                // Only the first clip item is read; an empty or missing clipboard does nothing and
                // shows no toast.
                if (clipboard.hasPrimaryClip() && clipboard.primaryClip!!.itemCount > 0) {
                    val item: ClipData.Item = clipboard.primaryClip!!.getItemAt(0)
                    // A clip item holding only a URI or an intent has null text, which leads to
                    // the no-text toast.
                    if (item.text != null) {
                        val pasteText = item.text.toString()
                        // The paste goes in at selectionStart; if a range is selected, the
                        // selected text is kept and the paste is inserted before it.
                        val cursorPosition = fragment.binding.editText.selectionStart
                        val currentTextLength = fragment.binding.editText.length()
                        // The limit is characterLimit, compared with a character count.
                        // Example: characterLimit 300 and 280 characters typed leave room for 20
                        // pasted characters.
                        val remainingChars = fragment.characterLimit - currentTextLength

                        // A clip longer than the room left is cut to fit: with 20 characters of
                        // room, a 50-character clip inserts only its first 20.
                        if (pasteText.length > remainingChars) {
                            val truncatedText = pasteText.substring(0, remainingChars)
                            // The whole text is rebuilt and set again, and the cursor then moves
                            // to just after the inserted part: cursor 10 plus 20 inserted
                            // characters gives selection 30.
                            val newText = fragment.binding.editText.text?.let {
                                StringBuilder(it).insert(cursorPosition, truncatedText).toString()
                            }
                            fragment.binding.editText.requestFocus()
                            fragment.binding.editText.setText(newText)
                            fragment.binding.editText.setSelection(cursorPosition + truncatedText.length)
                        } else {
                            val newText = fragment.binding.editText.text?.let {
                                StringBuilder(it).insert(cursorPosition, pasteText).toString()
                            }
                            fragment.binding.editText.requestFocus()
                            fragment.binding.editText.setText(newText)
                            fragment.binding.editText.setSelection(cursorPosition + pasteText.length)
                        }
                    } else {
                        AppUtils.showToast(fragment.attachedContext!!, "No text to paste")
                    }
                }
            }
            3 -> {
                // The event is logged on every tap, before the dialog gives its answer.
                AppUtils.trackEvent("re_gen")
                // The text is cleared only when the check passes and a new script is requested, so
                // it stays when the answer is no.
                AppUtils.showConfirmDialog(fragment.attachedContext!!) { connected ->
                    if (connected) fragment.binding.editText.text?.clear()
                    // The dialog's answer is passed on unchanged, true or false, to
                    // GoToRecordVideoLambda with code 4.
                    GoToRecordVideoLambda(fragment, 4).invoke(connected)
                }
            }
            4 -> {
                AppUtils.trackEvent("record_video_btn")
                fragment.viewModel.isEditing = false
                // currentName takes the full text, not the two-word name that saving builds.
                fragment.viewModel.currentName = fragment.binding.editText.text.toString()
                try {
                    // A navigation failure is only logged, so the view model values set above stay
                    // in place while the screen stays open.
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_writeOrGeneratetoVideoFragment)
                } catch (e: Exception) {
                    Log.d("TAG299", e.message + ": ")
                }
            }
            5 -> {
                AppUtils.trackEvent("ai_report")
                // The progress dialog is given GoToRecordVideoLambda with code 5 as its callback.
                fragment.viewModel.showProgressDialog(fragment.requireActivity(), GoToRecordVideoLambda(fragment, 5))
            }
            else -> {
                // Save Script (action 6 / else)
                AppUtils.trackEvent("save_script_btn")
                AppUtils.hideKeyboard(v!!)
                // isEditing is set to true before any check, so it stays true even when nothing is
                // saved.
                fragment.viewModel.isEditing = true
                
                // isEditingSavedScript chooses between updating currentScript, which keeps its id, and
                // inserting a new script with id 0.
                if (fragment.viewModel.isEditingSavedScript) {
                    val currentScript = fragment.viewModel.currentScript
                    // With no currentScript, nothing is saved and no navigation happens, but both
                    // flags are still reset below.
                    if (currentScript != null) {
                        // The name is the first two words split on single spaces, after the
                        // text is trimmed: "Hello big world" and "  Hello big world" give
                        // "Hello big".
                        val compressedName = fragment.binding.editText.text.toString().trim()
                            .split(" ")
                            .take(2)
                            .joinToString(" ")
                        // The description keeps the untrimmed full text, while the name is built
                        // from the trimmed text.
                        val description = fragment.binding.editText.text.toString()
                        // Both checks pass or fail together: trimmed text that is not blank starts
                        // with a non-whitespace character, so its first word is never blank.
                        if (!compressedName.isBlank() && !description.isBlank()) {
                            fragment.viewModel.scriptUpdate(
                                Script(
                                    currentScript.id,
                                    compressedName,
                                    description,
                                    fragment.currentDate
                                )
                            )
                            try {
                                // popBackStack with inclusive false leaves
                                // writeOrGetScriptFragment on top of the stack rather than
                                // removing it.
                                NavHostFragment.findNavController(fragment).popBackStack(R.id.writeOrGetScriptFragment, false)
                            } catch (e: Exception) {
                                Log.d("TAG299", "navigateToWriteOrGenerateScript: ${e.message} ")
                            }
                        } else {
                            // Blank text in edit mode leaves the stored script unchanged and only
                            // goes up one screen.
                            NavHostFragment.findNavController(fragment).navigateUp()
                        }
                    }
                    // Both are reset on every path through edit mode, so the next save inserts a
                    // new script unless edit mode is set again.
                    fragment.viewModel.currentScript = null
                    fragment.viewModel.isEditingSavedScript = false
                } else {
                    val compressedName = fragment.binding.editText.text.toString().trim()
                        .split(" ")
                        .take(2)
                        .joinToString(" ")
                    val description = fragment.binding.editText.text.toString()
                    if (!compressedName.isBlank() && !description.isBlank()) {
                        Log.d("TAG021", "scriptSave: 4 ")
                        fragment.viewModel.scriptSave(
                            Script(
                                0,
                                compressedName,
                                description,
                                fragment.currentDate
                            )
                        )
                        try {
                            NavHostFragment.findNavController(fragment).popBackStack(R.id.writeOrGetScriptFragment, false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else if (fragment.binding.editText.text.toString().isBlank()) {
                        fragment.binding.editText.error = "Enter any description"
                    }
                }
            }
        }
    }
}
