// Jobs: the AI preparation assessment — the subjects analysis (SolveLiaListActivity, opened by the
// test series module's START_PREPARATION_ASSESSMENT_ACTIVITY) with the targets and subjects the
// server's answers hold, whose subject opens that subject's analysis; the offer to buy it
// (AIAnalyticsPrePurchaseActivity), one subject's chapter analysis (IndividualSolveLiaActivity.start)
// with the subject's and chapters' analysis from the answers, whose chapter starts its AI practice,
// and its attempted modules (AttemptedAIPracticesActivity.start) with the submitted practices, one
// of which opens; these two start nothing without ids.
package com.dornerio.tbapp.assessment

import android.app.Activity
import android.content.Intent
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.preparation_assessment.all_subjects_analysis.SolveLiaListActivity
import com.dornerio.tbapp.preparation_assessment.attempted_modules.AttemptedAIPracticesActivity
import com.dornerio.tbapp.preparation_assessment.individual_subject_analysis.IndividualSolveLiaActivity
import com.dornerio.tbapp.preparation_assessment.pre_purchase.AIAnalyticsPrePurchaseActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.dornerio.tbapp.masterclass.Compose
import com.dornerio.tbapp.misc.Screens
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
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

/**
 * Every test installs the answers it needs before it opens its screen. Compose texts are read
 * through waitForTexts, whose predicate also calls frame, so each poll recomposes and lays out the
 * page before it looks.
 */
@RunWith(RobolectricTestRunner::class)
class PreparationAssessmentTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    /** A frame's step of the clock (Compose recomposes on frames), then the page laid out at the screen's size, as the window does. */
    private fun frame(screen: android.app.Activity) {
        // idleFor moves the paused main looper's clock forward by 20 ms and runs the frame
        // callbacks and delayed tasks that fall due in that window. layOut is given screensHigh =
        // 1, so content below the first screen stays out of view until it is scrolled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
        Screens.layOut(screen.window.decorView, screensHigh = 1)
    }

    /** Scrolls the page's list down a step at a time, as the user does, until [text] comes into the window. */
    private fun scrollTo(screen: android.app.Activity, text: String): List<String> {
        // Takes the first semantics node that declares a vertical scroll range, which is the
        // page's scrollable list, and fails the test if there is none. The node is found once, so
        // the same list is scrolled at every step.
        val list = Compose.nodes(screen).first { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
        // When the text is missing, the list's ScrollBy action moves it down by 100 pixels, and
        // run yields false so that waitForTexts polls again. The texts seen on the poll that finds
        // the text are returned.
        return waitForTexts(screen) { frame(screen); text in it || run { list.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100f); false } }
    }

    @Test
    fun subjectsAnalysisShowsTheAssessmentAndOpensASubject() {
        // The targets answer holds a single target, target-1, and that id later appears in the
        // subjects request.
        server.answer("/api/v1/students/ai-targets", """{"success":true,"data":{"totalEnrolled":1,"targets":[{"_id":"target-1","title":"SSC CGL"}]}}""")
            .answer("/api/v1/students/subjects-strength", """{"success":true,"data":{"subjects":[{"entityId":"subj-1","title":"Quantitative Aptitude",
                "studentAnalysis":{"currentAttempts":42,"prepPercent":63.4},"strengthRating":2,"customComment":"Keep practising"}]}}""")
            .install()
        val screen = open(SolveLiaListActivity::class.java) { it.startActivity(Intent(it, SolveLiaListActivity::class.java)) }
        // Waits for a subjects-strength request whose query starts with targetId=target-1, which
        // shows that subjects are asked for the target from the first answer. The trailing & means
        // more parameters follow.
        Screens.waitFor(shown = { server.calls }) { server.calls.any { it.startsWith("/api/v1/students/subjects-strength?targetId=target-1&") } }
        val texts = waitForTexts(screen) { frame(screen); "Quantitative Aptitude" in it }
        // prepPercent 63.4 appears without decimals as 63%, currentAttempts 42 as "Attempted: 42",
        // and the subject's rating as Weak.
        assertTrue(texts.toString(), texts.containsAll(listOf("Weak area improvement", "SSC CGL", "63%", "Weak", "Attempted: 42")))
        // The subject's customComment lies below the first screen, so it only shows up after
        // scrolling.
        scrollTo(screen, "Keep practising")

        Screens.tap(screen, "Quantitative Aptitude")
        // The tap starts the subject's analysis and passes the subject's entityId, subj-1, as
        // subjectId.
        val subject = shadowOf(screen).nextStartedActivity
        assertEquals(IndividualSolveLiaActivity::class.java.name, subject.component!!.className)
        assertEquals("subj-1", subject.getStringExtra("subjectId"))
    }

    @Test
    fun prePurchaseOffersToUnlockWithPassPro() {
        // No answers are installed for this screen, and the texts asserted appear without any.
        val screen = open(AIAnalyticsPrePurchaseActivity::class.java) { it.startActivity(Intent(it, AIAnalyticsPrePurchaseActivity::class.java)) }
        val texts = waitForTexts(screen) { "Unlock all with pass pro" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Weak area improvement", "Enjoy the following benefits")))
        // Below the benefits, the pass pro offer with its own button.
        scrollTo(screen, "Unlock with pass pro")
    }

    @Test
    fun subjectAnalysisShowsItsChaptersAndStartsAChapterPractice() {
        // Answers the targets, the subject (with correct, incorrect and skip counts, accuracy 0.71
        // and attemptRate 0.9), the chapters, an empty attempted status, and the practice id to
        // start.
        server.answer(TARGETS, TARGETS_ANSWER)
            .answer("/api/v1/students/subjects-strength", """{"success":true,"data":{"subjects":[{"entityId":"subj-1","title":"Quantitative Aptitude",
                "studentAnalysis":{"currentAttempts":42,"prepPercent":63.4,"correct":30,"incorrect":8,"skip":4},"cumulativeValues":{"accuracy":0.71,"attemptRate":0.9},"strengthRating":2}]}}""")
            .answer(CHAPTERS, CHAPTERS_ANSWER)
            .answer(STATUS, """{"success":true,"data":{"result":[]}}""")
            .answer("/api/v1/ai-practices", """{"success":true,"data":{"practices":["prac-9"]}}""")
            .install()
        val screen = open(IndividualSolveLiaActivity::class.java) { IndividualSolveLiaActivity.start(it, "subj-1", "target-1") }
        // Accuracy 0.71 appears as 71% and attemptRate 0.9 as 90%, so waiting for 90% waits for
        // the subject's figures. The "Back to" label carries the title of target-1 from the
        // targets answer.
        val texts = waitForTexts(screen) { frame(screen); "90%" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Back to SSC CGL", "Quantitative Aptitude", "71%", "90%")))
        // The chapters' analysis below the subject's.
        val chapters = scrollTo(screen, "Well prepared")
        // The chapter's accuracy 0.8 and its 20 attempts appear together as one text, with two
        // spaces between the parts, and are matched exactly.
        assertTrue(chapters.toString(), chapters.containsAll(listOf("Percentages", "Accuracy: 80%  Attempted: 20")))

        Screens.tap(screen, "Start practice")
        // The practice id returned by ai-practices, prac-9, reaches the practice screen as the
        // bundle's practiceQuestionBundleId.
        assertEquals("prac-9", startedPractice(screen).practiceQuestionBundleId)
        // The practice request carries the target, subject and chapter ids in that order.
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/ai-practices?targetId=target-1&subjectId=subj-1&chapterId=ch-1") })
    }

    @Test
    fun attemptedModulesShowTheSubmittedPracticesAndOpenOne() {
        // Only the chapters and status are answered. The single submitted practice has parentId
        // ch-1, which matches the chapter whose title, Percentages, is expected beside it.
        server.answer(CHAPTERS, CHAPTERS_ANSWER)
            .answer(STATUS, """{"success":true,"data":{"result":[{"meta":{"title":"Percentages practice 1","totalQuestions":10},
                "response":{"pid":"prac-3","parentId":"ch-1","createdAt":"2026-01-05T10:00:00Z"},"summary":{"accuracy":80,"completedQuestionsCount":10,"speed":30}}]}}""")
            .install()
        val screen = open(AttemptedAIPracticesActivity::class.java) { AttemptedAIPracticesActivity.start(it, "subj-1", "target-1") }
        val texts = waitForTexts(screen) { frame(screen); "Percentages practice 1" in it }
        // totalQuestions 10 and completedQuestionsCount 10 give "10/10 Qs.", and accuracy 80 is
        // already a percentage, unlike the 0 to 1 cumulative values. Speed 30 gives "30 Sec/Q",
        // and createdAt is shown as day, short month name and year.
        assertTrue(texts.toString(), texts.containsAll(listOf("Attempted modules", "Percentages", "10/10 Qs.", "80%", "30 Sec/Q", "Attempted on 05 Jan 2026")))

        Screens.tap(screen, "View results")
        // View results reopens the submitted practice by its pid, which arrives as practiceId
        // rather than practiceQuestionBundleId.
        assertEquals("prac-3", startedPractice(screen).practiceId)
    }

    @Test
    fun subjectScreensNeedBothIds() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        IndividualSolveLiaActivity.start(host, "", "target-1")
        AttemptedAIPracticesActivity.start(host, "subj-1", "")
        // A null after both calls shows that neither an empty subjectId nor an empty targetId
        // starts anything.
        assertNull(shadowOf(host).nextStartedActivity)
    }

    /** The practice bundle of the practice screen that [screen] started (through the assessment's channel). */
    private fun startedPractice(screen: Activity): CytaNoNewBundle {
        var started: Intent? = null
        // Polls until the screen records a started activity, and shows the server's calls if it
        // never does.
        Screens.waitFor(shown = { server.calls }) { started = shadowOf(screen).nextStartedActivity; started != null }
        assertEquals(CytaNoActivity::class.java.name, started!!.component!!.className)
        // Finds the bundle by its type among all the extras, whatever key it sits under. single()
        // requires exactly one CytaNoNewBundle.
        return started!!.extras!!.let { extras -> extras.keySet().map { extras.get(it) } }.filterIsInstance<CytaNoNewBundle>().single()
    }

    /**
     * These paths and replies are shared by the chapter and attempted-modules tests.
     * CHAPTERS_ANSWER's customComment is the text the chapter test scrolls to.
     */
    private companion object {
        const val TARGETS = "/api/v1/students/ai-targets"
        const val TARGETS_ANSWER = """{"success":true,"data":{"totalEnrolled":1,"targets":[{"_id":"target-1","title":"SSC CGL"}]}}"""
        const val CHAPTERS = "/api/v1/students/chapters-strength"
        const val CHAPTERS_ANSWER = """{"success":true,"data":{"chapters":[{"entityId":"ch-1","title":"Percentages",
            "studentAnalysis":{"currentAttempts":20},"cumulativeValues":{"accuracy":0.8},"strengthRating":3,"customComment":"Well prepared"}]}}"""
        const val STATUS = "/api/v1/ai-practices/status"
    }
}
