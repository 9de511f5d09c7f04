/*
 * Renders HtmlTextTB in a bare Compose activity under Robolectric and reads the drawn text back
 * through the semantics tree, not through TextViews. The check goes by span offsets, so it fails
 * whenever the bold range covers the wrong characters, even if the plain text is right.
 */
package com.dornerio.tbapp.misc

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import app.ui.components.HtmlTextTB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The app's HTML text (HtmlTextTB, as announcements, pass pages and newsletters show server HTML):
// a bold word after a bullet list is the word drawn bold.
@RunWith(RobolectricTestRunner::class)
class HtmlTextTest {

    @Test
    fun boldWordAfterABulletListIsDrawnBold() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent { HtmlTextTB("<ul><li>Maps</li></ul><p>Class on <b>Friday</b></p>") }
        // Idling the main looper lets the first composition run; without it the semantics tree can
        // still be empty and firstNotNullOf would throw.
        shadowOf(Looper.getMainLooper()).idle()
        // Compose hosts can sit anywhere under the decor view, so the whole view tree is walked
        // depth first and every RootForTest is collected.
        fun roots(v: View): List<RootForTest> = listOfNotNull(v as? RootForTest) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        // The unmerged tree is flattened so that text held by a child node is found, not only text
        // on the root.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val text = roots(screen.window.decorView).flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
            .firstNotNullOf { it.config.getOrNull(SemanticsProperties.Text)?.singleOrNull() }
        // single throws on zero or on two bold spans, so a list item drawn bold fails here as
        // well.
        val bold = text.spanStyles.single { it.item.fontWeight == FontWeight.Bold }
        // The full text is the failure message; the bold span's start and end offsets must cut
        // exactly "Friday" out of it.
        assertEquals(text.text, "Friday", text.text.substring(bold.start, bold.end))
    }
}
