/*
 * Splits text into chunks, translates each chunk in turn through translateSegment and hands the
 * joined, trimmed result to onResult. A CountDownLatch sized to the chunk count is counted down
 * once per finished chunk; because the loop waits on each withContext call, the latch is already
 * at zero when await() is reached. Any exception from splitting or from a chunk stops the loop and
 * goes to the catch, which clears loading and calls onFinish instead of onResult.
 */
package app.translation

import utils.AppUtils
import android.util.Log
import com.example.zalvalix.mvvm.model.request.Message
import com.example.zalvalix.mvvm.model.request.TextCompletionsParam
import java.io.IOException
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TranslateRequestTask(
    private val onLoading: (Boolean) -> Unit,
    private val text: String,
    private val onResult: (String) -> Unit,
    private val onFinish:() -> Unit,
    private val translator: TranslationRepository,
    private val sourceLang: String,
    private val targetLang: String
) {
    suspend fun translate() {
        try {
            onLoading(true)
            val textChunks = AppUtils.splitText(text)
            // With no chunks the latch starts at zero, await() returns at once and onResult
            // receives an empty string.
            val latch = CountDownLatch(textChunks.size)
            val resultBuilder = StringBuilder()
            // Chunks are handled one after another on the IO dispatcher
            for (chunk in textChunks) {
                withContext(Dispatchers.IO) {
                    translateSegment(
                        translator,
                        sourceLang,
                        targetLang,
                        chunk,
                        resultBuilder,
                        latch,
                        onLoading,
                        onFinish
                    )
                }
            }
            latch.await()
            // trim removes the space appended after the last chunk: replies "Hola" and "mundo"
            // join to "Hola mundo ", then become "Hola mundo".
            val translatedText = resultBuilder.toString().trim()
            onLoading(false)
            onResult(translatedText)
        } catch (e: Exception){
            onLoading(false)
            onFinish()
            Log.d("TAG1234", "callTranslation: error $e")
        }
    }
}

/**
 * Translates one chunk through the chat-completions endpoint and appends the reply, followed by a
 * space, to result; the latch is counted down once the reply is added. An error reply throws, so
 * translate() ends through its catch (onLoading(false), then onFinish()).
 */
suspend fun translateSegment(
    translator: TranslationRepository,
    sourceLang: String,
    targetLang: String,
    chunk: String,
    result: StringBuilder,
    latch: CountDownLatch,
    onLoading: (Boolean) -> Unit,
    onFinish: () -> Unit
) {
    // The language codes are inserted as given, and the chunk follows a blank line so it stays
    // apart from the instruction.
    val prompt = "Translate the following text from language code $sourceLang to language code " +
            "$targetLang. Reply with the translation only.\n\n$chunk"
    val param = TextCompletionsParam(arrayListOf(Message(prompt, "user")), "gpt-3.5-turbo", 2000)
    val reply = translator.api.value.chatCompletion(param)
    // Non-2xx codes throw with the code in the message, for example "translation failed with HTTP
    // 429".
    if (!reply.isSuccessful) {
        throw IOException("translation failed with HTTP ${reply.code()}")
    }
    result.append(translator.format(reply.body()?.toString() ?: "")).append(' ')
    // Not reached when the request throws, so a failed chunk leaves the latch above zero;
    // translate() then leaves through its catch before await().
    latch.countDown()
}
