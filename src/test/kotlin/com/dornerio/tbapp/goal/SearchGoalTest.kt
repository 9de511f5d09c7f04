// Job: searching goals (SearchGoalActivity.start, opened from the goal selection page's search bar)
// lists the recommended goals of the answer under its title alone; tapping a goal opens the dashboard on that goal's page.
package com.dornerio.tbapp.goal

import android.os.Looper
import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.tb_super.elvilia.SearchGoalActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchGoalTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun searchListsTheRecommendedGoalsAndOpensOne() {
        server.answer("/api/v1/goals/cards", """{"success":true,"data":{"goalCards":[
            {"_id":"g-cgl","properties":{"title":"SSC CGL Pass"}},{"_id":"g-po","properties":{"title":"Bank PO Pass"}}]}}""").install()
        val screen = open(SearchGoalActivity::class.java) { SearchGoalActivity.start(it) }
        // Both goals are drawn in the window, one row under the other.
        val texts = waitForTexts(screen) { it.containsAll(listOf("SSC CGL Pass", "Bank PO Pass")) }
        assertTrue(texts.toString(), "Search for your goals" in texts)
        // The screen's title stands alone: the app's label is not shown beside it.
        assertFalse(texts.toString(), screen.getString(com.dornerio.tbapp.R.string.app_name) in texts)

        clickText(screen.window.decorView, "SSC CGL Pass")
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)
        assertEquals("g-cgl", next.getStringExtra("goal_id"))
    }

    @Test
    fun retryAfterAFailedLoadListsTheGoalsWithoutTheError() {
        server.install()
        val screen = open(SearchGoalActivity::class.java) { SearchGoalActivity.start(it) }
        waitForTexts(screen) { "Retry" in it }
        server.answer("/api/v1/goals/cards", """{"success":true,"data":{"goalCards":[{"_id":"g-cgl","properties":{"title":"SSC CGL Pass"}}]}}""")
        val retry = ArrayList<android.view.View>().also { screen.window.decorView.findViewsWithText(it, "Retry", android.view.View.FIND_VIEWS_WITH_TEXT) }
        retry.single { it.isShown }.performClick()
        val texts = waitForTexts(screen) { "SSC CGL Pass" in it }
        assertFalse(texts.toString(), "Retry" in texts)
    }
}
