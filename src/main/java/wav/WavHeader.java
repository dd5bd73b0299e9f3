package wav;

/**
 * The fmt chunk values of a WAV file that the PCM reader and its seek map need. ExoPlayer keeps
 * its own holder of these (WavFormat) package-private.
 */
public final class WavHeader {
    public final int channelCount;
    public final int frameRate;
    public final int blockSize;
    public final int bitsPerSample;

    public WavHeader(int channelCount, int frameRate, int blockSize, int bitsPerSample) {
        this.channelCount = channelCount;
        this.frameRate = frameRate;
        this.blockSize = blockSize;
        this.bitsPerSample = bitsPerSample;
    }
}
