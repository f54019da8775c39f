// Part of the in-memory stand-in for the Firebase Realtime Database (see FirebaseDatabase).
package com.google.firebase.database;

import java.util.Arrays;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(FirebaseDatabase.walk(value, Arrays.asList(path.split("/"))));
    }

    /**
     * Gives the stored node itself, whereas Firebase builds fresh values.
     */
    public Object getValue() {
        return value;
    }
}
