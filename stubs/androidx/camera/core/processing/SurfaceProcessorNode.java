// Stand-in for CameraX (androidx.camera:camera-core, not served here):
// androidx.camera.core.processing.SurfaceProcessorNode; here only the description of one output.
package androidx.camera.core.processing;

public class SurfaceProcessorNode {
    public static class OutConfig {
        private final int rotationDegrees;
        private final boolean mirroring;

        public OutConfig(int rotationDegrees, boolean mirroring) {
            this.rotationDegrees = rotationDegrees;
            this.mirroring = mirroring;
        }

        public int getRotationDegrees() {
            return rotationDegrees;
        }

        public boolean isMirroring() {
            return mirroring;
        }
    }
}
