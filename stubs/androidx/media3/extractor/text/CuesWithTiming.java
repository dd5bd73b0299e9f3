// Stand-in for media3's androidx.media3.extractor.text.CuesWithTiming (media3 is not served here;
// exoplayer 2.19.1 has no such class): subtitle cues with the time span they are shown for.
package androidx.media3.extractor.text;

import com.google.android.exoplayer2.text.Cue;

import java.util.List;

public final class CuesWithTiming {
    public final List<Cue> cues;
    public final long startTimeUs;
    public final long durationUs;

    public CuesWithTiming(List<Cue> cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
