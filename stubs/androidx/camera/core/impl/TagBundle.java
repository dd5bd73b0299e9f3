// Stand-in for CameraX (androidx.camera:camera-core, not served here): androidx.camera.core.impl.TagBundle.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public class TagBundle {
    private final Map<String, Object> tags = new HashMap<>();

    public Object getTag(String key) {
        return tags.get(key);
    }

    /**
     * Writable here; CameraX's TagBundle has no putTag.
     */
    public void putTag(String key, Object value) {
        tags.put(key, value);
    }
}
