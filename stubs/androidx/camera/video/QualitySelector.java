// Stand-in for CameraX (androidx.camera:camera-video, not served here): androidx.camera.video.QualitySelector.
// This camera supports every quality, so the first one asked for is the one recorded.
package androidx.camera.video;

import java.util.Collections;
import java.util.List;

public final class QualitySelector {
    private final List<Quality> qualities;
    private final FallbackStrategy fallbackStrategy;

    private QualitySelector(List<Quality> qualities, FallbackStrategy fallbackStrategy) {
        if (qualities.isEmpty()) {
            throw new IllegalArgumentException("Quality list can't be empty.");
        }
        this.qualities = qualities;
        this.fallbackStrategy = fallbackStrategy;
    }

    public static QualitySelector from(Quality quality) {
        return new QualitySelector(Collections.singletonList(quality), null);
    }

    public static QualitySelector from(Quality quality, FallbackStrategy fallbackStrategy) {
        return new QualitySelector(Collections.singletonList(quality), fallbackStrategy);
    }

    public static QualitySelector fromOrderedList(List<Quality> qualities, FallbackStrategy fallbackStrategy) {
        return new QualitySelector(qualities, fallbackStrategy);
    }

    /**
     * The fallback strategy is never read, where CameraX falls back through it when no listed
     * quality is supported.
     */
    Quality getSelectedQuality() {
        return qualities.get(0);
    }
}
