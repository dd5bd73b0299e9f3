// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, not served here): com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback.
package com.arthenica.ffmpegkit;

/** Called once an asynchronous FFmpeg session has ended, on the session's own thread. */
@FunctionalInterface
public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
