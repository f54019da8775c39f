// Part of the in-memory stand-in for the Firebase Realtime Database (see FirebaseDatabase).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String name : pathString.split("/")) {
            if (!name.isEmpty()) childPath.add(name);
        }
        return new DatabaseReference(database, childPath);
    }

    /** A child under a new unique key. */
    public DatabaseReference push() {
        // These UUID keys don't sort by creation time, as Firebase push keys do.
        return child(UUID.randomUUID().toString());
    }

    public void setValue(Object value) {
        // Stores the object as given, whereas Firebase converts objects into maps.
        database.set(path, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.forget(listener);
    }
}
