// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.impl.SessionConfig.
// A use case's session settings; here only its repeating capture request and its outputs.
package androidx.camera.core.impl;

public final class SessionConfig {
    private final CaptureConfig repeatingCaptureConfig = new CaptureConfig();

    public CaptureConfig getRepeatingCaptureConfig() {
        return repeatingCaptureConfig;
    }

    /** One output stream of the session. */
    public static class OutputConfig {
        private final DeferrableSurface surface;

        public OutputConfig(DeferrableSurface surface) {
            this.surface = surface;
        }

        public DeferrableSurface getSurface() {
            return surface;
        }
    }
}
