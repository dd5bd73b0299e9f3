// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, not served here): com.arthenica.ffmpegkit.LogCallback.
package com.arthenica.ffmpegkit;

/** Receives every line ffmpeg writes to its log (stderr), as it is written. */
@FunctionalInterface
public interface LogCallback {
    void apply(Log log);
}
