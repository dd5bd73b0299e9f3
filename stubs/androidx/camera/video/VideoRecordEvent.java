// Stand-in for CameraX (androidx.camera:camera-video, not served here): androidx.camera.video.VideoRecordEvent.
// What a recording reports to its listener: Start when it begins, Finalize when its file is done.
package androidx.camera.video;

/**
 * Unlike the CameraX class, these events carry no RecordingStats and have no getRecordingStats();
 * only the output options travel with each event.
 */
public abstract class VideoRecordEvent {
    private final OutputOptions outputOptions;

    VideoRecordEvent(OutputOptions outputOptions) {
        this.outputOptions = outputOptions;
    }

    public OutputOptions getOutputOptions() {
        return outputOptions;
    }

    public static final class Start extends VideoRecordEvent {
        Start(OutputOptions outputOptions) {
            super(outputOptions);
        }
    }

    public static final class Finalize extends VideoRecordEvent {
        public static final int ERROR_NONE = 0;
        public static final int ERROR_UNKNOWN = 1;
        public static final int ERROR_ENCODING_FAILED = 6;

        private final OutputResults outputResults;
        private final int error;
        private final Throwable cause;

        Finalize(OutputOptions outputOptions, OutputResults outputResults, int error, Throwable cause) {
            super(outputOptions);
            this.outputResults = outputResults;
            this.error = error;
            this.cause = cause;
        }

        public OutputResults getOutputResults() {
            return outputResults;
        }

        public boolean hasError() {
            return error != ERROR_NONE;
        }

        public int getError() {
            return error;
        }

        public Throwable getCause() {
            return cause;
        }
    }
}
