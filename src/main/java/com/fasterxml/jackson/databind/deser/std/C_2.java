package com.fasterxml.jackson.databind.deser.std;

import com.fasterxml.jackson.databind.deser.UnresolvedForwardReference;
import com.fasterxml.jackson.databind.deser.impl.ReadableObjectId;

import java.util.LinkedHashMap;
import java.util.Map;

public final class C_2 extends ReadableObjectId.Referring {
    /**
     * Keeps entries in insertion order.
     */
    public final LinkedHashMap c = new LinkedHashMap();
    public final Object d;
    public final Map parent;

    public C_2(Map contextHolder, UnresolvedForwardReference beanProperty, Class cls, Object obj) {
        super(beanProperty, cls);
        this.parent = contextHolder;
        this.d = obj;
    }

    /**
     * Once the forward reference resolves, its value goes in under this key, followed by the
     * entries read after it.
     */
    @Override
    public void handleResolvedForwardReference(Object id, Object value) {
        parent.put(d, value);
        parent.putAll(c);
    }
}
