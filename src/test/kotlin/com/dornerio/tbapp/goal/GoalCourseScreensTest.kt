// Jobs: a goal's course and purchase pages — the goal course page (DalteViaActivity.launch) and the
// goal's plans page (AlnoLiaActivity.start) show their error state with a retry when the server is out
// of reach; a course's syllabus page (GarviZaActivity.start) opens on its syllabus; a purchased goal's
// course category (GalraVelCourseDetailActivity.start, which passes no "from") opens under its title.
package com.dornerio.tbapp.goal

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.tb_super.garviZa.GarviZaActivity
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.GalraVelCourseDetailActivity
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.GalraVelCourseDetailFragment
import org.junit.Assert.assertTrue
import com.dornerio.tbapp.tb_super.ui.alnolia.AlnoLiaActivity
import com.dornerio.tbapp.tb_super.ui.course.miveRo.DalteViaActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoalCourseScreensTest {

    @Test
    fun goalCourseShowsTheServerErrorWithRetry() {
        val screen = open(DalteViaActivity::class.java) { DalteViaActivity.launch(it, "course-1", "goal-1") }
        waitForTexts(screen) { "Server error occurred" in it && "Retry caps" in it }
        assertEquals("course-1", screen.intent.getStringExtra(DalteViaActivity.ARG_COURSE_ID))
    }

    @Test
    fun goalPlansPageShowsTheFailureWithRetry() {
        val screen = open(AlnoLiaActivity::class.java) { AlnoLiaActivity.start(it, "goal-1", "SSC Pass", screen = "Goal Landing") }
        waitForTexts(screen) { texts -> "Retry" in texts && texts.any { it.startsWith("API Response failed") } }
    }

    @Test
    fun courseSyllabusPageOpens() {
        val screen = open(GarviZaActivity::class.java) {
            GarviZaActivity.start(it, "goal-1", "course-1", "SSC Pass", 0, "Maths", enrollNow = false)
        }
        waitForTexts(screen) { "Syllabus" in it }
    }

    @Test
    fun purchasedGoalCourseCategoryOpensUnderItsTitle() {
        val screen = open(GalraVelCourseDetailActivity::class.java) {
            GalraVelCourseDetailActivity.start(it, "goal-1", "SSC Pass", "sub-1", "tag-1", 0, "Maths")
        }
        waitForTexts(screen) { "Maths" in it }
        assertTrue(screen.supportFragmentManager.fragments.single() is GalraVelCourseDetailFragment)
    }
}
