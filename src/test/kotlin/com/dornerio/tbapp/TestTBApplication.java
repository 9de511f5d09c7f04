package com.dornerio.tbapp;

import android.content.ComponentName;
import android.content.Intent;

import com.google.firebase.FirebaseApp;
import com.google.firebase.sessions.SessionLifecycleService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

/**
 * Robolectric starts this in place of TBApplication (its rule: "Test" + the application's class
 * name). On a phone, Firebase's init provider sets up the default FirebaseApp before the
 * application's onCreate, and a bound service hands its binder to the client; Robolectric starts no
 * providers and hands a bound client no binder unless told one. So this sets up the default
 * FirebaseApp, binds Firebase's session service to its real binder, and then runs the app's own start.
 * A phone's runtime also has a default uncaught-exception handler under the one Crashlytics puts in;
 * the JVM has none, and Crashlytics then ends the JVM. A background call of the app that outlives its
 * test (and meets the next test's reset Android state) must not end the whole run: it is printed, as
 * the JVM prints an uncaught exception.
 */
public class TestTBApplication extends TBApplication {
    @Override
    public void onCreate() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        FirebaseApp.initializeApp(this);
        Intent sessions = new Intent(this, SessionLifecycleService.class);
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, SessionLifecycleService.class),
                Robolectric.setupService(SessionLifecycleService.class).onBind(sessions));
        super.onCreate();
    }
}
