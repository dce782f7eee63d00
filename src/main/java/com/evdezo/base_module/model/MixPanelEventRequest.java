/*
 * An immutable key and value pair; the value is any Object, so its type is up to the caller.
 */
package com.evdezo.base_module.model;

/**
 * One property of a Mixpanel event: its name and value.
 */
public class MixPanelEventRequest {

    private final String key;
    private final Object value;

    public MixPanelEventRequest(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
