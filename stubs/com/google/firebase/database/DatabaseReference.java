// Stand-in for Firebase's DatabaseReference (see FirebaseDatabase): a path in the database file's tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** Hands the value at this path (null where there is none) to the listener on the main thread. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Reads the file once and posts one callback, unlike Firebase, which keeps calling the
        // listener on every later change until it is removed.
        Handler main = new Handler(Looper.getMainLooper());
        try {
            Object value = database.read();
            for (String key : path.split("/")) {
                value = value instanceof JSONObject ? ((JSONObject) value).opt(key) : null;
            }
            DataSnapshot snapshot = new DataSnapshot(value);
            main.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            DatabaseError error = new DatabaseError(e.toString());
            main.post(() -> listener.onCancelled(error));
        }
        return listener;
    }
}
