package app.ui.actions

import com.example.teleprompter.mvvm.model.reportResponse.RequestToReportResponse
import com.example.teleprompter.ui.fragments.WriteOrEditScriptFragment

// WriteOrEditScriptFragment - Extension for reportRequest
suspend fun WriteOrEditScriptFragment.reportRequest(requestToReport: RequestToReportResponse) {
    // WriteOrEditScriptFunction actions 6 and 7 act as the success and error callbacks.
    viewModel.repository.submitReport(
        requestToReport,
        WriteOrEditScriptFunction(this, 6), // onSuccess
        WriteOrEditScriptFunction(this, 7)  // onError
    )
}
