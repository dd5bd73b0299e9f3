package media.extractor;

import wav.WavHeader;

import mediaformat.ContainerParseException;
import mediaformat.MimeTypeHelper;
import mediaformat.TrackFormat;
import mediaformat.TrackFormatBuilder;

import util.NumberUtil;

import upstream.SourceAccessException;
import upstream.SourceDataException;
import upstream.SourceOpenException;
import upstream.SourceReadException;
import upstream.SourceResponseException;
import upstream.SourceTimeoutException;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.math.RoundingMode;

import extraction.ExtractorSink;
import extraction.MediaInput;
import extraction.SampleSink;

public final class PcmChunkReader implements ChunkReader {

  public final ExtractorSink extractorOutput;
  public final SampleSink trackOutput;
  public final int maxBufferSize;
  public final WavHeader format;
  public final TrackFormat trackFormat;

  public long baseOffset;
  public long blockCount;

  public int pendingBytes;

  public PcmChunkReader(
      ExtractorSink extractorOutput,
      SampleSink trackOutput,
      WavHeader format,
      String sampleMimeType,
      int pcmEncoding)
      throws ContainerParseException {
    this.extractorOutput = extractorOutput;
    this.trackOutput = trackOutput;
    this.format = format;

    // Bytes per interleaved frame; for example, 16-bit stereo gives 16 * 2 / 8 = 4. The header's
    // block size must equal this, or construction fails.
    int bytesPerFrame = format.bitsPerSample * format.channelCount / 8;
    if (format.blockSize != bytesPerFrame) {
      throw ContainerParseException.create(
          null,
          "Expected block size: " + bytesPerFrame + "; got: " + format.blockSize);
    }

    int bytesPerSecond = format.frameRate * bytesPerFrame;
    int constantBitrate = bytesPerSecond * 8;
    // The buffer holds about 100 ms of audio but never less than one frame; for example, 44100 Hz
    // with 4-byte frames gives 176400 / 10 = 17640 bytes.
    maxBufferSize = Math.max(bytesPerFrame, bytesPerSecond / 10);
    TrackFormatBuilder formatBuilder = new TrackFormatBuilder();
    formatBuilder.sampleMimeType = MimeTypeHelper.normalize(sampleMimeType);
    formatBuilder.averageBitrate = constantBitrate;
    formatBuilder.peakBitrate = constantBitrate;
    formatBuilder.maxInputSize = maxBufferSize;
    formatBuilder.channelCount = format.channelCount;
    formatBuilder.sampleRate = format.frameRate;
    formatBuilder.pcmEncoding = pcmEncoding;
    trackFormat = new TrackFormat(formatBuilder);
  }

  @Override
  public boolean readSamples(
      MediaInput input, long chunkSize) throws SourceReadException, SourceAccessException, SourceDataException, SourceOpenException, SourceResponseException, SourceTimeoutException, EOFException, InterruptedIOException {
    // Reading stops when the chunk is used up or the buffer is full. A -1 read counts as end of
    // input and ends the chunk early.
    while (chunkSize > 0 && pendingBytes < maxBufferSize) {
      int toRead = (int) Math.min(maxBufferSize - pendingBytes, chunkSize);
      int thisReadBytes = trackOutput.sampleData(input, toRead, true);
      if (thisReadBytes == -1) {
        chunkSize = 0;
      } else {
        pendingBytes += thisReadBytes;
        chunkSize -= thisReadBytes;
      }
    }

    // Write any available full blocks to the track output.
    int blockSize = format.blockSize;
    // Only whole blocks are written. A trailing partial block stays pending until the next call
    // completes it.
    int fullBlocks = pendingBytes / blockSize;
    if (fullBlocks > 0) {
      long frameRate = format.frameRate;
      int unused = NumberUtil.sdkLevel;

      // The timestamp counts blocks already written, rounded down; for example, 44100 blocks at
      // 44100 Hz is 1,000,000 us after baseOffset.
      long pendingTime =
          NumberUtil.scale(blockCount, 1000000L, frameRate, RoundingMode.FLOOR);
      long timeUs = baseOffset + pendingTime;
      int size = fullBlocks * blockSize;
      pendingBytes -= size;
      trackOutput.sampleMetadata(timeUs, 1, size, pendingBytes, null);
      blockCount += fullBlocks;
    }

    return chunkSize <= 0;
  }

  /**
   * Timestamps restart at timeUs, and any buffered bytes are dropped.
   */
  @Override
  public void seek(long timeUs) {
    baseOffset = timeUs;
    pendingBytes = 0;
    blockCount = 0;
  }

  /**
   * Publishes a seek map covering the data range, then the track format.
   */
  @Override
  public void initTrack(int dataStartPosition, long dataEndPosition) {
    ConstantBitrateSeekMap seekMap =
            new ConstantBitrateSeekMap(format, 1, dataStartPosition, dataEndPosition);
    extractorOutput.setSeekMap(seekMap);
    trackOutput.format(trackFormat);
  }
}
