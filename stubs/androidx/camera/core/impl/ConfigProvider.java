// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.impl.ConfigProvider.
package androidx.camera.core.impl;

public interface ConfigProvider<C extends Config> {
    C getConfig();
}
