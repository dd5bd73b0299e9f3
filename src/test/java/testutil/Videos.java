package testutil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test videos made with Debian's ffmpeg (test pattern, optionally a sine tone or other sound), and ffprobe. */
public final class Videos {
    private Videos() {
    }

    /** Writes an mp4 of the given length; with audio it carries a 440 Hz tone. */
    public static File make(File out, int seconds, boolean audio) {
        return make(out, seconds, audio ? "sine=frequency=440:duration=" + seconds : null);
    }

    /** Writes an mp4 of the given length; its audio comes from this lavfi source, none if null. */
    public static File make(File out, int seconds, String audio) {
        out.getParentFile().mkdirs();
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y",
                "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=320x240:rate=25"));
        if (audio != null) {
            command.addAll(Arrays.asList("-f", "lavfi", "-i", audio, "-shortest"));
        }
        command.addAll(Arrays.asList("-pix_fmt", "yuv420p", out.getPath()));
        run(command);
        return out;
    }

    /** The container duration ffprobe reports, in seconds. */
    public static double seconds(File video) {
        return Double.parseDouble(run(Arrays.asList("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", video.getPath())).trim());
    }

    private static String run(List<String> command) {
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String output = new String(process.getInputStream().readAllBytes());
            if (process.waitFor() != 0) {
                throw new AssertionError(command + " failed: " + output);
            }
            return output;
        } catch (IOException | InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
