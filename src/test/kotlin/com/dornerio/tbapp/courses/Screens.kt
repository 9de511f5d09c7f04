package com.dornerio.tbapp.courses

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.getOrNull
import com.dornerio.tbapp.start.StartScreen
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The intent [launch] (the app's own start helper) starts from a plain host activity. */
internal fun launched(launch: (Activity) -> Unit): Intent {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    launch(host)
    return shadowOf(host).nextStartedActivity
}

/** Starts the screen [launch] opens and lets its loads settle. */
internal inline fun <reified T : Activity> open(noinline launch: (Activity) -> Unit): T {
    val intent = launched(launch)
    val screen = Robolectric.buildActivity(T::class.java, intent).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return screen
}

/** What [screen] shows once [expected] all appear, waiting up to ten seconds (a loaded machine) for its loads to answer. */
internal fun shownTexts(screen: Activity, vararg expected: String): List<String> {
    var texts = StartScreen.texts(screen.window.decorView)
    repeat(100) {
        if (!texts.containsAll(expected.toList())) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
            texts = StartScreen.texts(screen.window.decorView)
        }
    }
    return texts
}

/**
 * As [shownTexts], but frames run as the clock advances (100 ms a step), as on a device, so that a
 * pager scrolls to the tab it was set to. Frames stay paused when it returns only if they were.
 */
internal fun framesShow(screen: Activity, vararg expected: String): List<String> {
    val paused = ShadowChoreographer.isPaused()
    ShadowChoreographer.setPaused(true)
    try {
        var texts = StartScreen.texts(screen.window.decorView)
        repeat(100) {
            if (!texts.containsAll(expected.toList())) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(100)
                texts = StartScreen.texts(screen.window.decorView)
            }
        }
        return texts
    } finally {
        ShadowChoreographer.setPaused(paused)
    }
}

/** Lets the main looper run until [done] holds, waiting up to ten seconds for loads to answer. */
internal fun waitFor(done: () -> Boolean) {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(100)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the view that shows [text], or the nearest clickable view holding it, as a user's tap would. */
/** A finger's tap (down and up) at the middle of the view, or Compose text, that shows [text]: the view under it takes it, as on a phone. */
internal fun touchText(root: android.view.View, text: String) {
    fun find(view: android.view.View): android.view.View? =
        if (view is android.widget.TextView && view.text.toString() == text) view
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    fun node(n: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
        n.takeIf { n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text == text } == true }
            ?: n.children.firstNotNullOfOrNull { node(it) }
    fun composed(view: android.view.View): androidx.compose.ui.geometry.Offset? =
        (view as? androidx.compose.ui.node.RootForTest)?.let { node(it.semanticsOwner.unmergedRootSemanticsNode)?.boundsInWindow?.center }
            ?: (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composed(g.getChildAt(it)) } }
    val at = find(root)?.let { view -> IntArray(2).also { view.getLocationInWindow(it) }.let { androidx.compose.ui.geometry.Offset(it[0] + view.width / 2f, it[1] + view.height / 2f) } }
        ?: composed(root) ?: throw AssertionError("no view shows \"$text\"")
    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at.x, at.y, 0))
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

internal fun tapText(root: android.view.View, text: String) {
    fun find(view: android.view.View): android.view.View? =
        if (view is android.widget.TextView && view.text.toString() == text) view
        else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
    var view: android.view.View = find(root) ?: throw AssertionError("no view shows \"$text\"")
    while (!view.hasOnClickListeners()) view = view.parent as? android.view.View ?: throw AssertionError("\"$text\" is not clickable")
    view.performClick()
}
