package app.api

import com.example.zalvalix.mvvm.model.reportResponse.RequestToReportResponse
import com.example.zalvalix.mvvm.model.reportResponse.ResponseFromVada
import com.example.zalvalix.mvvm.model.request.TextCompletionsParam
import com.google.gson.JsonObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's web service, relative to the base URL in Defaults: the chat completions that write and
 * translate scripts, and the report sent on a generated script.
 */
interface ApiService {
    @POST("v1/chat/completions")
    suspend fun chatCompletion(@Body param: TextCompletionsParam): Response<JsonObject>

    @POST("report")
    suspend fun reportRequest(@Body request: RequestToReportResponse): Response<ResponseFromVada>
}
