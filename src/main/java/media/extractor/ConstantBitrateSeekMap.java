package media.extractor;

import wav.WavHeader;

import util.NumberUtil;

import java.math.RoundingMode;

import extraction.SeekIndex;
import extraction.SeekPointPair;
import extraction.SeekPosition;

public final class ConstantBitrateSeekMap implements SeekIndex {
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
    // A trailing partial block is not counted; for example, 1001 bytes with 4-byte blocks gives
    // 250 blocks.
    this.blockCount = (dataEnd - dataStart) / format.blockSize;
    this.durationUs = blocksToUs(blockCount);
  }

  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public SeekPointPair getSeekPoints(long timeUs) {
    // Converts a time to a block index, rounding down; for example, 44100 Hz, scale 1 and 500,000
    // us give block 22050.
    long blockIndex = format.frameRate * timeUs / (scale * 1000000L);
    // Times outside the data map to the first or last block.
    blockIndex = NumberUtil.clamp(blockIndex, 0L, blockCount - 1L);
    long position = format.blockSize * blockIndex + dataStart;
    long adjustedTimeUs = blocksToUs(blockIndex);

    SeekPosition seekPoint = new SeekPosition(adjustedTimeUs, position);
    // When the target falls between two blocks, the following block is offered as a second point,
    // except at the last block.
    if (adjustedTimeUs < timeUs && blockIndex != blockCount - 1L) {
      long secondIndex = blockIndex + 1L;
      long secondPosition = format.blockSize * secondIndex + dataStart;
      long timeUs2 = blocksToUs(secondIndex);
      SeekPosition secondSeekPoint = new SeekPosition(timeUs2, secondPosition);
      return new SeekPointPair(seekPoint, secondSeekPoint);
    }
    return new SeekPointPair(seekPoint, seekPoint);
  }

  @Override
  public long getDurationUs() {
    return durationUs;
  }

  public long blocksToUs(long blockCount) {
    long scaledBlocks = blockCount * scale;
    long frameRate = format.frameRate;
    int unused = NumberUtil.sdkLevel;
    return NumberUtil.scale(scaledBlocks, 1000000L, frameRate, RoundingMode.FLOOR);
  }
}
