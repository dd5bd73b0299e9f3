// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.impl.UseCaseAttachState.
// Which use cases (by id) are attached to the camera and which of them are active.
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

public final class UseCaseAttachState {
    public final LinkedHashMap<String, UseCaseAttachInfo> entries = new LinkedHashMap<>();

    public boolean isAttached(String useCaseId) {
        UseCaseAttachInfo info = entries.get(useCaseId);
        return info != null && info.attached;
    }

    public void setUseCaseAttached(String useCaseId) {
        entries.computeIfAbsent(useCaseId, id -> new UseCaseAttachInfo()).attached = true;
    }

    public void setUseCaseActive(String useCaseId) {
        entries.computeIfAbsent(useCaseId, id -> new UseCaseAttachInfo()).active = true;
    }

    public static final class UseCaseAttachInfo {
        public boolean attached;
        public boolean active;
    }
}
