// Job: a select super group's custom group page (CustomGroupActivity.launch, as the select super
// group link opens it) shows the group's title and its courses from the server's answer, and no
// control without a word or an icon.
package com.dornerio.tbapp.select

import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.misc.Screens.layOut
import com.dornerio.tbapp.misc.Screens.texts
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.select.testbookSelect.views.activities.CustomGroupActivity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomGroupTest {

    /**
     * A new instance per test, so the single-call check counts only this test's requests.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun customGroupShowsItsTitleAndCourses() {
        // The group answer has a title and one class, so the list should end with one item.
        server.answer(
            "/api/v1/customGroup/group-1",
            """{"data":{"group":{"_id":"group-1","title":"Banking Skills"},"labels":{},
               "classes":[{"_id":"c1","titles":"SBI PO Live Course","classProperties":{"classType":{"classFrom":"2020-01-01T00:00:00Z"}}}]}}"""
        ).install()
        // Opens the page for super group "sg-1" and group "group-1".
        val screen = open(CustomGroupActivity::class.java) { CustomGroupActivity.launch(it, "sg-1", "group-1", false) }
        val list = screen.findViewById<RecyclerView>(com.dornerio.tbapp.select.R.id.custom_group_rv)!!
        // Waits for both the title and an adapter holding exactly one item.
        waitForTexts(screen) { "Banking Skills" in it && list.adapter?.itemCount == 1 }
        // Lays out the window, then runs posted work, so the views have the sizes and visibility
        // the checks below read.
        layOut(screen.window.decorView)
        shadowOf(Looper.getMainLooper()).idle()
        val texts = texts(screen)
        // single() requires exactly one recorded call, and it must be the group's path followed by
        // a query.
        assertTrue(server.calls.toString(), server.calls.single().startsWith("/api/v1/customGroup/group-1?"))
        // Matched as a substring, since the title may sit inside a longer text.
        assertTrue(texts.toString(), texts.any { "SBI PO Live Course" in it })
        // Every control drawn in the window shows a word or an icon.
        fun wordless(v: View): List<View> = (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { wordless(g.getChildAt(it)) } }
            ?: listOf(v).filter { it.isShown && it.height > 0 && it.getGlobalVisibleRect(Rect()) &&
                (it is Button && it.text.isBlank() && it.compoundDrawables.all { d -> d == null } || it is ImageButton && it.drawable == null) }
        // Only leaf views are tested, with view groups recursed into. A shown, sized, on-screen
        // Button with blank text and no compound drawables counts as wordless. So does an
        // ImageButton with no drawable.
        assertTrue(wordless(screen.window.decorView).toString(), wordless(screen.window.decorView).isEmpty())
    }
}
