// Stand-in for the AssemblyAI transcription API (api.assemblyai.com), the service behind the
// AssemblyAI Java SDK the captions use: POST /v2/upload takes the audio, POST /v2/transcript starts a
// transcript of an uploaded file and GET /v2/transcript/{id} returns it. The words are what Debian's
// ffmpeg recognises in the audio (asr filter, pocketsphinx with the pocketsphinx-en-us model), run
// through the FFmpegKit stand-in; each utterance is a sentence. Silence gives no words; audio that
// ffmpeg cannot read, or an unknown audio_url, ends in status "error".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class TranscriptionService {
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> transcripts = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();

    public void addRoutes(StandInServer server) {
        server.route("POST", "/v2/upload", this::upload);
        server.route("POST", "/v2/transcript", this::submit);
        server.route("GET", "/v2/transcript/*", this::get);
    }

    private StandInServer.Response upload(StandInServer.Request request) {
        if (request.bytes.length == 0) {
            return error(400, "Upload is empty");
        }
        String id = "upload-" + ids.incrementAndGet();
        uploads.put(id, request.bytes);
        JsonObject root = new JsonObject();
        root.addProperty("upload_url", "http://" + request.header("Host") + "/v2/uploads/" + id);
        return StandInServer.Response.json(200, root);
    }

    private StandInServer.Response submit(StandInServer.Request request) {
        JsonObject body = request.json();
        if (!body.has("audio_url")) {
            return error(400, "audio_url is required");
        }
        String audioUrl = body.get("audio_url").getAsString();
        JsonObject transcript = new JsonObject();
        transcript.addProperty("id", "transcript-" + ids.incrementAndGet());
        transcript.addProperty("audio_url", audioUrl);
        transcript.addProperty("webhook_auth", false);
        transcript.addProperty("auto_highlights", false);
        transcript.addProperty("redact_pii", false);
        transcript.addProperty("summarization", false);
        transcript.addProperty("language_model", "assemblyai_default");
        transcript.addProperty("acoustic_model", "assemblyai_default");
        transcript.addProperty("punctuate", !body.has("punctuate") || body.get("punctuate").getAsBoolean());
        transcript.addProperty("format_text", !body.has("format_text") || body.get("format_text").getAsBoolean());
        byte[] audio = uploads.get(audioUrl.substring(audioUrl.lastIndexOf('/') + 1));
        String id = transcript.get("id").getAsString();
        // As the real service does, the first answer only says the transcript is queued.
        JsonObject queued = transcript.deepCopy();
        queued.addProperty("status", "queued");
        transcripts.put(id, queued);
        if (audio == null) {
            transcript.addProperty("status", "error");
            transcript.addProperty("error", "Download error, unable to download " + audioUrl);
            transcripts.put(id, transcript);
        } else {
            // Recognition takes a while, so it runs beside the server; until then the transcript is queued.
            new Thread(() -> {
                transcribe(transcript, audio);
                transcripts.put(id, transcript);
            }, "transcription").start();
        }
        return StandInServer.Response.json(200, queued);
    }

    private StandInServer.Response get(StandInServer.Request request) {
        String id = request.path.substring(request.path.lastIndexOf('/') + 1);
        JsonObject transcript = transcripts.get(id);
        if (transcript == null) {
            return error(404, "Transcript not found");
        }
        return StandInServer.Response.json(200, transcript);
    }

    /**
     * Fills words and text with what Debian's ffmpeg hears in the audio (its asr filter, pocketsphinx;
     * the padding ends the last utterance). Each utterance's words are spread evenly between the end
     * of the one before and its own end, with a period after its last word. Audio that ffmpeg cannot
     * read ends in status "error".
     */
    static void transcribe(JsonObject transcript, byte[] audio) {
        try {
            File in = File.createTempFile("upload", ".audio");
            File out = File.createTempFile("asr", ".txt");
            try {
                Files.write(in.toPath(), audio);
                FFmpegSession session = FFmpegKit.executeWithArguments(new String[] {"-v", "error", "-i", in.getPath(),
                        "-af", "apad=pad_dur=2,asr,ametadata=mode=print:file=" + out.getPath(), "-f", "null", "-"});
                if (!ReturnCode.isSuccess(session.getReturnCode())) {
                    transcript.addProperty("status", "error");
                    transcript.addProperty("error", "Transcoding failed: " + session.getOutput().trim());
                    return;
                }
                JsonArray words = new JsonArray();
                StringBuilder text = new StringBuilder();
                long from = 0;
                long end = 0;
                for (String line : Files.readAllLines(out.toPath())) {
                    if (line.contains("pts_time:")) {
                        end = Math.round(Double.parseDouble(line.substring(line.indexOf("pts_time:") + 9).trim()) * 1000);
                    } else if (line.startsWith("lavfi.asr.text=")) {
                        String said = line.substring(15).trim();
                        String[] heard = said.isEmpty() ? new String[0] : said.split(" +");
                        for (int i = 0; i < heard.length; i++) {
                            String word = heard[i] + (i == heard.length - 1 ? "." : "");
                            JsonObject w = new JsonObject();
                            w.addProperty("text", word);
                            w.addProperty("start", from + (end - from) * i / heard.length);
                            w.addProperty("end", from + (end - from) * (i + 1) / heard.length);
                            w.addProperty("confidence", 1.0);
                            words.add(w);
                            text.append(text.length() == 0 ? "" : " ").append(word);
                        }
                        from = end;
                    }
                }
                transcript.addProperty("status", "completed");
                transcript.addProperty("text", text.toString());
                transcript.add("words", words);
            } finally {
                in.delete();
                out.delete();
            }
        } catch (IOException e) {
            transcript.addProperty("status", "error");
            transcript.addProperty("error", e.toString());
        }
    }

    private static StandInServer.Response error(int status, String message) {
        JsonObject root = new JsonObject();
        root.addProperty("error", message);
        return StandInServer.Response.json(status, root);
    }
}
