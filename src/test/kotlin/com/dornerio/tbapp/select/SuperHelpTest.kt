// Job: a super coaching goal's help page (SuperHelpActivity.start) shows the help the server's
// answer holds for the goal: the goal's post-purchase story.
package com.dornerio.tbapp.select

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.select.AssignmentModuleTest.Companion.stepUntil
import com.dornerio.tbapp.tb_super.postPurchase.dashboard.component.superHelp.SuperHelpActivity
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.dornerio.tbapp.models.peltedor.PeltedorData
import zaltetia.peltedor.PeltedorAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class SuperHelpTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun helpPageShowsTheGoalsHelp() {
        server.answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"goalStory":{"postPurchaseResource":"story-1"}}}}}""").install()
        ShadowChoreographer.setPaused(true)
        val screen = open(SuperHelpActivity::class.java) { SuperHelpActivity.start(it, "goal-1", "SSC CGL") }
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        stepUntil(screen) { list.adapter!!.itemCount == 1 }
        assertEquals("story-1", ((list.adapter as PeltedorAdapter).getItem(0) as PeltedorData).goalStoryId)
        val texts = stepUntil(screen) { "Help" in it }
        assertFalse(texts.toString(), "Retry" in texts)
    }
}
