// Job: a super coaching goal's help page (the goal dashboard's "help" menu entry) shows the help
// the server's answer holds for the goal: the goal's post-purchase story, in place of the error
// state. The story itself is drawn by its vendor's SDK, which is not served here (its stand-in
// reports a load failure, so the story's row hides).
package com.dornerio.tbapp.select

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.select.AssignmentModuleTest.Companion.stepUntil
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.superHelp.SuperHelpActivity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class SuperHelpTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun helpPageShowsTheGoalsHelp() {
        server.answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC CGL",
            "goalStory":{"postPurchaseResource":"story-1"}}}}}""").install()
        ShadowChoreographer.setPaused(true)
        val dashboard = open(GalraVelActivity::class.java) { GalraVelActivity.launch(it, "goal-1", "SSC CGL") }
        // The user picks "help" in the dashboard's menu.
        shadowOf(dashboard).clickMenuItem(R.id.help_tv)
        val next = shadowOf(dashboard).nextStartedActivity
        assertEquals(SuperHelpActivity::class.java.name, next.component!!.className)
        val screen = Robolectric.buildActivity(SuperHelpActivity::class.java, next).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The story's row is listed under the title, with no error state and its retry.
        val texts = stepUntil(screen) { list.isShown }
        assertEquals(listOf("Help"), texts)
    }
}
