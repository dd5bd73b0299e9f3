// Stand-in for CameraX (androidx.camera:camera-video, not served here): androidx.camera.video.VideoCapture.
// The video use case; recording goes through its output (a Recorder).
package androidx.camera.video;

import androidx.camera.core.MirrorMode;
import androidx.camera.core.UseCase;

public final class VideoCapture<T extends VideoOutput> extends UseCase {
    private final T output;
    private final int mirrorMode;

    VideoCapture(Builder<T> builder) {
        output = builder.output;
        mirrorMode = builder.mirrorMode;
        setTargetRotation(builder.targetRotation);
    }

    public static <T extends VideoOutput> VideoCapture<T> withOutput(T videoOutput) {
        return new Builder<>(videoOutput).build();
    }

    public T getOutput() {
        return output;
    }

    public int getMirrorMode() {
        return mirrorMode;
    }

    public static final class Builder<T extends VideoOutput> {
        final T output;
        int mirrorMode = MirrorMode.MIRROR_MODE_OFF;
        int targetRotation;

        public Builder(T videoOutput) {
            output = videoOutput;
        }

        public Builder<T> setMirrorMode(int mirrorMode) {
            this.mirrorMode = mirrorMode;
            return this;
        }

        public Builder<T> setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public VideoCapture<T> build() {
            return new VideoCapture<>(this);
        }
    }
}
