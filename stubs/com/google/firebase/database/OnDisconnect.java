package com.google.firebase.database;

/**
 * Stand-in for the on-disconnect handle of Firebase Realtime Database. removeValue() asks for the node to be
 * removed when the connection is lost; the in-memory stand-in has no connection to lose, so the
 * node is removed at once.
 */
public class OnDisconnect {
    private final DatabaseReference reference;

    OnDisconnect(DatabaseReference reference) {
        this.reference = reference;
    }

    public void removeValue() {
        reference.removeValue();
    }
}
