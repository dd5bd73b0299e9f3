package media.extractor;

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
  boolean readSamples(MediaInput input, long chunkSize) throws SourceReadException, SourceAccessException, SourceDataException, SourceOpenException, SourceResponseException, SourceTimeoutException, EOFException, InterruptedIOException;

  void seek(long timeUs);

  void initTrack(int dataStartPosition, long dataEndPosition);

}
