// Stand-in for media3 (androidx.media3:media3-extractor, not served here; ExoPlayer 2.19.1 has no
// counterpart): androidx.media3.extractor.text.SubtitleParser. Parses subtitle data into cues.
package androidx.media3.extractor.text;

import com.google.android.exoplayer2.util.Consumer;

public interface SubtitleParser {
    void parse(byte[] data, int offset, int length, OutputOptions outputOptions, Consumer<CuesWithTiming> output);

    /** How cues of a later parse replace the earlier ones (2: cues are replaced). */
    int getCueReplacementBehavior();

    /** Which cues to output; all of them unless a start time is given. */
    final class OutputOptions {
        public final long startTimeUs;
        public final boolean outputAllCues;

        private OutputOptions(long startTimeUs, boolean outputAllCues) {
            this.startTimeUs = startTimeUs;
            this.outputAllCues = outputAllCues;
        }

        public static OutputOptions allCues() {
            return new OutputOptions(-9223372036854775807L, false);
        }
    }
}
