/*
 * Builds a one-second 8 kHz, 16-bit mono PCM WAV in memory and reads it the way an extractor
 * would. ChunkHeader reads the RIFF, fmt and data headers, and the fmt fields build a WavHeader.
 * PcmChunkReader then turns the data chunk into a seek map, a format and timed samples. The test
 * class acts as both ExtractorOutput and TrackOutput, so the reader's output lands in its own
 * fields.
 */
package media.extractor;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import wav.WavHeader;

/** The copies of ExoPlayer 2.19.1's WAV extractor parts read a PCM WAV file made here. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WavExtractorTest implements ExtractorOutput, TrackOutput {
    private SeekMap seekMap;
    private Format format;
    /**
     * One {timeUs, size} pair per sample the reader reports.
     */
    private final List<long[]> samples = new ArrayList<>();

    @Test
    public void readsTheHeaderAndTheSamplesOfAPcmWav() throws IOException {
        // 8000 samples/s × 1 channel × 2 bytes = 16000 bytes, exactly one second.
        byte[] wav = wav(8000, 1, 16, 16000); // one second of 8 kHz 16-bit mono
        ByteArrayDataSource source = new ByteArrayDataSource(wav);
        source.open(new DataSpec(Uri.EMPTY));
        ExtractorInput input = new DefaultExtractorInput(source, 0, wav.length);
        // 16 bytes fit the 8-byte chunk headers and the 16-byte fmt body.
        ParsableByteArray scratch = new ParsableByteArray(16);

        ChunkHeader riff = ChunkHeader.readHeader(input, scratch);
        assertEquals(0x52494646, riff.id); // "RIFF"
        // The size excludes the 8 bytes of id and size: 16044 − 8 = 16036, which equals 36 +
        // 16000.
        assertEquals(wav.length - 8, riff.size);
        input.skipFully(4); // "WAVE"
        ChunkHeader fmt = ChunkHeader.readHeader(input, scratch);
        // Reads the whole 16-byte fmt body into scratch.
        input.readFully(scratch.getData(), 0, (int) fmt.size);
        // Skips the 2-byte format code to reach the channel count.
        scratch.setPosition(2);
        int channels = scratch.readLittleEndianUnsignedShort();
        int rate = scratch.readLittleEndianUnsignedIntToInt();
        // Skips the 4-byte byte rate; the two shorts read next are block align and bits per
        // sample.
        scratch.skipBytes(4);
        WavHeader header = new WavHeader(channels, rate, scratch.readLittleEndianUnsignedShort(), scratch.readLittleEndianUnsignedShort());
        ChunkHeader data = ChunkHeader.readHeader(input, scratch);
        assertEquals(0x64617461, data.id); // "data"

        PcmChunkReader reader = new PcmChunkReader(this, this, header, MimeTypes.AUDIO_RAW, C.ENCODING_PCM_16BIT);
        // The data starts at 44, so it ends at 44 + 16000 = 16044.
        long end = input.getPosition() + data.size;
        reader.initTrack((int) input.getPosition(), end);
        // readSamples returns true once the data is exhausted; each call gets the bytes still
        // left.
        while (!reader.readSamples(input, end - input.getPosition())) {
        }

        // 16000 bytes ÷ 2 bytes per frame ÷ 8000 Hz = 1 s.
        assertEquals(1_000_000, seekMap.getDurationUs());
        // 0.5 s is 4000 frames × 2 bytes = 8000 bytes, counted from the 44-byte header.
        assertEquals(44 + 8000, seekMap.getSeekPoints(500_000).first.position); // 0.5 s into the data
        assertEquals(8000, format.sampleRate);
        // Each 1600-byte sample is 800 frames, which at 8000 Hz lasts 100 ms, so the file gives 10
        // samples.
        assertEquals(10, samples.size()); // 100 ms samples of 1600 bytes
        // The tenth sample starts 9 × 100 ms into the data.
        assertEquals(900_000, samples.get(9)[0]);
        assertEquals(1600, samples.get(9)[1]);
    }

    private static byte[] wav(int rate, int channels, int bits, int dataBytes) {
        // 44 bytes of header: 12 for RIFF/WAVE, 24 for fmt, 8 for the data header. allocate
        // zero-fills the data, which is silence.
        ByteBuffer b = ByteBuffer.allocate(44 + dataBytes).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus the data.
        b.put("RIFF".getBytes()).putInt(36 + dataBytes).put("WAVE".getBytes());
        // A 16-byte fmt body with format 1 (PCM); for this file the byte rate is 8000 × 1 × 16 / 8
        // = 16000 and the block align is 2.
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) channels).putInt(rate)
                .putInt(rate * channels * bits / 8).putShort((short) (channels * bits / 8)).putShort((short) bits);
        b.put("data".getBytes()).putInt(dataBytes);
        return b.array();
    }

    @Override public TrackOutput track(int id, int type) { return this; }
    @Override public void endTracks() { }
    @Override public void seekMap(SeekMap seekMap) { this.seekMap = seekMap; }
    @Override public void format(Format format) { this.format = format; }

    @Override
    public int sampleData(DataReader input, int length, boolean allowEndOfInput, int part) throws IOException {
        // Consumes and discards up to length bytes and returns the count actually read, which the
        // reader uses to advance.
        return input.read(new byte[length], 0, length);
    }

    /**
     * Skipping the bytes marks them consumed without storing them.
     */
    @Override public void sampleData(ParsableByteArray data, int length, int part) { data.skipBytes(length); }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        // Only the time and size of each sample are kept for the assertions.
        samples.add(new long[] {timeUs, size});
    }
}
