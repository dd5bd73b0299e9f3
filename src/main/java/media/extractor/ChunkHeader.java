package media.extractor;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

/**
 * An eight-byte RIFF chunk header: a big-endian 32-bit chunk id (its four ASCII letters, such as
 * "data") followed by the chunk size as an unsigned little-endian 32-bit value.
 */
public final class ChunkHeader {

  public final int id;
  public final long size;

  public ChunkHeader(int id, long size) {
    this.id = id;
    this.size = size;
  }

  /**
   * Fills the first 8 bytes of scratch and parses from position 0, so scratch must hold at least 8
   * bytes.
   */
  public static ChunkHeader readHeader(ExtractorInput input, ParsableByteArray scratch) throws IOException {
    input.readFully(
            scratch.getData(), /* offset= */ 0, /* length= */ 8, false);
    scratch.setPosition(/* position= */ 0);
    int id = scratch.readInt();
    long size = scratch.readLittleEndianUnsignedInt();
    return new ChunkHeader(id, size);
  }
}
