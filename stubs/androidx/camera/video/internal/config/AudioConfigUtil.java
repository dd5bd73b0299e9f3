// Stand-in for CameraX (androidx.camera:camera-video, not served here):
// androidx.camera.video.internal.config.AudioConfigUtil. Picks the audio source, its PCM format and
// a sample rate for an AudioSpec.
package androidx.camera.video.internal.config;

import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.util.Range;

import androidx.camera.video.AudioSpec;

public final class AudioConfigUtil {
    /** The rates tried, best first, when the requested range holds no standard rate. */
    private static final int[] COMMON_SAMPLE_RATES = {48000, 44100, 22050, 16000, 11025, 8000};

    private AudioConfigUtil() {
    }

    public static int resolveAudioSource(AudioSpec audioSpec) {
        int source = audioSpec.getSource();
        return source == AudioSpec.SOURCE_AUTO ? MediaRecorder.AudioSource.CAMCORDER : source;
    }

    public static int resolveAudioSourceFormat(AudioSpec audioSpec) {
        int format = audioSpec.getSourceFormat();
        return format == AudioSpec.SOURCE_FORMAT_AUTO ? AudioFormat.ENCODING_PCM_16BIT : format;
    }

    /** The first common rate inside the range, else the common rate nearest to initialTarget. */
    public static int selectSampleRateOrNearestSupported(Range<Integer> targetRange, int channelCount,
                                                         int sourceFormat, int initialTarget) {
        for (int rate : COMMON_SAMPLE_RATES) {
            if (targetRange.contains(rate)) {
                return rate;
            }
        }
        int nearest = COMMON_SAMPLE_RATES[0];
        for (int rate : COMMON_SAMPLE_RATES) {
            if (Math.abs(rate - initialTarget) < Math.abs(nearest - initialTarget)) {
                nearest = rate;
            }
        }
        return nearest;
    }
}
