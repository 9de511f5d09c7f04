/*
 * Sends one promoted-lesson bundle through two navigation entry points, each from a bare host
 * activity, and reads back the intent that host started. It checks the intent's target class and
 * extras, then builds the promoted screen from that same intent. One ServerAnswers instance
 * answers every call in both rounds and records the paths asked, and the @After hook removes it.
 * The choreographer is paused before the loop, so frames run only when the main looper's clock is
 * moved.
 */
package com.dornerio.tbapp.video

import android.app.Activity
import android.os.Looper
import app.channel.LegacyModule
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.courses.waitFor
import com.dornerio.tbapp.goal.Screens
import com.dornerio.tbapp.goal.clickText
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

// A goal course's promoted video lesson, sent through the ObreDex and the legacy navigation
// channels: each opens the promoted video screen for the entity, which shows the lesson's title and
// teacher and the goal's cheapest plan; "Buy now" opens the goal's subscription sheet.
@RunWith(RobolectricTestRunner::class)
class PromotedVideoTest {
    private val server = ServerAnswers()
    private val goal = "5f0c1a2b3c4d5e6f70818283"

    @After
    fun removeServer() = server.remove()

    @Test
    fun bothChannelsShowThePromotedLessonAndItsGoalPlan() {
        // The subscription's cost of 4999 is what the page must show as "₹4999"; oldCost and the
        // goal's showEntirePrice flag come along in the same answer.
        server.answer("/api/v1/entities/video-1/promo", """{"success":true,"data":{"type":"goalSubs","products":[{"_id":"$goal","title":"SSC Super Coaching"}]}}""")
            .answer("/api/v1/class/course-1/entity/video-1", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"entity":{"_id":"video-1",
                "type":"Video","name":"Percentages in One Shot","availableFrom":"2024-03-01T10:00:00Z","instructors":[{"_id":"edu-1","name":"Ravi Kumar"}]}}}""")
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .answer("/api/v2/feedbacks", """{"success":true,"data":[]}""")
            .answer("/api/v2/class/course-1/student/", """{"success":true,"curTime":"2024-03-05T10:00:00Z","data":{"class":{"_id":"s-1","classId":"course-1","sections":[]}}}""")
            .answer("/api/v2_1/products/course-1", """{"success":true,"data":{"product":{"_id":"course-1","titles":"Quant Course","isFree":true}}}""")
            .answer("/api/v1/goals/$goal", """{"success":true,"data":{"goal":{"_id":"$goal","properties":{"title":"SSC Super Coaching"}}}}""")
            .answer("/api/v1/products/goal-subscription", """{"success":true,"data":{"goalProperties":{"showEntirePrice":true},
                "subscriptions":[{"_id":"sub-1","title":"12 Months","goalId":"$goal","cost":4999,"oldCost":7999,"validity":31536000000}]}}""")
            .install()
        // The goal's plan sheet animates without end: frames run only as the clock advances.
        ShadowChoreographer.setPaused(true)
        val bundle = PromotedVideoLessonActivityBundle(goal, "course-1", "video-1", "lesson-1", "class")
        // Each entry wraps one channel's call as a function of the host, so the loop runs both
        // through identical checks; each Triple carries host, bundle and target.
        val sends = listOf<(Activity) -> Unit>(
            { BaseObreDexModule.initBaseObreDexModule(Triple(it, bundle, BaseObreDexModule.NavigationTarget.START_PROMOTED_VIDEO_ACTIVITY)) },
            { LegacyModule.sendEvent(Triple(it, bundle, LegacyModule.NavigationEvent.START_PROMOTED_VIDEO_ACTIVITY)) })
        for (send in sends) {
            // A fresh host each round keeps the previous round's started intent from being read
            // here.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            send(host)
            var next: android.content.Intent? = null
            // Robolectric's nextStartedActivity removes the intent it returns, so the first
            // non-null value is kept in next at the moment it is seen.
            waitFor { shadowOf(host).nextStartedActivity?.also { next = it } != null }
            assertEquals(SuperPromotedVideoLessonActivity::class.java.name, next!!.component!!.className)
            assertEquals(listOf(goal, "course-1", "video-1", "class"), listOf("goal_id", "courseId", "entityId", "parentType").map { next!!.getStringExtra(it) })

            // Building the screen from the captured intent gives it exactly the extras the channel
            // put in.
            val screen = Robolectric.buildActivity(SuperPromotedVideoLessonActivity::class.java, next).setup().get()
            // The four texts join the video answer's name and instructor to the subscription's
            // cost and the buy button.
            Screens.waitForFrames(screen, draw = false) { it.containsAll(listOf("Percentages in One Shot", "Ravi Kumar", "₹4999", "Buy now")) }
            // The page's player asks for the video under its course, with the course's parent type.
            assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v2.2/videos/video-1?") && "parentId=course-1" in it && "parentType=class" in it })

            // The tap goes through the decor view's texts, so it finds "Buy now" wherever the page
            // laid it out.
            clickText(screen.window.decorView, "Buy now")
            // Five 100 ms steps move the paused clock half a second, giving the sheet time to be
            // added.
            repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
            assertNotNull(screen.supportFragmentManager.findFragmentByTag("AlnoLiaBottomSheet"))
        }
    }
}
