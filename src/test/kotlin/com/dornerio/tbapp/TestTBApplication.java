package com.dornerio.tbapp;

import com.google.firebase.FirebaseApp;

/**
 * Robolectric starts this in place of TBApplication (its rule: "Test" + the application's class
 * name). On a phone, Firebase's init provider sets up the default FirebaseApp before the
 * application's onCreate; Robolectric starts no providers, so this takes that one step first and
 * then runs the app's own start.
 */
public class TestTBApplication extends TBApplication {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        super.onCreate();
    }
}
