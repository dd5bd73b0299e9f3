/*
 * Watches text fields on four screens, with caseIndex choosing which fragment class the stored
 * Fragment is cast to: 0 is the AI script screen, 1 the record screen, 2 the translate screen, and
 * any other index the write or edit screen. Only afterTextChanged does work. It dims or brightens
 * the screen's controls depending on whether the field is blank, then cuts the text back to the
 * fragment's characterLimit. A caseIndex that doesn't match the fragment throws ClassCastException
 * on the first edit.
 */
package app.ui.actions

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.example.zalvalix.ui.fragments.AiScriptFragment
import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment
import com.example.teleprompter.ui.fragments.TranslateFragment
import com.example.zalvalix.ui.fragments.WriteOrEditScriptFragment
import app.lambdas.StringUtils

/**
 * The fragment is held as a plain Fragment and cast on each edit, so one class can be attached to
 * any of the four screens.
 */
class FragmentTextWatcher(private val fragment: Fragment, private val caseIndex: Int) : TextWatcher {

    private fun aiScriptBeforeChange(p1: Int, p2: Int, p3: Int, p4: CharSequence?) {
        when (caseIndex) {
            0 -> {
               Unit
            }

            else -> Unit
        }
    }

    private fun aiScriptOnChange(p1: Int, p2: Int, p3: Int, p4: CharSequence?) {
        when (caseIndex) {
            0 -> {
                Unit
            }

            else -> Unit
        }
    }

    private fun recordBeforeChange(p1: Int, p2: Int, p3: Int, p4: CharSequence?) {
        when (caseIndex) {
            0 -> {
                Unit
            }

            else -> Unit
        }
    }

    private fun recordOnChange(p1: Int, p2: Int, p3: Int, p4: CharSequence?) {
        when (caseIndex) {
            0 -> {
                Unit
            }

            else -> Unit
        }
    }

    private fun translateBeforeChange(p1: Int, p2: Int, p3: Int, p4: CharSequence?) {
        when (caseIndex) {
            0 -> {
                Unit
            }

            else -> Unit
        }
    }

    private fun translateOnChange(p1: Int, p2: Int, p3: Int, p4: CharSequence?) {
        when (caseIndex) {
            0 -> {
                Unit
            }

            else -> Unit
        }
    }

    private fun scriptBeforeChange(p1: Int, p2: Int, p3: Int, p4: CharSequence?) {
        when (caseIndex) {
            0 -> {
                Unit
            }

            else -> Unit
        }
    }

    private fun scriptOnChange(p1: Int, p2: Int, p3: Int, p4: CharSequence?) {
        when (caseIndex) {
            0 -> {
                Unit
            }

            else -> Unit
        }
    }

    /**
     * The cut by s.replace edits the Editable in place, which makes Android call afterTextChanged
     * again; on that pass the length equals the limit and nothing more is cut. For example, with
     * characterLimit 100 and a paste that leaves 130 characters, replace(100, 130, "") drops the
     * last 30.
     */
    override fun afterTextChanged(s: Editable?) {
        val input =
            when (caseIndex) {
                // Blankness is judged from the scriptInput text in the binding, while the cut uses
                // s, so the dimming follows that field whichever field this watcher is attached
                // to.
                0 -> {

                    // Kotlin turns a null s into the string "null", so the s != null check is
                    // what blocks the replace.
                    s.toString().also { input->

                        if ((fragment as AiScriptFragment).binding.scriptInput.text!=null && StringUtils.isBlank(
                                fragment.binding.scriptInput.text!!)){

                            // A blank script sets both text actions to 0.4 and the generate
                            // control to 0.5; any text restores all three to full opacity.
                            fragment.binding.primaryTextAction.alpha=0.4f
                            fragment.binding.secondaryTextAction.alpha=0.4f
                            fragment.binding.generateScriptAif.alpha=0.5f
                        }else{
                            fragment.binding.primaryTextAction.alpha=1.0f
                            fragment.binding.secondaryTextAction.alpha=1.0f
                            fragment.binding.generateScriptAif.alpha=1.0f
                        }

                        // characterLimit is applied as a character count.
                        if (input.length > fragment.characterLimit && s!=null) s.replace(
                            fragment.characterLimit, s.length, "")

                    }
                }
                // attachedContext!! throws if the fragment is detached when the text changes.
                1 -> {
                    s.toString().also { input->
                        (fragment as GoToRecordVideoFragment).binding.let {

                            // A mutated copy, so the colour set below stays on this view. The
                            // cast throws if the resource is not a GradientDrawable.
                            val fill = ContextCompat.getDrawable(
                                fragment.attachedContext!!,
                                2131231272
                            )!!.mutate() as GradientDrawable

                            // A null titleInput text skips the blank branch and takes the
                            // full-opacity one; the same holds for the other arms' checks.
                            if (fragment.binding.titleInput.text!=null &&StringUtils.isBlank(
                                    fragment.binding.titleInput.text!!)){
                                it.leftButton.alpha = 0.4f
                                it.rightButton.alpha=0.4f
                                fill.setColor(Color.parseColor("#BDC1DC"))
                            }else{
                                it.leftButton.alpha = 1.0f
                                it.rightButton.alpha = 1.0f
                                fill.setColor(Color.parseColor("#7ACEC4"))
                            }
                            // A fresh mutated drawable is built and set as the background on every
                            // edit.
                            it.previewContainer.background = fill
                        }
                        // characterLimit is applied here as a character count.
                        if (input.length > fragment.characterLimit && s!=null) s.replace(
                            fragment.characterLimit, s.length, ""
                        )
                    }
                }
                // This arm reads the fragment's context rather than attachedContext; it also
                // throws when the fragment has no context.
                2 -> {
                    s.toString().also { input->
                        (fragment as TranslateFragment).let {
                            val fill = ContextCompat.getDrawable(
                                fragment.context!!,
                                2131231272
                            )!!.mutate() as GradientDrawable

                            // Blank source text dims translate and copy and disables the spinners
                            // and the speak and clear buttons; non-blank text re-enables them.
                            if (fragment.binding.sourceInput.text!=null &&StringUtils.isBlank(
                                    fragment.binding.sourceInput.text!!)
                            ) {
                                it.binding.translateButton.alpha = 0.4f
                                it.binding.copyButton.alpha=0.6f

                                it.binding.sourceSpinner.isEnabled = false
                                it.binding.targetSpinner.isEnabled = false
                                it.binding.sourceSpinner.isEnabled = false
                                it.binding.speakButton.isEnabled = false
                                it.binding.clearButton.isEnabled = false

                                fill.setColor(Color.parseColor("#BDC1DC"))
                            } else{
                                it.binding.translateButton.alpha = 1.0f
                                it.binding.copyButton.alpha=1.0f

                                it.binding.sourceSpinner.isEnabled = true
                                it.binding.targetSpinner.isEnabled = true
                                it.binding.sourceSpinner.isEnabled = true
                                it.binding.speakButton.isEnabled = true
                                it.binding.clearButton.isEnabled = true

                                fill.setColor(Color.parseColor("#7ACEC4"))
                            }

                            // The result container takes one of two fill colours, matching the
                            // enabled state set just above.
                            it.binding.resultContainer.background = fill
                        }
                        // characterLimit is applied here as a character count.
                        if (input.length > fragment.characterLimit && s!=null) s.replace(
                            fragment.characterLimit, s.length, ""
                        )
                    }
                }
                else -> {

                    // Any caseIndex other than 0–2, negatives included, is treated as the write or
                    // edit screen.
                    s.toString().also { input ->
                        (fragment as WriteOrEditScriptFragment).binding.let {

                            // Only the next and save buttons change opacity here; nothing is
                            // disabled and no background is drawn.
                            if (fragment.binding.editText.text!=null &&StringUtils.isBlank(
                                    fragment.binding.editText.text!!)
                            ) {
                                it.nextButton.alpha = 0.4f
                                it.saveButton.alpha = 0.4f
                            }else{
                                it.nextButton.alpha = 1.0f
                                it.saveButton.alpha = 1.0f
                            }
                        }
                        // Same cut as the other arms, keeping the first characterLimit characters.
                        if (input.length > fragment.characterLimit && s!=null) s.replace(
                            fragment.characterLimit, s.length, ""
                        )
                    }
                }
            }

    }

    /**
     * Does nothing for any caseIndex; all reaction waits until the change is committed in
     * afterTextChanged.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (caseIndex) {
            0 -> {

            }
            else -> Unit
        }
    }

    /**
     * Also does nothing for every index, so the controls change only after an edit is committed.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (caseIndex) {
            0 -> {


            }
            else -> Unit
        }
    }
}
