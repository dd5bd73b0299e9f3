package app.logging;

import android.util.Log;

import com.arthenica.ffmpegkit.LogCallback;

/**
 * Global FFmpegKit log callback: writes each ffmpeg log line to logcat.
 */
public final class FFmpegLogCallback implements LogCallback {

    @Override
    public final void apply(com.arthenica.ffmpegkit.Log log) {
        Log.d("TAG_FFMPEG", log.getMessage());
    }
}
