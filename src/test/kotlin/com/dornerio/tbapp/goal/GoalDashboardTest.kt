// Job: a purchased goal's dashboard (GalraVelActivity.launch, opened after buying the goal) shows its
// sections: courses, study notes, practice, test series and teachers.
package com.dornerio.tbapp.goal

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelActivity
import com.dornerio.tbapp.tb_super.postPurchase.GalraVelFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GoalDashboardTest {

    @Test
    fun purchasedGoalDashboardShowsItsSections() {
        val screen = open(GalraVelActivity::class.java) { GalraVelActivity.launch(it, "goal-1", "SSC Pass") }
        val texts = waitForTexts(screen) { "Test series" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Courses", "Practice", "Test series")))
        assertTrue(screen.supportFragmentManager.fragments.any { it is GalraVelFragment })
    }
}
