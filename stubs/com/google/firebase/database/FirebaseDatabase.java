// Stand-in for the Firebase Realtime Database, which no registry here serves: one small in-memory
// database per process, loaded at first use from seed.json beside this file. Value listeners get the
// snapshot of their place on the main thread once after they are added and after each write at or under it.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, Object> tree;
    private final Map<ValueEventListener, List<String>> listeners = new LinkedHashMap<>();

    private FirebaseDatabase() {
        // Data starts from seed.json, not a server, and writes are kept only in memory.
        try (InputStream seed = FirebaseDatabase.class.getResourceAsStream("seed.json")) {
            tree = toMap(new JSONObject(new String(seed.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("the database seed can't be read", e);
        }
    }

    /**
     * Needs no FirebaseApp setup, whereas Firebase throws without one.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, List.of());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    synchronized void listen(List<String> place, ValueEventListener listener) {
        listeners.put(listener, place);
        deliver(place, listener);
    }

    synchronized void forget(ValueEventListener listener) {
        listeners.remove(listener);
    }

    synchronized void set(List<String> path, Object value) {
        Map<String, Object> node = tree;
        for (String name : path.subList(0, path.size() - 1)) {
            if (!(node.get(name) instanceof Map)) node.put(name, new HashMap<String, Object>());
            node = cast(node.get(name));
        }
        node.put(path.get(path.size() - 1), value);
        for (Map.Entry<ValueEventListener, List<String>> entry : listeners.entrySet()) {
            List<String> place = entry.getValue();
            // Only listeners at or above the written path are told. Firebase also notifies
            // listeners below the path whose data a write replaces.
            if (path.size() >= place.size() && path.subList(0, place.size()).equals(place)) deliver(place, entry.getKey());
        }
    }

    private void deliver(List<String> place, ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(new DataSnapshot(get(place))));
    }

    private synchronized Object get(List<String> path) {
        return walk(tree, path);
    }

    /** The value at names under node, or null where a name is missing. */
    static Object walk(Object node, Iterable<String> names) {
        for (String name : names) node = node instanceof Map ? cast(node).get(name) : null;
        return node;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> cast(Object node) {
        return (Map<String, Object>) node;
    }

    private static Map<String, Object> toMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject) value = toMap((JSONObject) value);
            else if (value instanceof Integer) value = ((Integer) value).longValue();
            map.put(key, value);
        }
        return map;
    }
}
