package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the Firebase Realtime Database client: one in-memory tree shared by the whole
 * process (by its Application), so several screens (or two simulated devices) in one process see
 * the same data.
 * Listeners get the current value when added, then a snapshot taken at each write that touches
 * their node, delivered in order on the main thread.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private static Application owner;

    private final Map<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    static class Registration {
        final String path;
        final ValueEventListener listener;

        Registration(String path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    public static synchronized FirebaseDatabase getInstance() {
        Application application = ActivityThread.currentApplication();
        // A new Application, as each Robolectric test gets, starts an empty tree; the Firebase
        // client keeps its data on the server rather than per Application.
        if (instance == null || owner != application) {
            instance = new FirebaseDatabase();
            owner = application;
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    synchronized Object read(String path) {
        Object node = root;
        for (String part : split(path)) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(part);
        }
        return copy(node);
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        String[] parts = split(path);
        List<Map<String, Object>> maps = new ArrayList<>();
        Map<String, Object> node = root;
        for (int i = 0; i < parts.length - 1; i++) {
            maps.add(node);
            Object next = node.get(parts[i]);
            if (!(next instanceof Map)) {
                if (value == null) {
                    notifyWrite(path);
                    return;
                }
                next = new TreeMap<String, Object>();
                node.put(parts[i], next);
            }
            node = (Map<String, Object>) next;
        }
        Object normalized = copy(value);
        if (normalized == null) {
            node.remove(parts[parts.length - 1]);
            // Parents left empty disappear, as in the real database.
            for (int i = parts.length - 2; i >= 0 && node.isEmpty(); i--) {
                maps.get(i).remove(parts[i]);
                node = maps.get(i);
            }
        } else {
            node.put(parts[parts.length - 1], normalized);
        }
        notifyWrite(path);
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        deliver(registration);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.path.equals(path) && r.listener == listener) {
                registrations.remove(i);
            }
        }
    }

    /**
     * Runs the handler on the node's current value and writes its result in one step, so no other
     * write comes between; the outcome reaches onComplete on the main thread.
     */
    void transact(String path, final Transaction.Handler handler) {
        final boolean committed;
        final DataSnapshot snapshot;
        synchronized (this) {
            // doTransaction runs once, on the caller's thread, with the stored value; the Firebase
            // client may call it several times, first with a cached value that can be null.
            Transaction.Result result = handler.doTransaction(new MutableData(read(path)));
            committed = result.data != null;
            if (committed) {
                write(path, result.data.getValue());
            }
            snapshot = new DataSnapshot(key(path), read(path));
        }
        // onComplete always gets a null error here, whereas the Firebase client can report a
        // failure such as permission denied.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                handler.onComplete(null, committed, snapshot);
            }
        });
    }

    private void notifyWrite(String path) {
        for (Registration r : new ArrayList<>(registrations)) {
            if (within(path, r.path) || within(r.path, path)) {
                deliver(r);
            }
        }
    }

    private void deliver(final Registration registration) {
        final DataSnapshot snapshot = new DataSnapshot(key(registration.path), read(registration.path));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (!registrations.contains(registration)) {
                        return;
                    }
                }
                registration.listener.onDataChange(snapshot);
            }
        });
    }

    private static boolean within(String path, String ancestor) {
        return ancestor.isEmpty() || path.equals(ancestor) || path.startsWith(ancestor + "/");
    }

    static String[] split(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    static String key(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** Deep copy that stores whole numbers as Long and fractions as Double, as the client does. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new TreeMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                Object child = copy(e.getValue());
                if (child != null) {
                    out.put(e.getKey(), child);
                }
            }
            return out.isEmpty() ? null : out;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Float) {
            return ((Float) value).doubleValue();
        }
        return value;
    }
}
