// Job: a course's selling page (VelviRaActivity.startCourse, as a lesson's deep link starts it)
// shows the course that the server's answer holds, with its price, discount and running offer,
// and its buy button starts the course's payment.
package com.dornerio.tbapp.select

import android.view.View
import com.dornerio.tbapp.R
import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.select.AssignmentModuleTest.Companion.stepUntil
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class VelviRaTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun sellingPageShowsTheCourseAndBuysIt() {
        server.answer("/api/v2_1/products/course-1", """{"success":true,"curTime":"2026-01-01T10:00:00Z","data":{"product":{"id":"course-1","titles":"SSC CGL Select","cost":750,"oldCost":1000,"costUpfront":true},"offers":{"_id":"offer-1","offerStartTime":"2026-01-01T09:00:00Z","offerEndTime":"2026-01-02T10:00:00Z"}}}""")
            .answer("/api/v2/students/me", """{"success":true,"data":{"_id":"student-1","mobileVerified":"9999999999"}}""").install()
        ShadowChoreographer.setPaused(true)
        val screen = open(VelviRaActivity::class.java) { VelviRaActivity.startCourse(it, "course-1", fromScreen = "Lesson") }
        val texts = stepUntil(screen) { "SSC CGL Select" in it && "₹750" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("25% OFF", "₹ 1000", "Buy course")))

        screen.findViewById<View>(R.id.buy_course_include).findViewById<View>(R.id.buy_course_tv).performClick()
        stepUntil(screen) { server.calls.any { "/api/v2/payment/log?itemId=course-1&itemType=selectCourse" in it } }
    }
}
