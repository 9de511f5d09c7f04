// Jobs: the AI preparation assessment — the subjects analysis (SolveLiaListActivity, opened by the
// test series module's START_PREPARATION_ASSESSMENT_ACTIVITY), the offer to buy it
// (AIAnalyticsPrePurchaseActivity), one subject's chapter analysis (IndividualSolveLiaActivity.start)
// and its attempted modules (AttemptedAIPracticesActivity.start), which start nothing without ids.
package com.dornerio.tbapp.assessment

import android.app.Activity
import android.content.Intent
import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.preparation_assessment.all_subjects_analysis.SolveLiaListActivity
import com.dornerio.tbapp.preparation_assessment.attempted_modules.AttemptedAIPracticesActivity
import com.dornerio.tbapp.preparation_assessment.individual_subject_analysis.IndividualSolveLiaActivity
import com.dornerio.tbapp.preparation_assessment.pre_purchase.AIAnalyticsPrePurchaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreparationAssessmentTest {

    @Test
    fun subjectsAnalysisOpens() {
        val screen = open(SolveLiaListActivity::class.java) { it.startActivity(Intent(it, SolveLiaListActivity::class.java)) }
        val texts = waitForTexts(screen) { "Weak area improvement" in it }
        assertTrue(texts.toString(), "With ai generated performance analysis" in texts)
    }

    @Test
    fun prePurchaseOffersToUnlockWithPassPro() {
        val screen = open(AIAnalyticsPrePurchaseActivity::class.java) { it.startActivity(Intent(it, AIAnalyticsPrePurchaseActivity::class.java)) }
        val texts = waitForTexts(screen) { "Unlock with pass pro" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Weak area improvement", "Enjoy the following benefits")))
    }

    @Test
    fun subjectAnalysisShowsChaptersAndLinksTheAttemptedModules() {
        val screen = open(IndividualSolveLiaActivity::class.java) { IndividualSolveLiaActivity.start(it, "subj-1", "target-1") }
        waitForTexts(screen) { "Chapter analysis" in it && "View attempted modules" in it }
        assertEquals("subj-1", screen.intent.getStringExtra("subjectId"))
    }

    @Test
    fun attemptedModulesSaysWhenThereAreNone() {
        val screen = open(AttemptedAIPracticesActivity::class.java) { AttemptedAIPracticesActivity.start(it, "subj-1", "target-1") }
        waitForTexts(screen) { "Attempted modules" in it && "Nothing here text" in it }
    }

    @Test
    fun subjectScreensNeedBothIds() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IndividualSolveLiaActivity.start(host, "", "target-1")
        AttemptedAIPracticesActivity.start(host, "subj-1", "")
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
