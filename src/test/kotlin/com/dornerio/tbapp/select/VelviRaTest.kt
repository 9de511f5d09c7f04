// Job: a course's selling page (VelviRaActivity.startCourse, as a lesson's deep link starts it)
// opens and shows the course that the server's answer holds, with its discount.
package com.dornerio.tbapp.select

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.select.AssignmentModuleTest.Companion.stepUntil
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import org.junit.After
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
    fun sellingPageShowsTheCourse() {
        server.answer("/api/v2_1/products/course-1", """{"success":true,"data":{"product":{"id":"course-1","titles":"SSC CGL Select","cost":750,"oldCost":1000,"costUpfront":true}}}""").install()
        ShadowChoreographer.setPaused(true)
        val screen = open(VelviRaActivity::class.java) { VelviRaActivity.startCourse(it, "course-1", fromScreen = "Lesson") }
        stepUntil(screen) { "SSC CGL Select" in it && "25% OFF" in it }
    }
}
