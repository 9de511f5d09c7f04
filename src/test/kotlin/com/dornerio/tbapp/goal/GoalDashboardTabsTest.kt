// Job: a purchased goal's dashboard (GalraVelActivity) opens its Study notes and Practice tabs on the
// user's tap, each page showing the goal's subjects and its chapter's card with the chapter's words (the
// Study notes card its notes count, the Practice card the chapter's title); the pager builds the test
// series page beside them; a Courses tab that cannot load shows a Retry that loads it again.
package com.dornerio.tbapp.goal

import androidx.viewpager2.widget.ViewPager2
import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForFrames
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.tb_super.R
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoalDashboardTabsTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun studyNotesAndPracticeTabsShowTheirPages() {
        server.answer("/api/v2/study-tab/groups", """{"success":true,"data":{"groups":[{"_id":"grp-1","properties":{"title":"General Studies"}}]}}""")
            .answer("/api/v2/study-tab/subjects", """{"success":true,"data":{"subjects":[{"_id":"sub-1","properties":{"title":"Indian History"}}]}}""")
            .answer("/api/v2/study-tab/subjects/sub-1/chapters", """{"success":true,"data":{"chapters":[{"_id":"ch-1","subId":"sub-1","meta":{"questionCount":60,"noteCount":3},"properties":{"title":"Mughal Empire"}}]}}""")
            .install()
        val screen = open(GalraVelActivity::class.java) { GalraVelActivity.launch(it, "goal-1", "SSC Pass") }
        val tabs = screen.findViewById<TabLayout>(R.id.super_purchased_tl)
        val pager = screen.findViewById<ViewPager2>(R.id.super_purchased_vp)
        // The goal's tabs come once its tab sequence answers, after the screen has opened.
        waitForFrames(screen) { tabs.tabCount > 0 }
        for ((name, words) in listOf("Study notes" to "3 notes", "Practice" to "Mughal Empire")) {
            val tab = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == name }
            tab.view.performClick()
            // Once the pager has settled on the tapped page, that page alone is in the window.
            val texts = waitForFrames(screen) {
                pager.currentItem == tab.position && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE && words in it
            }
            assertTrue("$name: $texts", texts.containsAll(listOf("Indian History", words)))
        }
        // The Courses tab whose courses cannot load shows Retry, and Retry loads them.
        val courses = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Courses" }
        courses.view.performClick()
        fun views(v: android.view.View): List<android.view.View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun retry() = views(screen.window.decorView).filterIsInstance<android.widget.TextView>().firstOrNull { it.text.toString() == "Retry" && it.isShown }
        waitForFrames(screen) { pager.currentItem == courses.position && pager.scrollState == ViewPager2.SCROLL_STATE_IDLE && retry() != null }

        server.answer("/api/v2/goals/goal-1/tag-stats", """{"success":true,"data":{"classes":[]}}""")
            .answer("/api/v2.1/classes", """{"success":true,"data":{"classes":[{"_id":"c-1","titles":"Maths Foundation Course"}],"total":1}}""")
            .answer("/api/v2/classes/toast", """{"success":true,"data":{"classes":[]}}""")
        retry()!!.performClick()
        waitForFrames(screen) { "Maths Foundation Course" in it }
    }
}
