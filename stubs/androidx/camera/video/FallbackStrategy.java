// Stand-in for CameraX (androidx.camera:camera-video, not served here): androidx.camera.video.FallbackStrategy.
package androidx.camera.video;

public final class FallbackStrategy {
    final Quality fallbackQuality;
    final boolean higherFirst;

    private FallbackStrategy(Quality fallbackQuality, boolean higherFirst) {
        this.fallbackQuality = fallbackQuality;
        this.higherFirst = higherFirst;
    }

    public static FallbackStrategy higherQualityOrLowerThan(Quality quality) {
        return new FallbackStrategy(quality, true);
    }

    public static FallbackStrategy lowerQualityOrHigherThan(Quality quality) {
        return new FallbackStrategy(quality, false);
    }
}
