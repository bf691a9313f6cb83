// Stand-in for Firebase's Realtime Database client (not served here): the database is a JSON file in the form of
// a Firebase export, named by the system property firebase.database.file (default stubs/database.json).
package com.google.firebase.database;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private boolean persistenceEnabled;
    private JSONObject lastTree;

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public void setPersistenceEnabled(boolean enabled) {
        // Takes effect at any time here, unlike Firebase, which throws if this is called after the
        // instance has been used.
        persistenceEnabled = enabled;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** Reads the tree; with persistence on, the last tree read is served when the file can't be read. */
    JSONObject read() throws Exception {
        try {
            String file = System.getProperty("firebase.database.file", "stubs/database.json");
            JSONObject tree = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            if (persistenceEnabled) lastTree = tree;
            return tree;
        } catch (Exception e) {
            if (persistenceEnabled && lastTree != null) return lastTree;
            throw e;
        }
    }
}
