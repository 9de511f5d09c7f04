// Jobs: the AI preparation assessment — the subjects analysis (SolveLiaListActivity, opened by the
// test series module's START_PREPARATION_ASSESSMENT_ACTIVITY) with the targets and subjects the
// server's answers hold, whose subject opens that subject's analysis; the offer to buy it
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
import com.dornerio.tbapp.misc.Screens
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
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

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun subjectsAnalysisShowsTheAssessmentAndOpensASubject() {
        server.answer("/api/v1/students/ai-targets", """{"success":true,"data":{"totalEnrolled":1,"targets":[{"_id":"target-1","title":"SSC CGL"}]}}""")
            .answer("/api/v1/students/subjects-strength", """{"success":true,"data":{"subjects":[{"entityId":"subj-1","title":"Quantitative Aptitude",
                "studentAnalysis":{"currentAttempts":42,"prepPercent":63.4},"strengthRating":2,"customComment":"Keep practising"}]}}""")
            .install()
        val screen = open(SolveLiaListActivity::class.java) { it.startActivity(Intent(it, SolveLiaListActivity::class.java)) }
        Screens.waitFor(shown = { server.calls }) { server.calls.any { it.startsWith("/api/v1/students/subjects-strength?targetId=target-1&") } }
        val texts = waitForTexts(screen) { Screens.layOut(screen.window.decorView); "Quantitative Aptitude" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Weak area improvement", "SSC CGL", "63%", "Weak", "Attempted: 42", "Keep practising")))

        Screens.tap(screen, "Quantitative Aptitude")
        val subject = shadowOf(screen).nextStartedActivity
        assertEquals(IndividualSolveLiaActivity::class.java.name, subject.component!!.className)
        assertEquals("subj-1", subject.getStringExtra("subjectId"))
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
        waitForTexts(screen) { "Attempted modules" in it && "Nothing here yet" in it }
    }

    @Test
    fun subjectScreensNeedBothIds() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IndividualSolveLiaActivity.start(host, "", "target-1")
        AttemptedAIPracticesActivity.start(host, "subj-1", "")
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
