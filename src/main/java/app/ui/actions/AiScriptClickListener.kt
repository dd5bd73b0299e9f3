/*
 * Handles clicks on the AI script screen, with the branch of onClick fixed by kind. Kinds 0, 1 and
 * 2 form a three-way length selector. The clicked card gets the gradient background and white
 * text, and AiScriptFragment.applyColors receives the other two cards. The fragment's
 * selectedLimit becomes 2000, 2500 or 5000, while the view model's maxCharacters is set to 4000 in
 * all three. Kinds 3 and 4 clear or copy the scriptInput text, and any other kind pastes clipboard
 * text at the cursor, capped by the fragment's characterLimit. Every branch first logs an event
 * through AppUtils.logEvent.
 */
package app.ui.actions

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import utils.AppUtils
import com.example.teleprompter.R
import com.example.zalvalix.ui.fragments.AiScriptFragment

/**
 * The kind given at construction picks the branch for every click, and any value above 4 falls
 * into the paste branch.
 */
internal class AiScriptClickListener(
    private val fragment: AiScriptFragment,
    private val kind: Int
) : View.OnClickListener {

    /**
     * Binding and attachedContext are read at click time. The toast and clipboard paths unwrap
     * attachedContext with !!, so they need the fragment to be attached when the click arrives.
     */
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                AppUtils.logEvent("short_click")
                val shortCard = fragment.binding.firstOption
                val shortText = fragment.binding.firstOptionText

                shortCard.setBackgroundResource(R.drawable.background_gradient_card)
                shortText.setTextColor(Color.WHITE)
                val mediumCard = fragment.binding.secondOption
                val longCard = fragment.binding.thirdOption
                val mediumText = fragment.binding.secondOptionText
                val longText = fragment.binding.thirdOptionText
                AiScriptFragment.applyColors(
                    mediumCard, longCard, mediumText, longText
                )
                // Short sets selectedLimit to 2000, and medium and long set 2500 and 5000 below,
                // while maxCharacters is 4000 in each case.
                fragment.selectedLimit = 2000
                fragment.viewModel.maxCharacters = 4000
            }

            1 -> {
                AppUtils.logEvent("medium_click")
                val mediumCard = fragment.binding.secondOption
                val mediumText = fragment.binding.secondOptionText

                mediumCard.setBackgroundResource(R.drawable.background_gradient_card)
                mediumText.setTextColor(Color.WHITE)
                val shortCard = fragment.binding.firstOption
                val longCard = fragment.binding.thirdOption
                val shortText = fragment.binding.firstOptionText
                val longText = fragment.binding.thirdOptionText
                AiScriptFragment.applyColors(
                    shortCard, longCard, shortText, longText
                )
                fragment.selectedLimit = 2500
                fragment.viewModel.maxCharacters = 4000
            }

            2 -> {
                AppUtils.logEvent("long_click")
                val longCard = fragment.binding.thirdOption
                val longText = fragment.binding.thirdOptionText

                longCard.setBackgroundResource(R.drawable.background_gradient_card)
                longText.setTextColor(Color.WHITE)
                val mediumCard = fragment.binding.secondOption
                val shortCard = fragment.binding.firstOption
                val mediumText = fragment.binding.secondOptionText
                val shortText = fragment.binding.firstOptionText
                AiScriptFragment.applyColors(
                    mediumCard, shortCard, mediumText, shortText
                )
                fragment.selectedLimit = 5000
                fragment.viewModel.maxCharacters = 4000
            }

            3 -> {
                AppUtils.logEvent("clear_ai_clk")
                // isBlank counts whitespace-only input as empty, so text made only of spaces shows
                // the toast instead of being cleared.
                if (!fragment.binding.scriptInput.getText().toString().isBlank()) {
                    val editable = fragment.binding.scriptInput.getText()
                    // clear() empties the Editable in place, so the view keeps the same Editable
                    // object.
                    if (editable != null) {
                        editable.clear()
                    }
                } else {
                    val context = fragment.attachedContext!!
                    AppUtils.showToast(context, "Nothing to clear")
                }
            }

            4 -> {
                AppUtils.logEvent("copy_ai_clk")
                val clipboardManager = ContextCompat.getSystemService(
                    fragment.attachedContext!!,
                    ClipboardManager::class.java
                ) as ClipboardManager

                val scriptText = fragment.binding.scriptInput.getText().toString()

                if (!scriptText.isBlank()) {
                    try {
                        // "Copied Text" is only the clip's label; the clip itself holds the whole
                        // script as plain text.
                        val clipData = ClipData.newPlainText("Copied Text", scriptText)
                        clipboardManager.setPrimaryClip(clipData)

                        // ✅ Show message on success
                        val context = fragment.attachedContext!!
                        AppUtils.showToast(context, "Text copied to clipboard")
                    } catch (e: Exception) {
                        // Fallback if text is too large
                        val context = fragment.attachedContext!!
                        AppUtils.showToast(context, "Text is too large to copy to clipboard")
                    }
                } else {
                    val context = fragment.attachedContext!!
                    AppUtils.showToast(context, "Nothing to copy")
                }
            }

            else -> {
                AppUtils.logEvent("paste_ai_click")
                val clipboardManager = ContextCompat.getSystemService(
                    fragment.attachedContext!!,
                    ClipboardManager::class.java
                ) as ClipboardManager
                // With no primary clip, or a clip with zero items, the click does nothing and
                // shows no toast.
                if (clipboardManager.hasPrimaryClip()) {
                    val primaryClip = clipboardManager.getPrimaryClip()!!
                    if (primaryClip.getItemCount() > 0) {
                        val primaryClip2 = clipboardManager.getPrimaryClip()!!
                        // Only the first item is read. ClipData.Item.getText returns null for an
                        // item holding only a URI or an intent, which leads to the "No text to
                        // paste" toast.
                        val rawText = primaryClip2.getItemAt(0).getText()

                        if (rawText != null) {
                            var clipboardText = rawText.toString()
                            val selectionStart = fragment.binding.scriptInput.getSelectionStart()

                            val currentLength = fragment.binding.scriptInput.length()
                            // Space left is measured against characterLimit, not maxCharacters.
                            // For example, with a limit of 2000 and 1900 characters typed,
                            // remainingSpace is 100, so a 300-character clip is cut to its first
                            // 100 characters.
                            val remainingSpace = fragment.characterLimit - currentLength

                            // Both branches insert the clip at selectionStart into a copy of the
                            // current text; the only difference is the substring step that trims
                            // it.
                            val updatedText: String? = if (clipboardText.length > remainingSpace) {
                                clipboardText = clipboardText.substring(0, remainingSpace)
                                val existingText = fragment.binding.scriptInput.getText()
                                existingText?.let {
                                    StringBuilder(it).insert(selectionStart, clipboardText).toString()
                                }
                            } else {
                                val existingText = fragment.binding.scriptInput.getText()
                                existingText?.let {
                                    StringBuilder(it).insert(selectionStart, clipboardText)
                                        .toString()
                                }
                            }
                            // setText replaces the whole text and resets the cursor, which is why
                            // selectionStart was read beforehand. The cursor is then placed after
                            // the inserted text; for example, a caret at 5 and a 10-character
                            // paste give a caret at 15.
                            fragment.binding.scriptInput.requestFocus()
                            fragment.binding.scriptInput.setText(updatedText)
                            fragment.binding.scriptInput.setSelection(selectionStart + clipboardText.length)
                        } else {
                            val context = fragment.attachedContext!!
                            AppUtils.showToast(context, "No text to paste")
                        }
                    }
                }
            }
        }

    }
}
