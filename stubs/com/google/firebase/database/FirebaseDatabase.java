// Stand-in for the Firebase Realtime Database library, which is not served here: a small tree kept in memory.
// Values are kept as in the real database's JSON tree: maps of children, strings, numbers, booleans.
// Value listeners are answered on the main looper with the value at their path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();

    private static class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalize(path));
    }

    /**
     * Any character passes in a segment here, while the library throws for keys holding '.', '#',
     * '$', '[' or ']'.
     */
    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                if (out.length() > 0) {
                    out.append('/');
                }
                out.append(part);
            }
        }
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    synchronized void update(String path, Map<String, Object> children) {
        for (Map.Entry<String, Object> entry : children.entrySet()) {
            String childPath = normalize(path + "/" + entry.getKey());
            String[] parts = childPath.split("/");
            Map<String, Object> node = root;
            for (int i = 0; i < parts.length - 1; i++) {
                Object next = node.get(parts[i]);
                if (!(next instanceof Map)) {
                    if (entry.getValue() == null) {
                        node = null;
                        break;
                    }
                    next = new TreeMap<String, Object>();
                    node.put(parts[i], next);
                }
                node = (Map<String, Object>) next;
            }
            if (node != null) {
                Object value = copy(entry.getValue());
                if (value == null) {
                    node.remove(parts[parts.length - 1]);
                } else {
                    node.put(parts[parts.length - 1], value);
                }
            }
        }
        prune(root);
        // Kept listeners related to any updated key are posted again even if the value did not
        // change, while the library raises value events only on real changes.
        for (Registration registration : new ArrayList<>(registrations)) {
            for (String key : children.keySet()) {
                if (related(registration.path, normalize(path + "/" + key))) {
                    post(registration, true);
                    break;
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean prune(Map<String, Object> node) {
        node.values().removeIf(v -> v instanceof Map && prune((Map<String, Object>) v));
        return node.isEmpty();
    }

    private static boolean related(String a, String b) {
        return a.isEmpty() || b.isEmpty() || a.equals(b) || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    @SuppressWarnings("unchecked")
    private static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object v = copy(e.getValue());
                if (v != null) {
                    out.put(String.valueOf(e.getKey()), v);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Double) {
            return value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            return n.doubleValue() == n.longValue() ? (Object) n.longValue() : (Object) n.doubleValue();
        }
        // Lists and bean objects are refused here, while the library stores lists as index-keyed
        // children and writes beans by their properties.
        throw new DatabaseException("Cannot store value of type " + value.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private Object valueAt(String path) {
        Object node = root;
        if (!path.isEmpty()) {
            for (String part : path.split("/")) {
                if (!(node instanceof Map)) {
                    return null;
                }
                node = ((Map<String, Object>) node).get(part);
            }
        }
        return copy(node);
    }

    synchronized void addListener(String path, ValueEventListener listener, boolean keep) {
        Registration registration = new Registration(path, listener);
        if (keep) {
            registrations.add(registration);
        }
        post(registration, keep);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        registrations.removeIf(r -> r.path.equals(path) && r.listener == listener);
    }

    private void post(Registration registration, boolean kept) {
        DataSnapshot snapshot = new DataSnapshot(valueAt(registration.path));
        new Handler(Looper.getMainLooper()).post(() -> {
            synchronized (this) {
                if (kept && !registrations.contains(registration)) {
                    return;
                }
            }
            // Only onDataChange is ever called here, while the library also calls onCancelled, for
            // instance when a read is denied.
            registration.listener.onDataChange(snapshot);
        });
    }
}
