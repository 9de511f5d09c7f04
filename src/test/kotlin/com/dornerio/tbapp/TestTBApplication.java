package com.dornerio.tbapp;

import android.content.ComponentName;
import android.content.Intent;

import androidx.compose.ui.platform.AndroidUiDispatcher;

import com.google.firebase.FirebaseApp;
import com.google.firebase.sessions.SessionLifecycleService;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.lang.reflect.Field;

import kotlin.coroutines.ContinuationInterceptor;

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
 * Compose's main dispatcher is made once per JVM, and Robolectric empties the main looper between
 * tests: a dispatch that it had posted when the last test ended is dropped, and the dispatcher, still
 * marked as scheduled, would never post again (no Compose screen of a later test would load). It is
 * marked as not scheduled, as after its posted dispatch has run.
 */
public class TestTBApplication extends TBApplication {
    @Override
    public void onCreate() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        resumeComposeDispatcher();
        FirebaseApp.initializeApp(this);
        Intent sessions = new Intent(this, SessionLifecycleService.class);
        Shadows.shadowOf(this).setComponentNameAndServiceForBindService(
                new ComponentName(this, SessionLifecycleService.class),
                Robolectric.setupService(SessionLifecycleService.class).onBind(sessions));
        super.onCreate();
    }

    private static void resumeComposeDispatcher() {
        Object dispatcher = AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
        try {
            for (String scheduled : new String[] {"scheduledTrampolineDispatch", "scheduledFrameDispatch"}) {
                Field field = AndroidUiDispatcher.class.getDeclaredField(scheduled);
                field.setAccessible(true);
                field.setBoolean(dispatcher, false);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
