package com.fasterxml.jackson.databind.deser.std;

import com.fasterxml.jackson.databind.deser.UnresolvedForwardReference;
import com.fasterxml.jackson.databind.deser.impl.ReadableObjectId;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapReferring extends ReadableObjectId.Referring {
    /**
     * Keeps entries in insertion order.
     */
    public final LinkedHashMap next = new LinkedHashMap();
    public final Object key;
    public final Map parent;

    public MapReferring(Map parent, UnresolvedForwardReference reference, Class valueType, Object key) {
        super(reference, valueType);
        this.parent = parent;
        this.key = key;
    }

    /**
     * Once the forward reference resolves, its value goes in under this key, followed by the
     * entries read after it.
     */
    @Override
    public void handleResolvedForwardReference(Object id, Object value) {
        parent.put(key, value);
        parent.putAll(next);
    }
}
