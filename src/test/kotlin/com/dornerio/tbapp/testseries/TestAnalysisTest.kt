/*
 * Runs the analysis screen for an attempted test under Robolectric with native graphics. Before
 * each test opens the screen, it gives ServerAnswers a canned JSON body for each API path. open
 * starts the screen the way the app does, by calling a start helper on a plain host activity.
 * waitFor then pumps the main looper and draws the window until a condition on the shown texts
 * holds. waitFor gives up silently, so each wait is followed by an assertion that prints the texts
 * on screen when it fails. Lists and Compose nodes are found by walking the view tree, then
 * scrolled, tapped or sampled pixel by pixel.
 */
package com.dornerio.tbapp.testseries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.goal.state.AppPrefs
import app.solutions.drawer.SolutionNavDrawerAdapter
import app.testanalysis.adapter.TestAnalysisAdapter
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The analysis of an attempted test (TestAnalysis2Activity, as the test's own start helper opens
// it): with the server's answers it shows the test's title, the student's score, percentile and
// rank and, further down, the test's discussion under its heading; its leaderboard tab lists the
// merit list and its solutions tab the answer's questions (and, for a test taken twice, a chip
// for each attempt, again on a view made again); its reattempt card's pitch can be read.
@RunWith(RobolectricTestRunner::class)
class TestAnalysisTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test starts with its own
     * ServerAnswers and empty answers.
     */
    private val server = ServerAnswers()

    /**
     * Runs after every test, even a failed one, so one test's installed answers are not left in
     * place for the next.
     */
    @After
    fun removeServer() = server.remove()

    /**
     * The launch lambda must start an activity; the first activity it starts is the one built and
     * returned.
     */
    private fun open(launch: (Context) -> Unit): Activity {
        // A bare Activity taken through setup serves only as the Context that the start helper
        // launches from.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        // Reads the intent the helper passed to startActivity, so any flags and extras the helper
        // sets reach the real screen unchanged.
        val intent: Intent = shadowOf(host).nextStartedActivity
        // The class is resolved from the intent's component name, so open works for whichever
        // activity the helper targets without naming it here.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // setup takes the screen through create, start, resume and visible, so its first loads are
        // already requested when open returns.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Waits, laying the screen out at the display's size, until [done]. */
    private fun waitFor(screen: Activity, done: () -> Boolean) {
        // There are at most 500 rounds of about 20 ms each, so about ten seconds of sleeping.
        // After the last round it returns without failing, which is why callers assert the same
        // condition again.
        repeat(500) {
            // Runs every posted task and message on the main thread, such as network callbacks and
            // list updates, before the check.
            shadowOf(Looper.getMainLooper()).idle()
            // Draws the window so views are measured and laid out, and recycler rows just scrolled
            // into place get bound before texts are read.
            StartScreen.screenshot(screen.window.decorView)
            if (done()) return
            // Sleeps so that work off the main thread, like the server's replies, can post back
            // before the next round.
            Thread.sleep(20)
        }
    }

    /**
     * Reads texts from the whole window, dialogs and drawers included only if they are inside its
     * decor view.
     */
    private fun texts(screen: Activity) = StartScreen.texts(screen.window.decorView)

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun analysisShowsTheScoreAndItsLeaderboard() {
        // Each test saves a signed-in student and a server token first, so the screen's requests
        // are made as that student.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        // Every answer path carries t-1, the same id the start helper gets below. The state
        // reports an analysis ready after one completed attempt.
        server.answer("/api/v2/tests/t-1/state", """{"success":true,"data":{"isAnalysisGenerated":true,"attemptsCompleted":1}}""")
            .answer("/api/v2/feedbacks", """{"success":true,"data":[]}""")
            .answer("/api/v1/saved-question/test/t-1", """{"data":{"qids":[]}}""")
            .answer("/api/v2/tests/t-1/recommend", """{"data":{"items":{}}}""")
            .answer("/api/v2/tests/t-1/analysis", """{"success":true,"data":{"analysis":{"maxMarks":100,"avgMarks":40,"totalStudents":250,
                "testDiscussion":[{"name":"Paper discussion","duration":1800}]},
                "testDetails":{"questionCount":2}}}""")
            .answer("/api/v1/tests/t-1/student-test-result", """{"success":true,"data":{"title":"SSC CGL Mock 1","totalQuestions":2,
                "analysis":{"marks":1.34,"correct":1,"inCorrect":1,"rank":7,"percentile":97.2},"subjectFilters":["Maths"],
                "sections":[{"title":"Maths","SSNo":1,"totalQuesCount":2,"score":42.5,"responses":[
                {"quesNum":1,"question":{"_id":"q-1","ques":{"value":"What is 2 + 2?"}},"answer":{"studentResStatus":"Correct"}}]}]}}""")
            .answer("/api/v2/tests/t-1/section//meritlist", """{"data":[{"name":"Asha","marks":90,"totalMarks":100,"rank":1}]}""")
            .install()
        // The screen is opened only after install, so its first requests already find the answers.
        val screen = open { TestAnalysis2Activity.start(it, "t-1") }
        // "97.2 %" comes from the result's percentile of 97.2, so once it shows, the student's
        // result has been loaded and bound.
        waitFor(screen) { "97.2 %" in texts(screen) }
        val texts = texts(screen)
        // The score is shown as two texts here, "1.34" and "/100", while the leaderboard later
        // joins them as "1.34/100.0".
        assertTrue(texts.toString(), texts.containsAll(listOf("SSC CGL Mock 1", "Analysis", "Solutions", "Leaderboard", "97.2 %", "1.34", "/100")))
        // The test's name is drawn whole (measured with real fonts), not cut beside the toolbar's buttons.
        assertEquals(0, screen.findViewById<android.widget.TextView>(R.id.title_tv).layout.getEllipsisCount(0))
        // Scrolled down, the analysis lists the test's discussion under its heading.
        fun lists(view: View): List<RecyclerView> = listOfNotNull(view as? RecyclerView) + ((view as? ViewGroup)?.children?.flatMap { lists(it) } ?: emptySequence())
        // Of all the RecyclerViews in the window, the one whose adapter is TestAnalysisAdapter
        // holds the analysis rows.
        val analysis = lists(screen.window.decorView).first { it.adapter is TestAnalysisAdapter }
        // This is the position of the first HeadingItem in the adapter's list. An offset of 0 puts
        // it at the top, so the discussion rows under it get laid out.
        val heading = (analysis.adapter as TestAnalysisAdapter).currentList.indexOfFirst { it is HeadingItem }
        (analysis.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(heading, 0)
        // The discussion row is off screen before the scroll, so this waits for the scroll to lay
        // it out.
        waitFor(screen) { "Paper discussion" in texts(screen) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Test discussion", "Paper discussion")))
        // The leaderboard tab lists the leaders and the student's own row.
        val tabs = screen.findViewById<TabLayout>(R.id.tabLayout)!!
        // Selects the tab at index 2; the next lines check that the pager followed to page 2 and
        // that its page shows the leaders.
        tabs.getTabAt(2)!!.select()
        // "1.34/100.0" is the student's own row, with marks 1.34 over the 100 the analysis gives
        // as maxMarks, printed as a decimal.
        waitFor(screen) { texts(screen).containsAll(listOf("Asha", "1.34/100.0")) }
        assertEquals(2, screen.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Asha", "1.34/100.0")))
        // The solutions tab lists the answer's question.
        tabs.getTabAt(1)!!.select()
        waitFor(screen) { "What is 2 + 2?" in texts(screen) }
        assertTrue(texts(screen).toString(), "What is 2 + 2?" in texts(screen))
        // Questions opens the drawer, which lists the section with its counts under their words.
        assertTrue(texts(screen).toString(), "Questions" in texts(screen))
        // A click on the drawer button, not a swipe, opens the drawer.
        screen.findViewById<View>(R.id.drawerButton).performClick()
        waitFor(screen) { "Maths" in texts(screen) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Maths", "Correct", "Incorrect", "Skipped", "Saved")))
        // A tap on the section's header lists its question under it in the drawer.
        val drawer = lists(screen.window.decorView).first { it.adapter is SolutionNavDrawerAdapter }
        // The drawer list's first laid-out row is the section's header, which carries the counts'
        // words.
        val header = drawer.getChildAt(0)
        // isShown is true only if the drawer has opened, so the click below goes to a visible
        // header.
        assertTrue(header.isShown)
        header.performClick()
        // The question text already shows in the solutions tab, so this reads the drawer's own
        // texts; the whole window would pass too soon.
        waitFor(screen) { "What is 2 + 2?" in StartScreen.texts(drawer) }
        assertTrue(StartScreen.texts(drawer).toString(), "What is 2 + 2?" in StartScreen.texts(drawer))
    }

    // The solutions tab of a test taken twice shows a chip for each attempt, and shows them again
    // on a view the fragment manager makes again (detached and attached, as when a page comes back
    // from the back stack).
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun solutionsAttemptChipsShowAgainOnANewView() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        // attemptsCompleted is 2 here, which gives the two chips, Attempt 2 and Attempt 1.
        server.answer("/api/v2/tests/t-1/state", """{"success":true,"data":{"isAnalysisGenerated":true,"attemptsCompleted":2}}""")
            .answer("/api/v2/feedbacks", """{"success":true,"data":[]}""")
            .answer("/api/v1/saved-question/test/t-1", """{"data":{"qids":[]}}""")
            .answer("/api/v2/tests/t-1/recommend", """{"data":{"items":{}}}""")
            .answer("/api/v2/tests/t-1/analysis", """{"success":true,"data":{"analysis":{"maxMarks":100,"avgMarks":40,"totalStudents":250},
                "testDetails":{"questionCount":2}}}""")
            .answer("/api/v1/tests/t-1/student-test-result", """{"success":true,"data":{"title":"SSC CGL Mock 1","totalQuestions":2,
                "analysis":{"marks":1.34,"correct":1,"inCorrect":1,"rank":7,"percentile":97.2},"subjectFilters":["Maths"],
                "sections":[{"title":"Maths","SSNo":1,"totalQuesCount":2,"score":42.5,"responses":[
                {"quesNum":1,"question":{"_id":"q-1","ques":{"value":"What is 2 + 2?"}},"answer":{"studentResStatus":"Correct"}}]}]}}""")
            .install()
        val screen = open { TestAnalysis2Activity.start(it, "t-1") }
        waitFor(screen) { "97.2 %" in texts(screen) }
        screen.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        waitFor(screen) { texts(screen).containsAll(listOf("Attempt 2", "Attempt 1")) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Attempt 2", "Attempt 1")))
        // The cast gives access to supportFragmentManager; it fails if the screen is not a
        // FragmentActivity.
        val fragments = (screen as androidx.fragment.app.FragmentActivity).supportFragmentManager
        // single() fails the test unless exactly one fragment of this class is added.
        val solutions = fragments.fragments.filterIsInstance<com.dornerio.tbapp.test.solutions.WelnoNexFragment>().single()
        // Detaching destroys the fragment's view; commitNow applies it at once, before the attach
        // below.
        fragments.beginTransaction().detach(solutions).commitNow()
        // Attaching makes a new view for the same fragment instance, as when a page comes back
        // from the back stack.
        fragments.beginTransaction().attach(solutions).commitNow()
        // requireView() returns the new view, so the chips are checked there and not on the
        // discarded one.
        waitFor(screen) { StartScreen.texts(solutions.requireView()).containsAll(listOf("Attempt 2", "Attempt 1")) }
        assertTrue(StartScreen.texts(solutions.requireView()).toString(),
            StartScreen.texts(solutions.requireView()).containsAll(listOf("Attempt 2", "Attempt 1")))
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun rankPredictorShowsTheStudentsOwnMarks() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        // The rank-marks points run from 0 marks at rank 250 to 10 marks at rank 1, and maxMarks
        // is 10. The student's marks of 1.05 lie between the first two points.
        server.answer("/api/v2/tests/t-1/state", """{"success":true,"data":{"isAnalysisGenerated":true,"attemptsCompleted":1}}""")
            .answer("/api/v2/feedbacks", """{"success":true,"data":[]}""")
            .answer("/api/v1/saved-question/test/t-1", """{"data":{"qids":[]}}""")
            .answer("/api/v2/tests/t-1/recommend", """{"data":{"items":{}}}""")
            .answer("/api/v2/tests/t-1/analysis", """{"success":true,"data":{"analysis":{"maxMarks":10,"avgMarks":4,"totalStudents":250,
                "rankMarksData":[{"marks":0,"rank":250},{"marks":5,"rank":20},{"marks":10,"rank":1}]},"testDetails":{"questionCount":2}}}""")
            .answer("/api/v1/tests/t-1/student-test-result", """{"success":true,"data":{"title":"SSC CGL Mock 1","totalQuestions":2,
                "analysis":{"marks":1.05,"correct":1,"inCorrect":1,"rank":120,"percentile":52.0},"subjectFilters":["Maths"],
                "sections":[{"title":"Maths","SSNo":1,"totalQuesCount":2,"score":1.05,"responses":[]}]}}""")
            .install()
        // The rank predictor needs the analysis's rankMarksData and the student's marks, so both
        // are loaded before it appears.
        val screen = open { TestAnalysis2Activity.start(it, "t-1") }
        waitFor(screen) { "52.0 %" in texts(screen) }
        // Scrolled down to the rank predictor, once its slider has risen to the student's marks.
        fun lists(view: View): List<RecyclerView> = listOfNotNull(view as? RecyclerView) + ((view as? ViewGroup)?.children?.flatMap { lists(it) } ?: emptySequence())
        val analysis = lists(screen.window.decorView).first { it.adapter is TestAnalysisAdapter }
        // This is the first rank predictor row's position; it is scrolled to the top so the row is
        // bound.
        val predictor = (analysis.adapter as TestAnalysisAdapter).currentList.indexOfFirst { it is TestAnalysis2RankPredictorItem }
        (analysis.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(predictor, 0)
        // "/10.00" is the out-of figure, from maxMarks 10 with two decimals, so the predictor row
        // is on screen.
        waitFor(screen) { "/10.00" in texts(screen) }
        // Advances the main looper's clock by one second so the slider's rise to the marks can
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Draws once more so the texts read below are those of the settled frame.
        StartScreen.screenshot(screen.window.decorView)
        val shown = texts(screen)
        // 1.05 must show, and 1.04, a value one hundredth lower, must not, so the slider settles
        // on the exact marks.
        assertTrue(shown.toString(), "/10.00" in shown && "1.05" in shown && "1.04" !in shown)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun reattemptPitchReadsUnlimitedReattemptsOnItsCard() {
        // Signs in the student, as in the other tests.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        // A test that may be taken again: the analysis offers a reattempt.
        server.answer("/api/v2/tests/t-1/state", """{"success":true,"data":{"isAnalysisGenerated":true,"attemptsCompleted":1,"maxAllowedAttempts":2,"isReattemptable":true}}""")
            .answer("/api/v1/tests/t-1/attempt/2/resume-state", """{"data":{"isResumable":false}}""")
            .answer("/api/v2/feedbacks", """{"success":true,"data":[]}""")
            .answer("/api/v1/saved-question/test/t-1", """{"data":{"qids":[]}}""")
            .answer("/api/v2/tests/t-1/recommend", """{"data":{"items":{}}}""")
            .answer("/api/v2/tests/t-1/analysis", """{"success":true,"data":{"analysis":{"maxMarks":100,"avgMarks":40,"totalStudents":250},"testDetails":{"questionCount":2}}}""")
            .answer("/api/v1/tests/t-1/student-test-result", """{"success":true,"data":{"title":"SSC CGL Mock 1","totalQuestions":2,
                "analysis":{"marks":1.34,"correct":1,"inCorrect":1,"rank":7,"percentile":97.2},"subjectFilters":["Maths"],
                "sections":[{"title":"Maths","SSNo":1,"totalQuesCount":2,"score":42.5,"responses":[]}]}}""")
            .install()
        val screen = open { TestAnalysis2Activity.start(it, "t-1") }
        // The pitch must be one whole Compose text, since the node below is matched on an equal
        // text.
        val pitch = "Get Unlimited Reattempts for All Tests"
        waitFor(screen) { pitch in texts(screen) }
        assertTrue(texts(screen).toString(), pitch in texts(screen))
        // The card's pitch line, as drawn in the window: each letter of "Unlimited" stands out
        // from the card's background just above the line.
        fun nodes(n: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }
        // Collects every Compose root in the window, since the card is drawn by Compose inside the
        // view tree.
        fun roots(v: View): List<androidx.compose.ui.node.RootForTest> = listOfNotNull(v as? androidx.compose.ui.node.RootForTest) + ((v as? ViewGroup)?.children?.flatMap { roots(it) }?.toList() ?: emptyList())
        // Walks each root's unmerged semantics tree so the line's own text node is found, not one
        // merged into a parent.
        val line = roots(screen.window.decorView).flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
            .first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { t -> t.text == pitch } == true }
        // The GetTextLayoutResult action fills this list with the line's text layout; single()
        // below expects exactly one.
        val layouts = mutableListOf<androidx.compose.ui.text.TextLayoutResult>()
        line.config[androidx.compose.ui.semantics.SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        // The screenshot returns the drawn window, whose pixels are sampled below.
        val shot = StartScreen.screenshot(screen.window.decorView)
        // Letter boxes are relative to the text node, so they are moved by the node's top-left in
        // the window to match the screenshot's pixels.
        val origin = line.boundsInWindow.topLeft
        // Sums the absolute differences of the red, green and blue bytes, from 0 to 765. For
        // example, 0xEEEEEE against 0xFFFFFF gives 17 × 3 = 51, below the threshold of 100, while
        // black against white gives 765.
        fun contrast(a: Int, b: Int) = listOf(16, 8, 0).sumOf { Math.abs((a shr it and 0xFF) - (b shr it and 0xFF)) }
        // The indices run from 4, where "Unlimited" starts after "Get ", up to 13, where "
        // Reattempts" starts, so they cover the nine letters. A letter counts as unseen if, in
        // every pixel column of its box, no pixel differs by more than 100 from that column's
        // background two pixels above the line.
        val unseen = (pitch.indexOf("Unlimited") until pitch.indexOf(" Reattempts")).filter { i ->
            val box = layouts.single().getBoundingBox(i).translate(origin)
            (box.left.toInt() until box.right.toInt()).none { x ->
                val background = shot.getPixel(x, origin.y.toInt() - 2)
                (box.top.toInt() until box.bottom.toInt()).any { y -> contrast(shot.getPixel(x, y), background) > 100 }
            }
        }
        // The message lists the unseen letters, so a failure shows which ones blend into the card.
        assertEquals("letters of Unlimited drawn in the card's own colour: ${unseen.map { pitch[it] }}", emptyList<Int>(), unseen)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun leaderboardThatCannotLoadShowsRetryWhichListsTheLeaders() {
        // Signs in the student, as in the other tests.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        // No answer is given for the merit list path yet, so the leaderboard's first load fails.
        server.answer("/api/v2/tests/t-1/state", """{"success":true,"data":{"isAnalysisGenerated":true,"attemptsCompleted":1}}""")
            .answer("/api/v2/feedbacks", """{"success":true,"data":[]}""")
            .answer("/api/v1/saved-question/test/t-1", """{"data":{"qids":[]}}""")
            .answer("/api/v2/tests/t-1/recommend", """{"data":{"items":{}}}""")
            .answer("/api/v2/tests/t-1/analysis", """{"success":true,"data":{"analysis":{"maxMarks":100,"avgMarks":40,"totalStudents":250},
                "testDetails":{"questionCount":2}}}""")
            .answer("/api/v1/tests/t-1/student-test-result", """{"success":true,"data":{"title":"SSC CGL Mock 1","totalQuestions":2,
                "analysis":{"marks":1.34,"correct":1,"inCorrect":1,"rank":7,"percentile":97.2},"subjectFilters":["Maths"],
                "sections":[{"title":"Maths","SSNo":1,"totalQuesCount":2,"score":42.5,"responses":[
                {"quesNum":1,"question":{"_id":"q-1","ques":{"value":"What is 2 + 2?"}},"answer":{"studentResStatus":"Correct"}}]}]}}""")
            .install()
        val screen = open { TestAnalysis2Activity.start(it, "t-1") }
        waitFor(screen) { "97.2 %" in texts(screen) }
        // The leaderboard tab, whose merit list fails to load, offers Retry; its tap lists the leaders.
        screen.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(2)!!.select()
        // The retry label comes from the resource module's string, so the search does not depend
        // on its wording.
        val retry = screen.getString(com.dornerio.tbapp.resource_module.R.string.empty_state_retry)
        // Searches every TextView in the window for one that is shown and reads exactly the retry
        // label. It returns null once the leaderboard has loaded and hidden it.
        fun shownRetry(): android.widget.TextView? {
            fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap { all(it) }?.toList() ?: emptyList())
            return all(screen.window.decorView).filterIsInstance<android.widget.TextView>().firstOrNull { it.isShown && it.text.toString() == retry }
        }
        waitFor(screen) { shownRetry() != null }
        assertTrue(texts(screen).toString(), shownRetry() != null)
        // The merit list answer is added to the installed server only after Retry has shown, so
        // only the retried request finds it.
        server.answer("/api/v2/tests/t-1/section//meritlist", """{"data":[{"name":"Asha","marks":90,"totalMarks":100,"rank":1}]}""")
        shownRetry()!!.performClick()
        waitFor(screen) { "Asha" in texts(screen) }
        // The leaders show and no Retry remains shown, so the tap replaced the error state with
        // the list.
        assertTrue(texts(screen).toString(), "Asha" in texts(screen) && shownRetry() == null)
    }
}
