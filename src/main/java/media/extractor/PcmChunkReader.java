/*
 * Reads raw PCM audio from a WAV data chunk into an ExoPlayer track in samples of whole frames.
 * The constructor checks that the header's block size is exactly one frame and builds the track
 * format. initTrack publishes the seek map and that format. Each readSamples call buffers up to
 * maxBufferSize bytes in the track output and commits the pending whole blocks. seek resets the
 * timing state so later samples are stamped from the new base time.
 */
package media.extractor;

import wav.WavHeader;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.ParserException;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public final class PcmChunkReader implements ChunkReader {

  public final ExtractorOutput extractorOutput;
  public final TrackOutput trackOutput;
  public final int maxBufferSize;
  public final WavHeader format;
  public final Format trackFormat;

  public long baseOffset;
  public long blockCount;

  public int pendingBytes;

  public PcmChunkReader(
      ExtractorOutput extractorOutput,
      TrackOutput trackOutput,
      WavHeader format,
      String sampleMimeType,
      int pcmEncoding)
      throws ParserException {
    this.extractorOutput = extractorOutput;
    this.trackOutput = trackOutput;
    this.format = format;

    // For 16-bit stereo this is 16 * 2 / 8 = 4 bytes; a header whose block size differs is
    // rejected as malformed.
    int bytesPerFrame = format.bitsPerSample * format.channelCount / 8;
    if (format.blockSize != bytesPerFrame) {
      throw ParserException.createForMalformedContainer(
          "Expected block size: " + bytesPerFrame + "; got: " + format.blockSize,
          null);
    }

    int bytesPerSecond = format.frameRate * bytesPerFrame;
    int constantBitrate = bytesPerSecond * 8;
    // About a tenth of a second, but never less than one frame. At 44100 Hz with 4-byte frames
    // that is 176400 bytes per second, a 17640-byte buffer and a bitrate of 1411200.
    maxBufferSize = Math.max(bytesPerFrame, bytesPerSecond / 10);
    Format.Builder formatBuilder = new Format.Builder();
    formatBuilder.setSampleMimeType(MimeTypes.normalizeMimeType(sampleMimeType));
    formatBuilder.setAverageBitrate(constantBitrate);
    formatBuilder.setPeakBitrate(constantBitrate);
    formatBuilder.setMaxInputSize(maxBufferSize);
    formatBuilder.setChannelCount(format.channelCount);
    formatBuilder.setSampleRate(format.frameRate);
    formatBuilder.setPcmEncoding(pcmEncoding);
    trackFormat = formatBuilder.build();
  }

  @Override
  public boolean readSamples(
      ExtractorInput input, long chunkSize) throws IOException {
    // Reading stops when the chunk is used up or the buffer is full, so one call can leave chunk
    // bytes unread and return false.
    while (chunkSize > 0 && pendingBytes < maxBufferSize) {
      int toRead = (int) Math.min(maxBufferSize - pendingBytes, chunkSize);
      int thisReadBytes = trackOutput.sampleData(input, toRead, true);
      // -1 means the input ended, which is treated as the end of the chunk.
      if (thisReadBytes == -1) {
        chunkSize = 0;
      } else {
        pendingBytes += thisReadBytes;
        chunkSize -= thisReadBytes;
      }
    }

    // Write any available full blocks to the track output.
    int blockSize = format.blockSize;
    // Bytes short of a whole block stay pending and become the start of the next sample.
    int fullBlocks = pendingBytes / blockSize;
    if (fullBlocks > 0) {
      long frameRate = format.frameRate;
      int unused = Util.SDK_INT;

      // Counts frames committed since the last seek, so 44100 blocks at 44100 Hz add one second to
      // baseOffset.
      long pendingTime =
          Util.scaleLargeTimestamp(blockCount, 1000000L, frameRate);
      long timeUs = baseOffset + pendingTime;
      int size = fullBlocks * blockSize;
      pendingBytes -= size;
      // pendingBytes is the offset because that many bytes were written to the track after this
      // sample's data. Flag 1 marks each sample as a key frame.
      trackOutput.sampleMetadata(timeUs, 1, size, pendingBytes, null);
      blockCount += fullBlocks;
    }

    return chunkSize <= 0;
  }

  @Override
  public void seek(long timeUs) {
    // Pending bytes are discarded rather than written, and block counting restarts at the new base
    // time.
    baseOffset = timeUs;
    pendingBytes = 0;
    blockCount = 0;
  }

  @Override
  public void initTrack(int dataStartPosition, long dataEndPosition) {
    // Scale 1 makes each block one frame, the same rule the constructor's block size check
    // enforces.
    ConstantBitrateSeekMap seekMap =
            new ConstantBitrateSeekMap(format, 1, dataStartPosition, dataEndPosition);
    extractorOutput.seekMap(seekMap);
    trackOutput.format(trackFormat);
  }
}
