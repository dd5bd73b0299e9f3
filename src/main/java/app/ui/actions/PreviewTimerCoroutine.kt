/*
 * Loops until its coroutine is cancelled: each pass refreshes the preview on the main dispatcher,
 * waits one second, then increments elapsedSeconds, so the first refresh sees the starting count.
 */
package app.ui.actions

import com.example.teleprompter.ui.fragments.PreviewFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class PreviewTimerCoroutine (
    private val fragment: PreviewFragment
) : suspend () -> Unit {

    override suspend fun invoke() {
        while (true) {
            withContext(Dispatchers.Main) {
                PreviewRefreshContinuation(fragment, null).invokeSuspend(Unit)

            }
            delay(1000)
            fragment.elapsedSeconds++
        }
    }
}
