package media.extractor;

import util.ByteReader;

import upstream.SourceAccessException;
import upstream.SourceDataException;
import upstream.SourceOpenException;
import upstream.SourceReadException;
import upstream.SourceResponseException;
import upstream.SourceTimeoutException;

import java.io.EOFException;
import java.io.InterruptedIOException;

import extraction.MediaInput;

/**
 * An eight-byte chunk header holding a signed 32-bit size followed by an unsigned 32-bit
 * timestamp.
 */
public final class ChunkHeader {

  public final int size;
  public final long timestamp;

  public ChunkHeader(int size, long timestamp) {
    this.size = size;
    this.timestamp = timestamp;
  }

  /**
   * Fills the first 8 bytes of scratch and parses from position 0, so scratch must hold at least 8
   * bytes.
   */
  public static ChunkHeader readHeader(MediaInput input, ByteReader scratch) throws SourceReadException, SourceAccessException, SourceDataException, SourceOpenException, SourceResponseException, SourceTimeoutException, EOFException, InterruptedIOException {
    input.readFully(
            scratch.data, /* offset= */ 0, /* length= */ 8, false);
    scratch.setPosition(/* position= */ 0);
    int size = scratch.readInt();
    long timestamp = scratch.readUnsignedInt();
    return new ChunkHeader(size, timestamp);
  }
}
