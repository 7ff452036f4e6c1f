package com.google.firebase.database;

/** Stand-in for a Firebase Realtime Database error; the in-memory stand-in never cancels. */
public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new Exception(message);
    }
}
