// Job: a purchased goal's dashboard (GalraVelActivity.launch, opened after buying the goal) shows its
// sections as tabs (courses, study notes, practice, test series, teachers) and, on its dashboard
// tab, the goal's enrolled courses; a tapped course card opens that purchased course (SelvoLiaActivity).
package com.dornerio.tbapp.goal

import android.content.Intent
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.selvoLia.SelvoLiaActivity
import com.dornerio.tbapp.tb_super.preLandingScreen.v2.GoalSelectionActivity
import com.dornerio.tbapp.courses.shownTexts
import com.dornerio.tbapp.courses.tapText
import com.dornerio.tbapp.courses.touchText
import com.dornerio.tbapp.courses.waitFor
import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelFragment
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoalDashboardTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    /** The goal "SSC Pass", whose dashboard shows the enrolled course "Maths Foundation Course" (course c-1). */
    private fun goalWithACourse() = server.answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC Pass",
                "appDashboardComponents":[{"id":"enrolledCourses"}]}}}}""")
            .answer("/api/v2/classes/toast", """{"success":true,"data":{"classes":[{"_id":"c-1","titles":"Maths Foundation Course","goalId":"goal-1"}]}}""")

    @Test
    fun purchasedGoalDashboardShowsItsSections() {
        goalWithACourse().install()
        val screen = open(GalraVelActivity::class.java) { GalraVelActivity.launch(it, "goal-1", "SSC Pass") }
        // The dashboard tab shows the goal's enrolled course in the window, under its heading.
        val texts = waitForTexts(screen) { "Maths Foundation Course" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Dashboard", "Courses", "Practice", "My enrolled courses")))
        assertTrue(screen.supportFragmentManager.fragments.any { it is GalraVelFragment })
        // The course's card sets its title in from the window's edge and ends soon below it.
        fun shows(v: android.view.View): android.view.View? = if (v is android.widget.TextView && v.text == "Maths Foundation Course") v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shows(g.getChildAt(it)) } }
        val title = shows(screen.window.decorView)!!
        var row = title
        while (row.id != com.dornerio.tbapp.R.id.recycler_view) row = row.parent as android.view.View
        val at = IntArray(2).also { title.getLocationInWindow(it) }
        val rowAt = IntArray(2).also { row.getLocationInWindow(it) }
        assertTrue("title at ${at[0]}", at[0] > 0)
        assertTrue("row ends ${rowAt[1] + row.height - at[1] - title.height} px below the title", rowAt[1] + row.height - at[1] - title.height < 2 * title.height)
    }

    @Test
    fun enrolledCourseCardOpensThePurchasedCourse() {
        goalWithACourse().answer("/api/v2_1/products/c-1", """{"success":true,"data":{"product":{"_id":"c-1","titles":"Maths Foundation Course",
                "classInfo":{"marketingTags":{}},"classProperties":{"instructors":[]}},"instructors":{}}}""")
            .answer("/api/v2/courses/c-1/access", """{"success":true,"data":{"access":true,"isPremium":true}}""")
            .install()
        val screen = open(GalraVelActivity::class.java) { GalraVelActivity.launch(it, "goal-1", "SSC Pass") }
        waitForTexts(screen) { "Maths Foundation Course" in it }

        tapText(screen.window.decorView, "Maths Foundation Course")
        var course: Intent? = null
        waitFor { shadowOf(screen).nextStartedActivity?.also { course = it } != null }
        assertEquals(SelvoLiaActivity::class.java.name, course?.component?.className)
        val texts = shownTexts(Robolectric.buildActivity(SelvoLiaActivity::class.java, course).setup().get(), "Maths Foundation Course", "Study plan")
        assertTrue(texts.toString(), texts.containsAll(listOf("Maths Foundation Course", "Study plan")))
    }

    // A recommended goal tapped on the goal selection page opens the dashboard on that goal, where View all over its
    // enrolled courses opens the goal's page on its Courses tab, which lists them.
    @Test
    fun goalPickedOnGoalSelectionOpensItsCoursesFromViewAll() {
        goalWithACourse().answer("/api/v1/goals/category", """{"success":true,"data":{"count":0,"categoryGoals":[]}}""")
            .answer("/api/v1/goals/cards", """{"success":true,"data":{"goalCards":[{"_id":"goal-1","properties":{"title":"SSC Pass"}}]}}""")
            .install()
        val selection = open(GoalSelectionActivity::class.java) { GoalSelectionActivity.start(it) }
        waitForTexts(selection) { "SSC Pass" in it }
        touchText(selection.window.decorView, "SSC Pass")
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, shadowOf(selection).nextStartedActivity).setup().get()
        val viewAll = dashboard.getString(com.dornerio.tbapp.resource_module.R.string.view_all)
        waitForTexts(dashboard) { "Maths Foundation Course" in it && viewAll in it }

        tapText(dashboard.window.decorView, viewAll)
        var courses: Intent? = null
        waitFor { shadowOf(dashboard).nextStartedActivity?.also { courses = it } != null }
        assertEquals(GalraVelActivity::class.java.name, courses?.component?.className)
        val page = Robolectric.buildActivity(GalraVelActivity::class.java, courses).setup().get()
        val texts = waitForTexts(page) { "Enrolled Courses (1)" in it }
        assertTrue(texts.toString(), "Maths Foundation Course" in texts)
    }
}

