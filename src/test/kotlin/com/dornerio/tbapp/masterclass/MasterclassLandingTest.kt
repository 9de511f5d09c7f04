package com.dornerio.tbapp.masterclass

import android.app.Activity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.masterclass.v2.models.MasterclassLandingBundle
import com.dornerio.tbapp.masterclass.v2.ui.landingScreen.MasterclassLandingActivity
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// Job: the masterclass landing of a goal (the super dashboard's explore) lists the day's classes the
// server gives, and a tap on a class opens it in the course video screen. Its loading shimmer runs
// for ever, so the clock is advanced in steps (Compose). A second Compose screen run before it in the
// same JVM keeps it from loading, so it has a class of its own (surefire forks one JVM a class).
@RunWith(RobolectricTestRunner::class)
class MasterclassLandingTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    private inline fun <reified T : Activity> open(launch: (Activity) -> Unit): T {
        Compose.pauseFrames()
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        return Robolectric.buildActivity(T::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun goalLandingListsTheDaysClassesAndOpensTheTappedClass() {
        server.answer(
            "/api/v2/mclass-series/lessons",
            """{"success":true,"data":{"lessons":[{"_id":"les-1","mcSeriesId":"ser-1","mcSeriesName":"Polity Series",
              "isEnrolled":false,"instructors":[{"name":"Asha Rao","image":"https://img.example/asha.png"}],
              "properties":{"name":"Fundamental Rights","startTime":"2099-01-01T10:00:00Z","endTime":"2099-01-01T11:00:00Z"}}]}}"""
        ).install()
        val screen = open<MasterclassLandingActivity> {
            MasterclassLandingActivity.launch(it, MasterclassLandingBundle("", goalId = "goal-1", openedFrom = "DLC"))
        }

        val texts = Compose.shownTexts(screen, "Polity Series", "Asha Rao")
        assertTrue(texts.toString(), texts.containsAll(listOf("Polity Series", "Asha Rao")))
        assertTrue(server.calls.toString(), server.calls.single { "lessons" in it }.contains("goalIds=goal-1"))

        Compose.click(screen, "Polity Series")
        val next = shadowOf(screen).nextStartedActivity!!
        assertEquals(CourseVideoActivity::class.java.name, next.component!!.className)
    }
}
