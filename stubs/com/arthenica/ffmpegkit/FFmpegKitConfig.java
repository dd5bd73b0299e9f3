// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, not served here): com.arthenica.ffmpegkit.FFmpegKitConfig.
// Global settings of the ffmpeg runs: the log callback, the font directories and the command parser.
package com.arthenica.ffmpegkit;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class FFmpegKitConfig {
    private static volatile LogCallback globalLogCallback;
    private static volatile String fontconfigConfigurationPath;
    private static final List<FFmpegSession> running = new CopyOnWriteArrayList<>();

    private FFmpegKitConfig() {
    }

    /** Every log line of every session goes to this callback as well. */
    public static void enableLogCallback(LogCallback logCallback) {
        globalLogCallback = logCallback;
    }

    static LogCallback getLogCallback() {
        return globalLogCallback;
    }

    /** The ffmpeg binary to run: the ffmpeg.binary system property, else ffmpeg from PATH. */
    static String getFFmpegBinary() {
        return System.getProperty("ffmpeg.binary", "ffmpeg");
    }

    /**
     * Writes a fontconfig configuration naming these font directories (and mapping the given font
     * name aliases) into the cache directory; later sessions use it for their text rendering.
     */
    public static void setFontDirectoryList(Context context, List<String> fontDirectoryList, Map<String, String> fontNameMapping) {
        File configDir = new File(context.getCacheDir(), "fontconfig");
        if (!configDir.exists() && !configDir.mkdirs()) {
            return;
        }
        StringBuilder config = new StringBuilder()
                .append("<?xml version=\"1.0\"?>\n<!DOCTYPE fontconfig SYSTEM \"fonts.dtd\">\n<fontconfig>\n");
        for (String directory : fontDirectoryList) {
            config.append("    <dir>").append(directory).append("</dir>\n");
        }
        if (fontNameMapping != null) {
            for (Map.Entry<String, String> mapping : fontNameMapping.entrySet()) {
                config.append("    <match target=\"pattern\">\n")
                        .append("        <test qual=\"any\" name=\"family\"><string>").append(mapping.getKey()).append("</string></test>\n")
                        .append("        <edit name=\"family\" mode=\"assign\" binding=\"same\"><string>").append(mapping.getValue()).append("</string></edit>\n")
                        .append("    </match>\n");
            }
        }
        config.append("</fontconfig>\n");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(configDir, "fonts.conf")), StandardCharsets.UTF_8)) {
            writer.write(config.toString());
            fontconfigConfigurationPath = configDir.getAbsolutePath();
        } catch (IOException e) {
            android.util.Log.w("ffmpeg-kit", "Failed to write fonts.conf", e);
        }
    }

    static String getFontconfigConfigurationPath() {
        return fontconfigConfigurationPath;
    }

    /**
     * Splits a command line into arguments at spaces. Text in single or double quotes stays one
     * argument, without its quotes; a quote of the other kind inside quotes is kept as it is, and
     * a quote preceded by a backslash is an ordinary character.
     */
    public static String[] parseArguments(String command) {
        List<String> arguments = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        boolean inArgument = false;
        char quote = 0;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            boolean escaped = i > 0 && command.charAt(i - 1) == '\\';
            if (quote != 0) {
                if (c == quote && !escaped) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if ((c == '\'' || c == '"') && !escaped) {
                quote = c;
                inArgument = true;
            } else if (c == ' ') {
                if (inArgument) {
                    arguments.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
            } else {
                current.append(c);
                inArgument = true;
            }
        }
        if (inArgument) {
            arguments.add(current.toString());
        }
        return arguments.toArray(new String[0]);
    }

    /** Joins arguments with single spaces. */
    public static String argumentsToString(String[] arguments) {
        return arguments == null ? "null" : String.join(" ", arguments);
    }

    static void addRunning(FFmpegSession session) {
        running.add(session);
    }

    static void removeRunning(FFmpegSession session) {
        running.remove(session);
    }

    /** Cancels the session with this id, or every running session for id 0. */
    static void cancelRunning(long sessionId) {
        for (FFmpegSession session : running) {
            if (sessionId == 0L || session.getSessionId() == sessionId) {
                session.cancel();
            }
        }
    }
}
