// Part of the in-memory stand-in for the Firebase Realtime Database (see FirebaseDatabase).
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object child = value;
        for (String name : path.split("/")) child = child instanceof Map ? FirebaseDatabase.cast(child).get(name) : null;
        return new DataSnapshot(child);
    }

    public Object getValue() {
        return value;
    }
}
