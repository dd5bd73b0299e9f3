package com.fasterxml.jackson.databind.deser.std;

import java.util.LinkedHashMap;

import holders.BeanPropertyHolder;

import props.BeanProperty;

import support.ContextHolder;

public final class C_2 extends BeanPropertyHolder {
    /**
     * Keeps entries in insertion order.
     */
    public final LinkedHashMap c = new LinkedHashMap();
    public final Object d;

    public C_2(ContextHolder contextHolder, BeanProperty beanProperty, Class cls, Object obj) {
        super(beanProperty, cls);
        this.d = obj;
    }
}
