// Job: a purchased goal's dashboard (GalraVelActivity.launch, opened after buying the goal) shows its
// sections as tabs (courses, study notes, practice, test series, teachers) and, on its dashboard
// tab, the goal's enrolled courses.
package com.dornerio.tbapp.goal

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelFragment
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoalDashboardTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun purchasedGoalDashboardShowsItsSections() {
        server.answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC Pass",
                "appDashboardComponents":[{"id":"enrolledCourses"}]}}}}""")
            .answer("/api/v2/classes/toast", """{"success":true,"data":{"classes":[{"_id":"c-1","titles":"Maths Foundation Course","goalId":"goal-1"}]}}""")
            .install()
        val screen = open(GalraVelActivity::class.java) { GalraVelActivity.launch(it, "goal-1", "SSC Pass") }
        // The dashboard tab shows the goal's enrolled course in the window, under its heading.
        val texts = waitForTexts(screen) { "Maths Foundation Course" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Dashboard", "Courses", "Practice", "My enrolled courses")))
        assertTrue(screen.supportFragmentManager.fragments.any { it is GalraVelFragment })
    }
}
