package com.dornerio.tbapp.saved

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.dornerio.tbapp.start.StartScreen
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Test helper for the saved-items, vault, doubts, search and current-affairs tests: starts a
 * screen from the intent the app's own start helper builds, and waits for what it shows.
 */
object Screens {

    /** The intent [launch] starts from a plain host activity (the app's companion helpers take one). */
    fun intentOf(launch: (Activity) -> Unit): Intent {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        return shadowOf(host).nextStartedActivity!!
    }

    /** Creates, starts and resumes the activity the intent names. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> open(intent: Intent): T {
        val cls = Class.forName(intent.component!!.className) as Class<T>
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    fun <T : Activity> open(launch: (Activity) -> Unit): T = open(intentOf(launch))

    /** Idles the main looper until [done] holds (background loads post back to it), for at most 10 s. */
    fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            // Advancing the clock lets the choreographer lay out lists that were filled meanwhile.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    fun texts(screen: Activity): List<String> = StartScreen.texts(screen.window.decorView)

    /** Waits until the screen shows [text] and returns all it shows. */
    fun waitForText(screen: Activity, text: String): List<String> {
        var shown = emptyList<String>()
        try {
            waitFor { shown = texts(screen); text in shown }
        } catch (e: IllegalStateException) {
            throw AssertionError("\"$text\" not shown in $shown")
        }
        return shown
    }
}
