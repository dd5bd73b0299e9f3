package app.translation

import utils.AppUtils
import android.util.Log
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TranslateTextTask(
    private val onLoading: (Boolean) -> Unit,
    private val text: String,
    private val onResult: (String) -> Unit,
    private val onFinish:() -> Unit,
    private val translator: TextTranslator,
    private val sourceLang: String,
    private val targetLang: String
) {
    suspend fun translate() {
        try {
            onLoading(true)
            val textChunks = AppUtils.splitText(text)
            // One count per chunk. With no chunks the count is zero and await returns at once.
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
            // Blocks the calling thread until the count reaches zero, before the collected text is
            // read.
            latch.await()
            val translatedText = resultBuilder.toString().trim()
            onLoading(false)
            onResult(translatedText)
        } catch (e: Exception){
            // On failure onResult is never called, and onFinish marks the end instead.
            onLoading(false)
            onFinish()
            Log.d("TAG1234", "callTranslation: error $e")
        }
    }
}
