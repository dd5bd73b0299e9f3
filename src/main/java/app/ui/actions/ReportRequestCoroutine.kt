package app.ui.actions

import com.example.zalvalix.mvvm.model.reportResponse.RequestToReportResponse
import com.example.zalvalix.ui.fragments.WriteOrEditScriptFragment
import kotlinx.coroutines.CoroutineScope

// WriteOrEditScriptFragment - Extension for reportRequest
suspend fun WriteOrEditScriptFragment.reportRequest(requestToReport: RequestToReportResponse) {
    // WriteOrEditScriptFunction actions 6 and 7 act as the success and error callbacks.
    viewModel.repository.submitReport(
        requestToReport,
        WriteOrEditScriptFunction(this, 6), // onSuccess
        WriteOrEditScriptFunction(this, 7)  // onError
    )
}

/**
 * The coroutine that WriteScriptCallback launches to file a report: it runs reportRequest.
 */
class ReportRequestCoroutine(
    private val fragment: WriteOrEditScriptFragment,
    private val response: RequestToReportResponse
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.reportRequest(response)
}
