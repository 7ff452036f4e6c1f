package com.google.firebase.database;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for the data a Firebase Realtime Database transaction reads and changes. */
public class MutableData {
    private final MutableData parent;
    private final String key;
    private Object value;

    MutableData(Object value) {
        this(null, null);
        this.value = value;
    }

    private MutableData(MutableData parent, String key) {
        this.parent = parent;
        this.key = key;
    }

    /**
     * The name is one key here even when it holds slashes, unlike Firebase, whose child takes a
     * relative path of several levels.
     */
    public MutableData child(String name) {
        return new MutableData(this, name);
    }

    public Object getValue() {
        if (parent == null) {
            return value;
        }
        Object node = parent.getValue();
        return node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object newValue) {
        if (parent == null) {
            value = newValue;
            return;
        }
        Object node = parent.getValue();
        if (!(node instanceof Map)) {
            node = new TreeMap<String, Object>();
            parent.setValue(node);
        }
        ((Map<String, Object>) node).put(key, newValue);
    }
}
