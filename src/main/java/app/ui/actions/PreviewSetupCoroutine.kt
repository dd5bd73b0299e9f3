/*
 * Shows an interstitial through AdManager with a GoToRecordCallback for action 1, then puts the
 * given text into the fragment's input field and focuses it.
 */
package app.ui.actions

import ads.AdManager
import com.example.zalvalix.ui.activity.MainActivity
import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment

class PreviewSetupCoroutine (
    private val fragment: GoToRecordVideoFragment,
    private val text: String
) : suspend () -> Unit {

    override suspend fun invoke() {
        AdManager.showInterstitial(fragment.activity as MainActivity,
          GoToRecordCallback(fragment, 1)
        )

        val inputText = fragment.binding.inputText
        inputText.setText(text)
        inputText.requestFocus()
    }
}
