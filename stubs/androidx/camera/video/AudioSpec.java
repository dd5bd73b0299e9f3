// Stand-in for CameraX (androidx.camera:camera-video, not served here): androidx.camera.video.AudioSpec.
// The requested audio settings; -1 and SAMPLE_RATE_RANGE_AUTO leave the choice to the resolver.
package androidx.camera.video;

import android.util.Range;

public final class AudioSpec {
    public static final int CHANNEL_COUNT_AUTO = -1;
    public static final int SOURCE_FORMAT_AUTO = -1;
    public static final int SOURCE_AUTO = -1;
    public static final Range<Integer> SAMPLE_RATE_RANGE_AUTO = new Range<>(-1, -1);

    private final int channelCount;
    private final Range<Integer> sampleRate;
    private final int sourceFormat;
    private final int source;

    /**
     * A public constructor that makes no checks, where CameraX builds AudioSpec only through
     * AudioSpec.builder().
     */
    public AudioSpec(int channelCount, Range<Integer> sampleRate, int sourceFormat, int source) {
        this.channelCount = channelCount;
        this.sampleRate = sampleRate;
        this.sourceFormat = sourceFormat;
        this.source = source;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public Range<Integer> getSampleRate() {
        return sampleRate;
    }

    public int getSourceFormat() {
        return sourceFormat;
    }

    public int getSource() {
        return source;
    }
}
