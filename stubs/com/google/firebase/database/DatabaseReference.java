package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Stand-in for a Firebase Realtime Database reference: one node of the in-memory tree. */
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
        // At the root this gives an empty string, where the Firebase client gives null.
        return FirebaseDatabase.key(path);
    }

    public void setValue(Object value) {
        database.write(path, value);
    }

    public void addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }

    public OnDisconnect onDisconnect() {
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
