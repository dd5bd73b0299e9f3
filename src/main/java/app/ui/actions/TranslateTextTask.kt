/*
 * Starts a translation of the given text only when both languages are set and the text is not
 * blank; otherwise run does nothing. The language codes, two TranslationResultHandler callbacks on
 * the fragment's binding and the view model's repository go to TranslateRequestTask. Its
 * translate() then runs in a coroutine on the IO dispatcher, joined to the repository's scopeJob.
 */
package app.ui.actions

import app.translation.TranslateRequestTask
import com.example.teleprompter.ui.fragments.TranslateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TranslateTextTask(
    private val fragment: TranslateFragment,
    private val text: String
) {
    fun run() {
        val binding = fragment.binding
        if (fragment.sourceLanguage != null && fragment.targetLanguage != null && !this.text.isBlank()) {
            val viewModel = fragment.viewModel
            // Both languages were null-checked above, so the "en" fallback applies only when a
            // language's code itself is null.
            val sourceLang = fragment.sourceLanguage?.code ?: "en"
            val targetLang = fragment.targetLanguage?.code ?: "en"
            // Kind 1 handles the loading flag and kind 0 the translated text.
            val onLoading = TranslationResultHandler(binding, 1) as (Boolean) -> Unit
            val onResult = TranslationResultHandler(binding, 0) as (String) -> Unit
            val repository = viewModel.repository
            // The running job is kept on the repository so it can be cancelled later
            repository.job = CoroutineScope(Dispatchers.IO + repository.scopeJob).launch {
                TranslateRequestTask(
                    onLoading,
                    text,
                    onResult,
                    ScriptActionLambda.ACTION_6 as () -> Unit,
                    repository,
                    sourceLang,
                    targetLang
                ).translate()
            }
        }
    }
}
