// Stand-in for CameraX (androidx.camera:camera-video, not served here): androidx.camera.video.Recorder.
// The VideoCapture output that records: one recording at a time, written by Recording.stop().
package androidx.camera.video;

import android.content.Context;
import android.util.Size;

import androidx.camera.core.AspectRatio;
import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class Recorder implements VideoOutput {
    private final QualitySelector qualitySelector;
    private final int aspectRatio;
    private Recording activeRecording;

    Recorder(Builder builder) {
        qualitySelector = builder.qualitySelector;
        aspectRatio = builder.aspectRatio;
    }

    public QualitySelector getQualitySelector() {
        return qualitySelector;
    }

    public int getAspectRatio() {
        return aspectRatio;
    }

    public PendingRecording prepareRecording(Context context, FileOutputOptions outputOptions) {
        return new PendingRecording(this, context, outputOptions);
    }

    synchronized Recording start(PendingRecording pending, Executor executor, Consumer<VideoRecordEvent> listener) {
        if (activeRecording != null) {
            throw new IllegalStateException("A recording is already in progress. Previous recordings must be "
                    + "stopped before a new recording can be started.");
        }
        activeRecording = new Recording(this, pending, executor, listener);
        return activeRecording;
    }

    synchronized void onFinished(Recording recording) {
        if (activeRecording == recording) {
            activeRecording = null;
        }
    }

    /** The frame size recorded: the selected quality's size, cut to 4:3 when that ratio is asked for. */
    Size getFrameSize() {
        Size size = qualitySelector.getSelectedQuality().getSize();
        if (aspectRatio == AspectRatio.RATIO_4_3) {
            // For 4:3 the height stays and the width becomes height * 4 / 3, so FHD 1920x1080
            // gives 1440x1080 and SD 720x480 gives 640x480. Any other ratio keeps the quality's
            // own size.
            return new Size(size.getHeight() * 4 / 3, size.getHeight());
        }
        return size;
    }

    public static final class Builder {
        QualitySelector qualitySelector = QualitySelector.from(Quality.FHD,
                FallbackStrategy.higherQualityOrLowerThan(Quality.FHD));
        int aspectRatio = AspectRatio.RATIO_DEFAULT;

        public Builder setQualitySelector(QualitySelector qualitySelector) {
            this.qualitySelector = qualitySelector;
            return this;
        }

        public Builder setAspectRatio(int aspectRatio) {
            this.aspectRatio = aspectRatio;
            return this;
        }

        public Recorder build() {
            return new Recorder(this);
        }
    }
}
