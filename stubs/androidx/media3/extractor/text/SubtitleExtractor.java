// Stand-in for media3's androidx.media3.extractor.text.SubtitleExtractor (media3 is not served
// here; exoplayer 2.19.1's SubtitleExtractor works differently): the subtitle samples parsed so far,
// the seek position, and the samples written to the track.
package androidx.media3.extractor.text;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.text.CueEncoder;

import java.util.ArrayList;
import java.util.List;

public class SubtitleExtractor {
    public final CueEncoder cueEncoder = new CueEncoder();
    public final List<Sample> samples = new ArrayList<>();
    public final List<Sample> written = new ArrayList<>();
    public long seekTimeUs = C.TIME_UNSET;

    /** Writes one encoded sample to the subtitle track. */
    public void writeToOutput(Sample sample) {
        written.add(sample);
    }

    public static final class Sample {
        public final long timeUs;
        public final byte[] data;

        public Sample(long timeUs, byte[] data) {
            this.timeUs = timeUs;
            this.data = data;
        }
    }
}
