package com.dornerio.tbapp.goal

import android.app.Activity
import android.os.Looper
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.start.StartScreen
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.getOrNull

/** Test helper: starts a screen the way the app does (its own start helper called on a host activity) for a signed-in student. */
object Screens {
    fun <T : Activity> open(type: Class<T>, start: (Activity) -> Unit): T {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        val intent = shadowOf(host).nextStartedActivity
        check(intent.component!!.className == type.name) { "started ${intent.component}" }
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /** Idles the main looper until the screen shows [done]'s texts, and returns them. */
    fun waitForTexts(screen: Activity, done: (List<String>) -> Boolean): List<String> {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            val texts = StartScreen.texts(screen.window.decorView)
            if (done(texts)) return texts
            Thread.sleep(20)
        }
        throw AssertionError("timed out: ${StartScreen.texts(screen.window.decorView)}")
    }

    /**
     * As [waitForTexts], but each step advances the clock a frame and lays the window out at the
     * screen's size, as a drawn frame does ([draw]: and draws it; without it every view is laid out
     * afresh, for screens whose Material vector icons Robolectric's legacy graphics can't draw: the
     * bitmap their cache asks for comes back null).
     */
    fun waitForFrames(screen: Activity, draw: Boolean = true, done: (List<String>) -> Boolean): List<String> {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            val decor = screen.window.decorView
            if (draw) StartScreen.screenshot(decor) else with(decor.resources.displayMetrics) {
                fun force(v: android.view.View) { v.forceLayout(); (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).forEach { force(g.getChildAt(it)) } } }
                force(decor)
                decor.measure(android.view.View.MeasureSpec.makeMeasureSpec(widthPixels, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(heightPixels, android.view.View.MeasureSpec.EXACTLY))
                decor.layout(0, 0, widthPixels, heightPixels)
            }
            val texts = StartScreen.texts(screen.window.decorView)
            if (done(texts)) return texts
            Thread.sleep(10)
        }
        throw AssertionError("timed out: ${StartScreen.texts(screen.window.decorView)}")
    }
}

/** Taps the Compose control that shows [text], through the semantics a user's tap goes through. */
internal fun clickText(root: android.view.View, text: String) {
    fun roots(view: android.view.View): List<androidx.compose.ui.node.RootForTest> =
        (if (view is androidx.compose.ui.node.RootForTest) listOf(view) else emptyList()) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
    fun all(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
        listOf(node) + node.children.flatMap { all(it) }
    var node = roots(root).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
        .first { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text == text } == true }
    while (node.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) == null) node = node.parent!!
    node.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
}
