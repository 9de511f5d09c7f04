package com.dornerio.tbapp.video

import android.app.Activity
import app.channel.LegacyModule
import com.dornerio.tbapp.base_tb_super.BaseObreDexModule
import com.dornerio.tbapp.courses.waitFor
import com.dornerio.tbapp.models.tb_super.PromotedVideoLessonActivityBundle
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.tb_super.ui.course.garviNor.SuperPromotedVideoLessonActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// A goal course's promoted video lesson, sent through the ObreDex and the legacy navigation
// channels: each opens the promoted video screen for the entity, which loads the entity's promo.
@RunWith(RobolectricTestRunner::class)
class PromotedVideoTest {
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun bothChannelsOpenThePromotedVideoOfTheEntity() {
        server.install()
        val bundle = PromotedVideoLessonActivityBundle("goal-1", "course-1", "video-1", "lesson-1", "class")
        val sends = listOf<(Activity) -> Unit>(
            { BaseObreDexModule.initBaseObreDexModule(Triple(it, bundle, BaseObreDexModule.NavigationTarget.START_PROMOTED_VIDEO_ACTIVITY)) },
            { LegacyModule.sendEvent(Triple(it, bundle, LegacyModule.NavigationEvent.START_PROMOTED_VIDEO_ACTIVITY)) })
        for (send in sends) {
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            send(host)
            var next: android.content.Intent? = null
            waitFor { shadowOf(host).nextStartedActivity?.also { next = it } != null }
            assertEquals(SuperPromotedVideoLessonActivity::class.java.name, next!!.component!!.className)
            assertEquals(listOf("course-1", "video-1", "class"), listOf("courseId", "entityId", "parentType").map { next!!.getStringExtra(it) })

            server.calls.clear()
            Robolectric.buildActivity(SuperPromotedVideoLessonActivity::class.java, next).setup()
            waitFor { server.calls.any { it.startsWith("/api/v1/entities/video-1/promo?") } }
            assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/entities/video-1/promo?") })
        }
    }
}
