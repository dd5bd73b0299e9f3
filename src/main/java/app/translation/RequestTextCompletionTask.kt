/*
 * Runs one chat-completion request and reports through callbacks: onLoading(true) first, then
 * onSuccess with the formatted body, or onError with the error body or an exception message. The
 * catches run from the narrowest SSL and network types down to Exception, so each failure is
 * logged under its own label; all but cancellation are stored and reported together after the try.
 * CancellationException is rethrown, so a cancelled coroutine is not reported as an error.
 */
package app.translation

import com.example.zalvalix.mvvm.model.request.TextCompletionsParam
import android.util.Log
import java.io.IOException
import java.net.SocketException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

class RequestTextCompletionTask(
    private val onLoading: (Boolean) -> Unit,
    private val translator: TranslationRepository,
    private val param: TextCompletionsParam,
    private val onSuccess: (String) -> Unit,
    private val onError: (String) -> Unit,
) {
    suspend operator fun invoke() {
        // Holds the caught failure so onLoading(false) and onError run once, after the whole catch
        // chain.
        var exception: Throwable? = null
        try {
            onLoading(true)
            val result = translator.api.value.chatCompletion(param)
            // raw().isSuccessful is true only for HTTP 2xx codes; any other code takes the error
            // branch without throwing.
            if (result.raw().isSuccessful) {
                Log.d("TAG1234", "${result.body()}: ")
                val response = result.body()
                // A missing body becomes an empty string, which still goes through format and
                // onSuccess.
                val responseText = response?.toString() ?: ""
                val formattedText = translator.format(responseText)
                onSuccess(formattedText)
            } else {
                onLoading(false)
                val errorBody = result.errorBody()
                // string() reads the error reply's text and closes the body.
                onError(errorBody?.string().toString())
            }
        } catch (e: CancellationException) {
            Log.d("TAG1234", "CancellationException: $e")
            // Rethrown, so neither onLoading(false) nor onError runs when the coroutine is
            // cancelled.
            throw e
        } catch (e: SSLHandshakeException) {
            Log.d("TAG1234", "SSLHandshakeException: $e")
            exception = e
        } catch (e: SSLPeerUnverifiedException) {
            Log.d("TAG1234", "SSLPeerUnverifiedException: $e")
            exception = e
        } catch (e: SSLException) {
            Log.d("TAG1234", "SSLException: $e")
            exception = e
        } catch (e: TimeoutException) {
            Log.d("TAG1234", "TimeoutException: $e")
            exception = e
        } catch (e: SocketException) {
            Log.d("TAG1234", "SocketException: $e")
            exception = e
        } catch (e: IOException) {
            Log.d("TAG1234", "IOException: $e")
            exception = e
        } catch (e: InterruptedException) {
            Log.d("TAG1234", "InterruptedException: $e")
            exception = e
        } catch (e: SecurityException) {
            Log.d("TAG1234", "SecurityException: $e")
            exception = e
        } catch (e: ClassNotFoundException) {
            Log.d("TAG1234", "ClassNotFoundException: $e")
            exception = e
        } catch (e: Exception) {
            Log.d("TAG1234", "Exception: $e")
            exception = e
        }

        // Every caught exception but a cancellation ends here. A null message reaches onError as
        // the text "null".
        exception?.let { e ->
            onLoading(false)
            onError(e.message.toString())
        }
    }
}
