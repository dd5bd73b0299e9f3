// Stand-in for CameraX (androidx.camera:camera-video, not served here): androidx.camera.video.OutputOptions.
package androidx.camera.video;

public abstract class OutputOptions {
    public abstract long getFileSizeLimit();

    public abstract long getDurationLimitMillis();
}
