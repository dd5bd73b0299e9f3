// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.impl.Config.
// A set of configuration options; no option is read here.
package androidx.camera.core.impl;

public interface Config {
}
