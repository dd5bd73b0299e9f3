// Stand-in for CameraX (androidx.camera:camera-video, not served here):
// androidx.camera.video.internal.audio.AudioSettings. The settings an audio source records with.
package androidx.camera.video.internal.audio;

/**
 * CameraX's AudioSettings is read through getters such as getAudioSource() and getSampleRate();
 * this stub exposes public final fields instead.
 */
public final class AudioSettings {
    public final int audioSource;
    public final int sampleRate;
    public final int channelCount;
    public final int audioFormat;

    AudioSettings(int audioSource, int sampleRate, int channelCount, int audioFormat) {
        this.audioSource = audioSource;
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.audioFormat = audioFormat;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int audioSource = -1;
        private int sampleRate = -1;
        private int channelCount = -1;
        private int audioFormat = -1;

        public Builder setAudioSource(int audioSource) {
            this.audioSource = audioSource;
            return this;
        }

        public Builder setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder setChannelCount(int channelCount) {
            this.channelCount = channelCount;
            return this;
        }

        public Builder setAudioFormat(int audioFormat) {
            this.audioFormat = audioFormat;
            return this;
        }

        /** Every value must be set (not -1). */
        public AudioSettings build() {
            if (audioSource == -1 || sampleRate == -1 || channelCount == -1 || audioFormat == -1) {
                throw new IllegalStateException("Missing required audio settings");
            }
            return new AudioSettings(audioSource, sampleRate, channelCount, audioFormat);
        }
    }
}
