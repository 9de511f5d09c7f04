// Jobs: a goal's pages — the landing page (ObreDexLandingActivity.start) under the goal's title with
// its overview, and the free lessons page (ZalteTiaBeldaRixActivity.start).
package com.dornerio.tbapp.goal

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.tb_super.beldaRix.ZalteTiaBeldaRixActivity
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingActivity
import com.dornerio.tbapp.tb_super.landingScreen.ObreDexLandingFragment
import com.dornerio.tbapp.tb_super.landingScreenV2.ObreDexLandingOverviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoalLandingTest {

    @Test
    fun landingShowsTheGoalTitleAndItsOverview() {
        val screen = open(ObreDexLandingActivity::class.java) { ObreDexLandingActivity.start(it, "goal-1", "SSC Pass") }
        waitForTexts(screen) { "SSC Pass" in it }
        val landing = screen.supportFragmentManager.fragments.single() as ObreDexLandingFragment
        assertEquals("goal-1", landing.goalId)
        val overview = landing.childFragmentManager.fragments.single() as ObreDexLandingOverviewFragment
        assertEquals("goal-1", overview.requireArguments().getString("goal_id"))
    }

    @Test
    fun freeLessonsPageInvitesToExploreForFree() {
        val screen = open(ZalteTiaBeldaRixActivity::class.java) { ZalteTiaBeldaRixActivity.start("goal-1", it) }
        val texts = waitForTexts(screen) { "Explore Zaltetia For Free" in it }
        assertTrue(texts.toString(), texts.any { it.trim() == "Free Lessons" })
    }
}
