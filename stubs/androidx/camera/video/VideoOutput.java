// Stand-in for CameraX (androidx.camera:camera-video, not served here): androidx.camera.video.VideoOutput.
package androidx.camera.video;

public interface VideoOutput {
}
