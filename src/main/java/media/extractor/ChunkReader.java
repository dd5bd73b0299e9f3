package media.extractor;

import com.google.android.exoplayer2.extractor.ExtractorInput;

import java.io.IOException;

/**
 * Contract for turning one data chunk into samples. readSamples may stop once its buffer is full,
 * so callers repeat it until it returns true.
 */
public interface ChunkReader {

  /**
   * Reads bytes from the input into the pending buffer and writes complete blocks as samples.
   *
   * @param chunkSize The number of bytes left to read.
   * @return Whether no bytes are left to read.
   */
  boolean readSamples(ExtractorInput input, long chunkSize) throws IOException;

  void seek(long timeUs);

  void initTrack(int dataStartPosition, long dataEndPosition);

}
