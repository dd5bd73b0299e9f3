package app.translation

import app.api.ApiService
import com.example.zalvalix.mvvm.database.ScriptDatabase
import com.example.zalvalix.mvvm.model.reportResponse.RequestToReportResponse
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The one repository of the app (DI's ScriptRepository, the tasks' TextTranslator): the saved
 * scripts database, the chat-completions and report service, and the jobs running against them.
 */
class TranslationRepository(@JvmField val database: ScriptDatabase?) : KoinComponent {
    val api: Lazy<ApiService> = inject()

    /** Parent of every repository coroutine, so one failing call does not cancel the others. */
    val scopeJob = SupervisorJob()
    val context get() = scopeJob

    var job: Job? = null
    var completionJob: Job? = null
    @JvmField var translationJob: Job? = null

    /**
     * Takes the text of the first choice out of a chat-completions reply. A reply without choices
     * gives the reply itself.
     */
    fun format(response: String): String {
        val choices = (JsonParser().parse(response) as? JsonObject)?.getAsJsonArray("choices")
        if (choices == null || choices.size() == 0) return response
        val message = choices[0].asJsonObject.getAsJsonObject("message")
        return message?.get("content")?.asString?.trim() ?: response
    }

    /** Sends a report on a generated script; a failed call or an error reply runs onError. */
    suspend fun submitReport(
        request: RequestToReportResponse,
        onSuccess: () -> Any?,
        onError: () -> Any?
    ) {
        val response = try {
            api.value.reportRequest(request)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            null
        }
        if (response != null && response.isSuccessful) onSuccess() else onError()
    }
}
