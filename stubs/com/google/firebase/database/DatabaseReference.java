package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for the Firebase Realtime Database reference, under the short member names the app
 * calls: a(Object) sets the value, a(listener) adds a value listener, b(listener) removes it,
 * d() is the node's on-disconnect handle.
 */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path.isEmpty() ? name : path + "/" + name);
    }

    public String getKey() {
        return FirebaseDatabase.key(path);
    }

    public void a(Object value) {
        database.write(path, value);
    }

    public void a(ValueEventListener listener) {
        database.addListener(path, listener);
    }

    public void b(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    public OnDisconnect d() {
        return new OnDisconnect(this);
    }

    public void runTransaction(Transaction.Handler handler) {
        database.transact(path, handler);
    }

    public Task<Void> removeValue() {
        database.write(path, null);
        return Tasks.forResult(null);
    }
}
