/*
 * Maps playback time to byte offsets in audio data made of equal-sized blocks, so every seek lands
 * on a block boundary. The constructor counts whole blocks and derives the duration. getSeekPoints
 * turns a time into a clamped block index and back through blocksToUs.
 */
package media.extractor;

import wav.WavHeader;

import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.SeekPoint;
import com.google.android.exoplayer2.util.Util;

public final class ConstantBitrateSeekMap implements SeekMap {
  public final WavHeader format;
  public final int scale;
  public final long dataStart;
  public final long blockCount;
  public final long durationUs;

  public ConstantBitrateSeekMap(
          WavHeader format, int scale, long dataStart, long dataEnd) {
    this.format = format;
    this.scale = scale;
    this.dataStart = dataStart;
    // Integer division drops a trailing partial block; 1000 bytes of 4-byte blocks gives 250.
    this.blockCount = (dataEnd - dataStart) / format.blockSize;
    this.durationUs = blocksToUs(blockCount);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    long blockIndex = format.frameRate * timeUs / (scale * 1000000L);
    blockIndex = Util.constrainValue(blockIndex, 0L, blockCount - 1L);
    long position = format.blockSize * blockIndex + dataStart;
    long adjustedTimeUs = blocksToUs(blockIndex);

    SeekPoint seekPoint = new SeekPoint(adjustedTimeUs, position);
    // A time between blocks also offers the next block. At 44100 frames per second and scale 1,
    // 1000 us gives index 44, which is about 997 us, and index 45, about 1020 us.
    if (adjustedTimeUs < timeUs && blockIndex != blockCount - 1L) {
      long secondIndex = blockIndex + 1L;
      long secondPosition = format.blockSize * secondIndex + dataStart;
      long timeUs2 = blocksToUs(secondIndex);
      SeekPoint secondSeekPoint = new SeekPoint(timeUs2, secondPosition);
      return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
    }
    return new SeekMap.SeekPoints(seekPoint, seekPoint);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  public long blocksToUs(long blockCount) {
    long scaledBlocks = blockCount * scale;
    long frameRate = format.frameRate;
    int unused = Util.SDK_INT;
    // Computes blocks times scale times one million over the frame rate without overflowing the
    // long product.
    return Util.scaleLargeTimestamp(scaledBlocks, 1000000L, frameRate);
  }
}
