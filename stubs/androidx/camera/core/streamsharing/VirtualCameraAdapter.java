// Stand-in for CameraX (androidx.camera:camera-core, not served here):
// androidx.camera.core.streamsharing.VirtualCameraAdapter, the use cases sharing one stream.
package androidx.camera.core.streamsharing;

import androidx.camera.core.UseCase;

import java.util.Set;

public class VirtualCameraAdapter {
    public final Set<UseCase> children;

    public VirtualCameraAdapter(Set<UseCase> children) {
        this.children = children;
    }
}
