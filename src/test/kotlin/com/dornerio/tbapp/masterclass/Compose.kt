@file:OptIn(androidx.compose.ui.InternalComposeUiApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package com.dornerio.tbapp.masterclass

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dornerio.tbapp.start.StartScreen
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * Compose screens with endless animations (loading shimmers): frames run only as the clock is
 * advanced in steps, so the app's timing stays. Call [pauseFrames] before the screen is built.
 */
internal object Compose {

    fun pauseFrames() = ShadowChoreographer.setPaused(true)

    private fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
        ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())

    /** What [screen] shows once laid out, advancing the clock 100 ms a step until [expected] all appear (up to 10 s). */
    fun shownTexts(screen: Activity, vararg expected: String): List<String> {
        var texts = emptyList<String>()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            roots(screen.window.decorView).forEach { it.measureAndLayoutForTest() }
            texts = StartScreen.texts(screen.window.decorView)
            if (texts.containsAll(expected.toList())) return texts
            Thread.sleep(50)
        }
        return texts
    }

    /** Every semantics node of [screen]'s Compose content (for the actions a user's gesture goes through, e.g. scrolling). */
    fun nodes(screen: Activity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return roots(screen.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /** Clicks the clickable node that shows [text]. */
    fun click(screen: Activity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { find(it) }
                ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in texts(it) }
        val node = roots(screen.window.decorView).firstNotNullOf { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
}
