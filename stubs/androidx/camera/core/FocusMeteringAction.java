// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.FocusMeteringAction.
// The points to focus on and when the focus lock is cancelled again.
package androidx.camera.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FocusMeteringAction {
    private final List<MeteringPoint> points;
    private final long autoCancelDurationInMillis;

    FocusMeteringAction(Builder builder) {
        this.points = Collections.unmodifiableList(new ArrayList<>(builder.points));
        this.autoCancelDurationInMillis = builder.autoCancelDurationInMillis;
    }

    public List<MeteringPoint> getMeteringPointsAf() {
        return points;
    }

    public long getAutoCancelDurationInMillis() {
        return autoCancelDurationInMillis;
    }

    /**
     * CameraX's Builder.disableAutoCancel sets the duration to 0 to make this false, but this
     * stub's Builder has no such method.
     */
    public boolean isAutoCancelEnabled() {
        return autoCancelDurationInMillis != 0;
    }

    public static final class Builder {
        final List<MeteringPoint> points = new ArrayList<>();
        long autoCancelDurationInMillis = 5000;

        public Builder(MeteringPoint point) {
            points.add(point);
        }

        public Builder setAutoCancelDuration(long duration, TimeUnit timeUnit) {
            if (duration < 1) {
                throw new IllegalArgumentException("autoCancelDuration must be at least 1");
            }
            autoCancelDurationInMillis = timeUnit.toMillis(duration);
            return this;
        }

        public FocusMeteringAction build() {
            return new FocusMeteringAction(this);
        }
    }
}
