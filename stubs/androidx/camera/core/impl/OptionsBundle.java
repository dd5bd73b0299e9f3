// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.impl.OptionsBundle.
// A Config holding options; only the empty bundle is made here.
package androidx.camera.core.impl;

public final class OptionsBundle implements Config {
    private static final OptionsBundle EMPTY_BUNDLE = new OptionsBundle();

    private OptionsBundle() {
    }

    public static OptionsBundle emptyBundle() {
        return EMPTY_BUNDLE;
    }
}
