/*
 * Sends the report response to the server through the fragment's view model, passing
 * GoToRecordCallback instances built with actions 6 and 7 as its two callbacks.
 */
package app.ui.actions

import com.example.zalvalix.mvvm.model.reportResponse.RequestToReportResponse
import com.example.teleprompter.ui.fragments.GoToRecordVideoFragment

class ReportVideoCoroutine (
    private val fragment: GoToRecordVideoFragment,
    private val response: RequestToReportResponse
) : suspend () -> Unit {

    override suspend fun invoke() {
        fragment.viewModel.reportVideoToServer(
            response,
            GoToRecordCallback(fragment, 6),
            GoToRecordCallback(fragment, 7)
        )
    }
}
