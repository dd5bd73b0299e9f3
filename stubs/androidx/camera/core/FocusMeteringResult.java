// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.FocusMeteringResult.
package androidx.camera.core;

public final class FocusMeteringResult {
    private final boolean focusSuccessful;

    public FocusMeteringResult(boolean focusSuccessful) {
        this.focusSuccessful = focusSuccessful;
    }

    public boolean isFocusSuccessful() {
        return focusSuccessful;
    }
}
