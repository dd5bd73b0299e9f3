// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.impl.DeferrableSurface.
package androidx.camera.core.impl;

public class DeferrableSurface {
    private final Class<?> containerClass;

    public DeferrableSurface(Class<?> containerClass) {
        this.containerClass = containerClass;
    }

    /** The class of what the surface feeds (Preview, MediaCodec, ...). */
    public Class<?> getContainerClass() {
        return containerClass;
    }
}
