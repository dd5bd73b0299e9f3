// Stand-in for CameraX (androidx.camera:camera-video, not served here): androidx.camera.video.Recording.
// A running recording. There is no camera here, so stop() writes the file then: a test-pattern
// video (with a tone when audio is enabled) of the time between start and stop, made by Debian's
// ffmpeg; Finalize then goes to the listener with the file's Uri, or with an error.
// The microphone hears words when the setting zalvalix.microphone gives them (system property, e.g.
// -Dzalvalix.microphone="Welcome to the harbour market" with the test or start command, or the
// environment variable ZALVALIX_MICROPHONE): the take's audio is then ffmpeg's flite voice saying
// them, padded with silence or cut to the take's length, in place of the tone.
package androidx.camera.video;

import android.net.Uri;
import android.os.SystemClock;
import android.util.Size;

import androidx.core.util.Consumer;

import app.callbacks.Defaults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

public final class Recording implements AutoCloseable {
    private final Recorder recorder;
    private final PendingRecording pending;
    private final Executor executor;
    private final Consumer<VideoRecordEvent> listener;
    private final long startedAtMs;
    private boolean stopped;

    Recording(Recorder recorder, PendingRecording pending, Executor executor, Consumer<VideoRecordEvent> listener) {
        this.recorder = recorder;
        this.pending = pending;
        this.executor = executor;
        this.listener = listener;
        this.startedAtMs = SystemClock.elapsedRealtime();
        FileOutputOptions options = pending.getOutputOptions();
        executor.execute(() -> listener.accept(new VideoRecordEvent.Start(options)));
    }

    public void stop() {
        synchronized (this) {
            if (stopped) {
                return;
            }
            stopped = true;
        }
        FileOutputOptions options = pending.getOutputOptions();
        long durationMs = SystemClock.elapsedRealtime() - startedAtMs;
        if (options.getDurationLimitMillis() > 0) {
            durationMs = Math.min(durationMs, options.getDurationLimitMillis());
        }
        VideoRecordEvent.Finalize finalize;
        try {
            write(options.getFile(), durationMs);
            finalize = new VideoRecordEvent.Finalize(options, new OutputResults(Uri.fromFile(options.getFile())),
                    VideoRecordEvent.Finalize.ERROR_NONE, null);
        } catch (IOException | InterruptedException e) {
            finalize = new VideoRecordEvent.Finalize(options, new OutputResults(Uri.EMPTY),
                    VideoRecordEvent.Finalize.ERROR_ENCODING_FAILED, e);
        }
        recorder.onFinished(this);
        VideoRecordEvent.Finalize event = finalize;
        executor.execute(() -> listener.accept(event));
    }

    @Override
    public void close() {
        stop();
    }

    private void write(File file, long durationMs) throws IOException, InterruptedException {
        // At least one frame, so that a very short recording still gives a playable file.
        String seconds = String.format(Locale.ROOT, "%.3f", Math.max(durationMs, 40) / 1000.0);
        Size size = recorder.getFrameSize();
        String words = Defaults.setting("zalvalix.microphone", null);
        File wordsFile = null;
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-y");
        command.add("-hide_banner");
        command.add("-loglevel");
        command.add("error");
        command.add("-f");
        command.add("lavfi");
        command.add("-i");
        command.add("testsrc=size=" + size.getWidth() + "x" + size.getHeight() + ":rate=30:duration=" + seconds);
        if (pending.isAudioEnabled()) {
            command.add("-f");
            command.add("lavfi");
            command.add("-i");
            if (words == null) {
                command.add("sine=frequency=440:sample_rate=44100:duration=" + seconds);
            } else {
                // the words in a file, so that quotes and colons in them need no escaping
                wordsFile = File.createTempFile("microphone", ".txt");
                Files.write(wordsFile.toPath(), words.getBytes("UTF-8"));
                command.add("flite=textfile='" + wordsFile.getAbsolutePath() + "':voice=slt,aresample=44100,apad,atrim=duration=" + seconds);
            }
            command.add("-c:a");
            command.add("aac");
        }
        command.add("-c:v");
        command.add("libx264");
        command.add("-preset");
        command.add("ultrafast");
        command.add("-pix_fmt");
        command.add("yuv420p");
        command.add("-movflags");
        command.add("+faststart");
        command.add("-f");
        command.add("mp4");
        command.add(file.getAbsolutePath());
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                log.write(buffer, 0, read);
            }
        }
        int exitCode = process.waitFor();
        if (wordsFile != null) {
            wordsFile.delete();
        }
        if (exitCode != 0) {
            throw new IOException("ffmpeg exited with " + exitCode + ": " + log);
        }
    }
}
