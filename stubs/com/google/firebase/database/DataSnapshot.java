// Stand-in for Firebase's DataSnapshot (see FirebaseDatabase): the value found at a path.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /**
     * Only casts here, whereas Firebase converts the value.
     */
    public <T> T getValue(Class<T> type) {
        return type.cast(value);
    }
}
