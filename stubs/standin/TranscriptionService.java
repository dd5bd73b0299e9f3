// Stand-in for the AssemblyAI transcription API (api.assemblyai.com), the service behind the
// AssemblyAI Java SDK the captions use: POST /v2/upload takes the audio, POST /v2/transcript starts a
// transcript of an uploaded file and GET /v2/transcript/{id} returns it. The words and their
// timings are built from the uploaded audio's length (a word every half second, a sentence every
// five words); audio too short to hold a word, or an unknown audio_url, ends in status "error".
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class TranscriptionService {
    /** Length of one word, in milliseconds. */
    static final int WORD_MS = 500;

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
        if (audio == null) {
            transcript.addProperty("status", "error");
            transcript.addProperty("error", "Download error, unable to download " + audioUrl);
        } else {
            transcribe(transcript, durationMs(audio));
        }
        transcripts.put(transcript.get("id").getAsString(), transcript);
        // As the real service does, the first answer only says the transcript is queued.
        JsonObject queued = transcript.deepCopy();
        queued.addProperty("status", "queued");
        queued.remove("words");
        queued.remove("text");
        queued.remove("error");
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

    /** Fills words, text and duration: one word per WORD_MS of audio, a period after every fifth. */
    static void transcribe(JsonObject transcript, long durationMs) {
        int count = (int) (durationMs / WORD_MS);
        if (count == 0) {
            transcript.addProperty("status", "error");
            transcript.addProperty("error", "Audio duration is too short.");
            return;
        }
        JsonArray words = new JsonArray();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) {
            String word = "word" + (i + 1) + ((i + 1) % 5 == 0 || i == count - 1 ? "." : "");
            JsonObject w = new JsonObject();
            w.addProperty("text", word);
            w.addProperty("start", i * WORD_MS);
            w.addProperty("end", (i + 1) * WORD_MS);
            w.addProperty("confidence", 1.0);
            words.add(w);
            text.append(i == 0 ? "" : " ").append(word);
        }
        transcript.addProperty("status", "completed");
        transcript.addProperty("text", text.toString());
        transcript.add("words", words);
        transcript.addProperty("audio_duration", durationMs / 1000.0);
    }

    /**
     * Length of the audio in milliseconds: a WAV file by its header (byte rate and data chunk),
     * anything else counted as 16 kHz 16-bit mono samples.
     */
    static long durationMs(byte[] audio) {
        ByteBuffer b = ByteBuffer.wrap(audio).order(ByteOrder.LITTLE_ENDIAN);
        if (audio.length >= 44 && tag(audio, 0).equals("RIFF") && tag(audio, 8).equals("WAVE")) {
            int byteRate = 0;
            int pos = 12;
            while (pos + 8 <= audio.length) {
                String id = tag(audio, pos);
                long size = b.getInt(pos + 4) & 0xffffffffL;
                if (id.equals("fmt ")) {
                    byteRate = b.getInt(pos + 16);
                } else if (id.equals("data") && byteRate > 0) {
                    long data = Math.min(size, audio.length - pos - 8L);
                    return data * 1000L / byteRate;
                }
                pos += 8 + (int) size + (int) (size & 1);
            }
            return 0;
        }
        return audio.length * 1000L / 32000L;
    }

    private static String tag(byte[] audio, int at) {
        return new String(audio, at, 4, java.nio.charset.StandardCharsets.US_ASCII);
    }

    private static StandInServer.Response error(int status, String message) {
        JsonObject root = new JsonObject();
        root.addProperty("error", message);
        return StandInServer.Response.json(status, root);
    }
}
