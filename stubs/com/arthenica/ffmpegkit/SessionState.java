// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit, not served here): com.arthenica.ffmpegkit.SessionState.
package com.arthenica.ffmpegkit;

public enum SessionState {
    CREATED,
    RUNNING,
    FAILED,
    COMPLETED
}
