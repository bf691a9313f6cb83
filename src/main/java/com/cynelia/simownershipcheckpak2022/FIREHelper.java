/*
 * Turns on Firebase Realtime Database disk persistence once at app start, before any activity
 * reads the database.
 */
package com.cynelia.simownershipcheckpak2022;

import android.app.Application;

import com.google.firebase.database.FirebaseDatabase;

public class FIREHelper extends Application {
    public void onCreate(){
        super.onCreate();

        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }
}
