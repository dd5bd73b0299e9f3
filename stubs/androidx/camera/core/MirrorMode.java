// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.MirrorMode.
package androidx.camera.core;

public final class MirrorMode {
    public static final int MIRROR_MODE_OFF = 0;
    public static final int MIRROR_MODE_ON = 1;
    public static final int MIRROR_MODE_ON_FRONT_ONLY = 2;

    private MirrorMode() {
    }
}
