// Stand-in for CameraX (androidx.camera:camera-video, not served here): androidx.camera.video.FileOutputOptions.
// Records into a given file.
package androidx.camera.video;

import java.io.File;

public final class FileOutputOptions extends OutputOptions {
    private final File file;
    private final long fileSizeLimit;
    private final long durationLimitMillis;

    FileOutputOptions(Builder builder) {
        file = builder.file;
        fileSizeLimit = builder.fileSizeLimit;
        durationLimitMillis = builder.durationLimitMillis;
    }

    public File getFile() {
        return file;
    }

    @Override
    public long getFileSizeLimit() {
        return fileSizeLimit;
    }

    @Override
    public long getDurationLimitMillis() {
        return durationLimitMillis;
    }

    public static final class Builder {
        final File file;
        long fileSizeLimit;
        long durationLimitMillis;

        public Builder(File file) {
            this.file = file;
        }

        /**
         * A negative size or duration limit is kept as given, where CameraX's builder rejects it
         * with IllegalArgumentException.
         */
        public Builder setFileSizeLimit(long bytes) {
            fileSizeLimit = bytes;
            return this;
        }

        public Builder setDurationLimitMillis(long millis) {
            durationLimitMillis = millis;
            return this;
        }

        public FileOutputOptions build() {
            return new FileOutputOptions(this);
        }
    }
}
