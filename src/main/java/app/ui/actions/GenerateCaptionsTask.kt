package app.ui.actions

import android.graphics.BitmapFactory
import android.util.Log
import app.callbacks.Defaults
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import com.assemblyai.api.AssemblyAI
import com.assemblyai.api.resources.transcripts.types.TranscriptOptionalParams
import com.assemblyai.api.resources.transcripts.types.TranscriptStatus
import com.assemblyai.api.resources.transcripts.types.TranscriptWord
import com.example.zalvalix.ui.fragments.VideoEditorFragment
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Generate captions (VideoEditorAction 7): the editor video's audio goes to the transcription
 * service through the AssemblyAI SDK (fragment.assemblyAI, base URL and key from Defaults), and the
 * words with their timings come back as subtitles.srt in the cache directory, which the captions
 * screen styles and burns in. The first cue and a frame of the video become the captions screen's
 * preview (view model query and thumbnail). A video without audio ends in NoAudioContinuation,
 * any other failure in CaptionGenerationFailureContinuation.
 */
fun generateCaptions(fragment: VideoEditorFragment): Job = CoroutineScope(Dispatchers.IO).launch {
    try {
        val context = fragment.editorContext!!
        val source = fragment.sourceUri!!
        // ffmpeg reads files, so a content uri is copied into the cache first.
        val video = if (source.scheme == null || source.scheme == "file") File(source.path!!) else {
            File(context.cacheDir, "captions_source.mp4").also { copy ->
                context.contentResolver.openInputStream(source)!!.use { input -> copy.outputStream().use { input.copyTo(it) } }
            }
        }
        val audio = File(context.cacheDir, "captions_audio.wav")
        val extract = FFmpegKit.execute("-i " + video.absolutePath + " -vn -ac 1 -ar 16000 -c:a pcm_s16le " + audio.absolutePath + " -y")
        if (!ReturnCode.isSuccess(extract.returnCode)) {
            Log.d("TAG299", "generateCaptions: " + extract.output)
            if (extract.output.contains("does not contain any stream") || extract.output.contains("matches no streams")) {
                withContext(Dispatchers.Main) {
                    VideoEditorFragment.hideSavingProgress(fragment)
                    NoAudioContinuation(fragment, null).invoke(this, null)
                }
                return@launch
            }
            throw IllegalStateException("audio extraction failed")
        }
        val thumbnail = File(context.cacheDir, "captions_thumbnail.jpg")
        FFmpegKit.execute("-i " + video.absolutePath + " -frames:v 1 " + thumbnail.absolutePath + " -y")

        fragment.assemblyAI = AssemblyAI.builder().apiKey(Defaults.TRANSCRIPTION_API_KEY).url(Defaults.TRANSCRIPTION_URL).build()
        fragment.transcriptParams = TranscriptOptionalParams.builder().punctuate(true).formatText(true).build()
        val transcript = fragment.assemblyAI.transcripts().transcribe(audio, fragment.transcriptParams)
        if (transcript.status != TranscriptStatus.COMPLETED) {
            throw IllegalStateException(transcript.error.orElse("transcription " + transcript.status))
        }
        val cues = toCues(transcript.words.orElse(emptyList()))
        File(context.cacheDir, "subtitles.srt").writeText(toSrt(cues))

        val viewModel = fragment.getViewModel()
        viewModel.previewCaption = cues.firstOrNull()?.third ?: transcript.text.orElse("")
        viewModel.thumbnail = BitmapFactory.decodeFile(thumbnail.absolutePath)
        viewModel.currentVideo.path = video.absolutePath
        // The interstitial comes first; VideoEditorAction 4 then opens the captions screen.
        withContext(Dispatchers.Main) { CaptionsInterstitialContinuation(fragment, null).invoke(this, null) }
    } catch (e: Exception) {
        Log.d("TAG299", "generateCaptions: " + e.message + " ")
        withContext(Dispatchers.Main) { CaptionGenerationFailureContinuation(fragment, null).invoke(this, null) }
    }
}

/** Groups words into cues (start ms, end ms, text) of at most five words, ending at a sentence mark. */
fun toCues(words: List<TranscriptWord>): List<Triple<Int, Int, String>> {
    val cues = ArrayList<Triple<Int, Int, String>>()
    var group = ArrayList<TranscriptWord>()
    for (word in words) {
        group.add(word)
        if (group.size == 5 || word.text.endsWith(".") || word.text.endsWith("?") || word.text.endsWith("!")) {
            cues.add(Triple(group.first().start, group.last().end, group.joinToString(" ") { it.text }))
            group = ArrayList()
        }
    }
    if (group.isNotEmpty()) {
        cues.add(Triple(group.first().start, group.last().end, group.joinToString(" ") { it.text }))
    }
    return cues
}

/** SubRip text of the cues: index, "HH:MM:SS,mmm --> HH:MM:SS,mmm", text, blank line. */
fun toSrt(cues: List<Triple<Int, Int, String>>): String {
    fun time(ms: Int) = String.format(Locale.US, "%02d:%02d:%02d,%03d", ms / 3600000, ms / 60000 % 60, ms / 1000 % 60, ms % 1000)
    return cues.withIndex().joinToString("") { (i, cue) -> "${i + 1}\n${time(cue.first)} --> ${time(cue.second)}\n${cue.third}\n\n" }
}
