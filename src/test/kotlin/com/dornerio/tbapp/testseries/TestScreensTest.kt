/*
 * Runs the app's test screens under Robolectric against a ServerAnswers instance. Each test
 * registers JSON bodies by path with answer, installs them, opens a screen through its own
 * launcher with open, then idles the main looper with waitFor until the screen's strings,
 * fragments or recorded requests reach the state it asserts. open needs a launcher that starts one
 * activity from a plain host Activity, whose Intent it replays. Requests are checked through
 * server.calls, as request strings narrowed by stateLoads and syncs, and through server.sent, as
 * pairs of request and body. Each test gets its own server field, which removeServer removes after
 * every test.
 */
package com.dornerio.tbapp.testseries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.tabs.TabLayout
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionData
import com.dornerio.tbapp.models.tests.asm.customClasses.AttemptedSectionsSummaryData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationData
import com.dornerio.tbapp.models.tests.attempt.TestAttemptNavigationSectionData
import questions.QuestionInterfaceClickListener
import test.summary.viewholders.AttemptedSectionsSummaryViewHolder
import ui.navtabs.NavTabViewHolder
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.defaults.AsmTestSharedViewModel
import app.goal.state.AppPrefs
import app.welnonex.TestSolutionSharedViewModel
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.jallaRix.AttemptedTestActivity
import com.dornerio.tbapp.android.ui.activities.recommendation.RecommendationActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.feedback.brisaZo.BrisaZoBottomSheetDialogFragment
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.qna_module.questionAnswersMcq.QuestionAnswersActivity
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.revampedTest.fragments.test.TestTypeTestAttemptViewPagerFragment
import com.dornerio.tbapp.revampedTest.submitResumeTest.TestAttemptDetailsConfirmationFragment
import com.dornerio.tbapp.revampedTest.fragments.quiz.QuizOverviewFragment
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.asm.activity.ASMTestQuestionActivity
import com.dornerio.tbapp.test.proficiencyTest.ProficiencyTestActivity
import com.dornerio.tbapp.test.proficiencyTest.ProficiencyTestDetailFragment
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import com.dornerio.tbapp.test.testInstructions.instructions.TestInstructionsFragment
import com.dornerio.tbapp.network.ServerAnswers
import galralin.RevampedTestBundle
import galralin.TestAttemptSharedViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import com.dornerio.tbapp.resource_module.R as ResourceR

// Test jobs: taking a test (its attempt screen, resumed on the questions of the server's answer:
// an answer is saved, a question is reported, Save & Next moves on, Save & Submit submits and
// opens the analysis, which shows the attempt's score; a paper's instructions and their start
// button, a section choice that keeps its test when the screen is made again), an ASM test's
// question screen opened from it (its section list again on a view made again), the attempted tests of an exam,
// re-attempting a test's questions, a test's analysis, proficiency tests, a test's promotion (which
// asks for a rating when opened right after a quiz's attempt) and recommendation, and a question's answers, each opened by its own launcher; the analysis,
// proficiency tests, recommendation and question's answers show their error or empty states with
// the server out of reach.
@RunWith(RobolectricTestRunner::class)
class TestScreensTest {

    /**
     * Runs launch on a set-up bare Activity, so the launcher's startActivity is only recorded by
     * the shadow and not run. It then takes that Intent, resolves its component's class name to an
     * Activity subclass and builds that class with the same Intent through setup, which brings it
     * to resumed and visible. Assigning to the declared Intent type throws if nothing was started,
     * and !! throws if the Intent has no component. The closing waitFor { false } never ends
     * early, so it always idles 25 times with 20 ms sleeps, about half a second, for the screen's
     * first loads.
     */
    private fun open(launch: (Context) -> Unit): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        waitFor { false }
        return screen
    }

    /** Idles the main looper until [done], trying [tries] times (calls on OkHttp's threads take longer in a busy run). */
    private fun waitFor(tries: Int = 25, done: () -> Boolean) {
        // Each try idles the main looper before checking done, so a condition that is already true
        // returns after one idle without sleeping. Only a false check sleeps 20 ms. When the tries
        // run out the loop ends without failing, so callers assert afterwards. With { false } it
        // becomes a fixed wait: the default 25 tries give about 500 ms of sleep, and 250 tries
        // give about 5 s.
        repeat(tries) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Assertions compare against this list of strings from the window's decor view, so its order
     * matters wherever a test checks an exact list, as the instructions and re-attempt tests do.
     */
    private fun texts(screen: Activity) = StartScreen.texts(screen.window.decorView)

    /** The texts once the screen is measured and laid out at the display's size. */
    private fun laidOutTexts(screen: Activity): List<String> {
        // The screenshot's result is dropped; it is called only to measure and lay out the decor
        // view. Rows of a RecyclerView or pager that appear only after a layout pass are then read
        // by texts.
        StartScreen.screenshot(screen.window.decorView)
        return texts(screen)
    }

    /**
     * The cast throws ClassCastException on a screen that is not a FragmentActivity. Only
     * fragments added directly to the activity's support manager are returned, not child fragments
     * of those.
     */
    private fun Activity.fragments() = (this as FragmentActivity).supportFragmentManager.fragments

    /**
     * JUnit makes a new test-class instance for each test, so answers registered by one test never
     * reach another.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    /**
     * Only state requests that carry a query string are counted, because the question mark is part
     * of the match.
     */
    private fun stateLoads() = server.calls.filter { it.contains("/state?") }

    @Test
    fun testAttemptLoadsTheTestsStateAndItsReturnButtonLeaves() {
        // No answer is registered here; the test checks only which state request went out and that
        // Return closes the screen.
        server.install()
        val screen = open { RevampedTestLauncher.launch(it, RevampedTestBundle(testId = "t-1", testName = "Mock 1")) }
        waitFor { stateLoads().isNotEmpty() }
        // single fails if the state was asked for more than once, and the message lists every call
        // made so a failure shows them.
        assertTrue(server.calls.toString(), stateLoads().single().startsWith("/api/v2/tests/t-1/state?"))
        // Moves the looper clock a second so delayed posts run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // !! fails the test if the layout has no return button. isFinishing after the click shows
        // that the tap finished the activity.
        screen.findViewById<View>(R.id.return_button)!!.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun testAttemptResumesRecordsTheChosenAnswerMovesOnAndSubmitsToTheAnalysis() {
        // Every test of a signed-in screen saves a student id and a token, here with 3600 as its
        // second argument, before installing answers.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        // The state marks the test active with remT 600 and English as the student's language. The
        // test body holds one Maths section of two questions built by question().
        // /api/v1/tests/t-1 answers every call that syncs() matches, with remT 590.
        server.answer("/api/v2/tests/t-1/state", """{"success":true,"data":{"isRefresh":true,"isActive":true,"remT":600,"finalStuLang":"English"}}""")
            .answer("/api/v2.2/tests/t-1", """{"success":true,"data":{"title":"Mock 1","duration":600,"languages":["English"],
                "sections":[{"_id":"s1","title":"Maths","qCount":2,"time":10}],
                "langFilteredSections":[{"_id":"s1","title":"Maths","qCount":2,"time":10,"langFilteredQuestions":[${question("q1", "2 + 2")},${question("q2", "3 x 3")}]}]}}""")
            .answer("/api/v1/saved-question/test/t-1", """{"data":{"qids":[]}}""")
            .answer("/api/v2/tests/t-1/responses", """{"success":true,"data":{}}""")
            .answer("/api/v1/tests/t-1/updateLang", """{"success":true}""")
            .answer("/api/v1/tests/t-1/instructions", """{"success":true,"data":{}}""")
            .answer("/api/v1/tests/t-1", """{"success":true,"data":{"remT":590}}""")
            .install()
        val screen = open { RevampedTestLauncher.launch(it, RevampedTestBundle(testId = "t-1", testName = "Mock 1")) }
        // Up to 250 tries, about 5 s of sleep plus idling, for the first question's footer to
        // appear.
        waitFor(250) { "Save & Next" in texts(screen) }
        // question() gives each question posMarks 2 and negMarks 0.5. The screen shows these as "
        // + 2.0 " and " - 0.5 ", spaces included, next to the question number 1 and the test
        // title.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Mock 1", "1", " + 2.0 ", " - 0.5 ")))
        assertFalse(ShadowToast.showedToast("Language changed to English.")) // the language stays as it was
        assertFalse(screen.findViewById<View>(R.id.return_button).isShown) // the error's views stay hidden
        // Lays out the window so that the pager's height below is measured and not zero.
        StartScreen.screenshot(screen.window.decorView)
        assertTrue(screen.findViewById<View>(R.id.testVp)!!.height > 0) // the toolbar leaves the questions room
        // single fails unless exactly one attempt pager fragment sits on the activity.
        val attempt = screen.fragments().single { it is TestTypeTestAttemptViewPagerFragment }
        // Confirmation dialogs are looked up among the attempt fragment's children. dialog() fails
        // unless exactly one is there.
        fun dialogs() = attempt.childFragmentManager.fragments.filterIsInstance<TestAttemptDetailsConfirmationFragment>()
        fun dialog() = dialogs().single()
        // Each tap moves the looper clock a second, clicks, then idles for the fixed half second
        // of waitFor { false }, so results of the click have landed before the next check.
        fun tap(view: View) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); view.performClick(); waitFor { false } }
        tap(dialog().requireView().findViewById(R.id.proceedMb)) // "Resume Test"
        // The resume confirmation is there as soon as the screen opens on an active test;
        // proceeding on it must remove it.
        waitFor(250) { dialogs().isEmpty() }
        assertEquals(emptyList<Any>(), dialogs())
        // Its toolbar shows the timer without the quiz's Submit, which no code of the test screen
        // answers: the test submits from its last question's Save & Submit.
        assertTrue(texts(screen).toString(), "Save & Next" in texts(screen) && "Submit" !in texts(screen))
        // Its Back asks, as the phone's back does, whether to pause the test.
        tap(screen.findViewById(R.id.back_button))
        // The cast to DialogFragment? leaves null when no dialog has the tag, so the assertion
        // below fails with its message instead of throwing.
        val pause = attempt.childFragmentManager.findFragmentByTag("PauseTestFragment") as DialogFragment?
        assertTrue(texts(screen).toString(), pause?.view?.let { "Are you sure you want to pause the test?" in StartScreen.texts(it) } == true)
        // Dismissed so the run can go on with the questions; the wait after it lets the dismissal
        // finish.
        pause!!.dismiss()
        waitFor { false }

        // Option A of the first question, as its page's script reports a tap.
        val web = attempt.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById<WebView>(R.id.optionsWebview)
        (shadowOf(web).getJavascriptInterface("Android") as TestAttemptSharedViewModel).onAnsweredForTestOptions(1, "q1", "A", false)
        waitFor(250) { server.sent.any { (call, _) -> call in syncs("sync") } }
        // The sync saves the chosen option of the first question (as its one marked option), and the test goes on.
        val synced = server.sent.first { (call, _) -> call in syncs("sync") }.second
        val q1 = com.google.gson.JsonParser.parseString(synced).asJsonObject.getAsJsonObject("responses").getAsJsonObject("q1")
        // Joins markedOption with any multiMarkedOptions and drops empty strings, so the check
        // holds whichever way the option is stored. For example, markedOption "A" and no array
        // give [A], while "" with ["A"] also gives [A].
        assertEquals(synced, listOf("A"), (listOf(q1["markedOption"].asString) + q1.getAsJsonArray("multiMarkedOptions")?.map { it.asString }.orEmpty()).filter { it.isNotEmpty() })
        assertFalse(screen.isFinishing)
        // The question's report icon opens the report dialog for it.
        tap(attempt.childFragmentManager.findFragmentByTag("f0")!!.requireView().findViewById(R.id.reportIv))
        // The report dialog is on the activity's own manager, not the attempt fragment's. Its
        // arguments name the question, the test as the module and "test" as the module type.
        val report = (screen as FragmentActivity).supportFragmentManager.findFragmentByTag("ReportQuestionDialogFragment") as DialogFragment
        assertEquals(listOf("q1", "t-1", "test"), listOf("question_id", "module_id", "module_type").map { report.requireArguments().getString(it) })
        report.dismiss()

        // The first Save & Next moves the pager from item 0 to item 1.
        tap(screen.findViewById(R.id.saveNextMb))
        assertEquals(1, screen.findViewById<ViewPager2>(R.id.testVp)!!.currentItem)
        assertTrue(texts(screen).toString(), "2" in texts(screen)) // the second question's number
        tap(screen.findViewById(R.id.saveNextMb)) // "Save & Submit"
        // Waits until the submit confirmation shows its "Are you sure" text, since the dialog can
        // exist before its view is filled.
        waitFor(250) { dialogs().isNotEmpty() && "Are you sure" in StartScreen.texts(dialog().requireView()) }
        // One answered question and one left unanswered give the counts 1 and 1 beside their
        // labels.
        assertTrue(StartScreen.texts(dialog().requireView()).toString(),
            StartScreen.texts(dialog().requireView()).containsAll(listOf("Practice attempted", "1", "Unattempted", "1", "Yes")))
        tap(dialog().requireView().findViewById(R.id.proceedMb))
        waitFor(250) { screen.isFinishing }
        // Exactly one submit call, so a submit sent twice fails here.
        assertEquals(1, syncs("submit").size)
        // The shadow only recorded the start. The Intent must name the analysis screen and carry
        // is_from_test_attempt as true.
        val analysis = shadowOf(screen).nextStartedActivity
        assertEquals(TestAnalysis2Activity::class.java.name, analysis.component!!.className)
        assertTrue(analysis.extras!!.getBoolean("is_from_test_attempt"))
        assertTrue(screen.isFinishing)
        // The analysis opens on the submitted attempt's score, here with the questions (which the
        // solutions tab loads) coming after the analysis.
        val questions = "/api/v1/tests/t-1/student-test-result"
        // These are registered after the attempt, for the analysis screen. hold keeps the result
        // request unanswered until release below. The result's percentile 97.2 shows as "97.2 %",
        // and maxMarks 4 shows as "/4".
        server.answer("/api/v2/tests/t-1/state", """{"success":true,"data":{"isAnalysisGenerated":true,"attemptsCompleted":1}}""")
            .answer("/api/v2/tests/t-1/analysis", """{"success":true,"data":{"analysis":{"maxMarks":4,"totalStudents":250},"testDetails":{"questionCount":2}}}""")
            .answer("/api/v2/tests/t-1/recommend", """{"data":{"items":{}}}""")
            .answer("/api/v2/feedbacks", """{"success":true,"data":[]}""")
            .answer(questions, """{"success":true,"data":{"title":"Mock 1","totalQuestions":2,"analysis":{"marks":2,"correct":1,"inCorrect":0,"rank":7,"percentile":97.2},
                "subjectFilters":["Maths"],"sections":[{"title":"Maths","SSNo":1,"totalQuesCount":2,"score":2,"responses":[]}]}}""")
            .hold(questions)
        // The analysis is built by hand from the captured Intent, because the earlier screen's
        // start was only recorded.
        val analysisScreen = Robolectric.buildActivity(TestAnalysis2Activity::class.java, analysis).setup().get()
        // ViewModelProvider on the activity gives the activity-scoped instance, whose loaded flag
        // shows when the analysis has come in.
        val shared = ViewModelProvider(analysisScreen as FragmentActivity)[TestSolutionSharedViewModel::class.java]
        // Up to 500 tries, about 10 s, because the analysis takes several requests.
        waitFor(500) { shared.getTestAnalysisLoadedLiveData().value == true }
        server.release(questions)
        // laidOutTexts lays the screen out again on every try, since the score only shows after a
        // layout.
        waitFor(500) { "97.2 %" in laidOutTexts(analysisScreen) }
        assertTrue(texts(analysisScreen).toString(), texts(analysisScreen).containsAll(listOf("Mock 1", "Analysis", "97.2 %", "/4")))
    }

    @Test
    fun asmTestOpensFromTheAttemptScreenOnTheAnswersQuestions() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        // Same as the attempt test except for isASM true, which makes the attempt screen hand over
        // to the ASM question screen.
        server.answer("/api/v2/tests/t-1/state", """{"success":true,"data":{"isRefresh":true,"isActive":true,"isASM":true,"remT":600,"finalStuLang":"English"}}""")
            .answer("/api/v2.2/tests/t-1", """{"success":true,"data":{"title":"Mock 1","duration":600,"languages":["English"],
                "sections":[{"_id":"s1","title":"Maths","qCount":2,"time":10,"langFilteredQuestions":[${question("q1", "2 + 2")},${question("q2", "3 x 3")}]}]}}""")
            .answer("/api/v2/tests/t-1/responses", """{"success":true,"data":{}}""")
            .answer("/api/v1/tests/t-1", """{"success":true,"data":{"remT":590}}""")
            .install()
        val attempt = open { RevampedTestLauncher.launch(it, RevampedTestBundle(testId = "t-1", testName = "Mock 1")) }
        // The attempt screen finishing is the sign that it has started the next screen.
        waitFor(250) { attempt.isFinishing }
        // The next start is read from the application's shadow.
        val intent = shadowOf(attempt.application).nextStartedActivity
        assertEquals(ASMTestQuestionActivity::class.java.name, intent.component!!.className)
        assertEquals("t-1", intent.getStringExtra("test_id"))
        // getIntExtra's default of 0 makes a missing extra fail the check for attempt 1.
        assertEquals(1, intent.getIntExtra("attempt_no", 0))
        val screen = Robolectric.buildActivity(ASMTestQuestionActivity::class.java, intent).setup().get()
        // Null until the activity's one fragment has exactly one child with a view. singleOrNull
        // keeps the wait from throwing while pages are still being added.
        fun list() = screen.fragments().single().childFragmentManager.fragments.singleOrNull()?.view?.findViewById<RecyclerView>(R.id.list)
        waitFor(250) { list()?.adapter?.itemCount == 4 } // each question's row, then its options' row
        StartScreen.screenshot(screen.window.decorView) // lays the section's question list out
        // This is the same section page that list() reads, taken once it has loaded.
        val questions = screen.fragments().single().childFragmentManager.fragments.single().requireView()
        // Only rows already attached as children are read, which is why the layout just above
        // comes first.
        val rows = questions.findViewById<RecyclerView>(R.id.list).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        // Takes the body of the HTML last loaded into each question row's WebView. Rows 0 and 2
        // are the questions, and rows 1 and 3 are their options.
        assertEquals(listOf("What is 2 + 2?", "What is 3 x 3?"), listOf(rows[0], rows[2]).map { shadowOf(it.findViewById<WebView>(R.id.questionWebView))
            .lastLoadDataWithBaseURL.data.substringAfter("<body").substringAfter(">").substringBefore("</body>") })
        // take(2) keeps the first "4" and "9" found in the screen's strings.
        assertEquals(listOf("4", "9"), texts(screen).filter { it == "4" || it == "9" }.take(2))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the buttons' double-tap guard
        // Option B ("9") of the first question is picked and synced.
        val optionB = (rows[1].findViewById<ViewGroup>(R.id.container).getChildAt(0) as RadioGroup).getChildAt(1) as RadioButton
        // No sync has gone out before the tap, so any sync seen afterwards comes from it.
        assertEquals(emptyList<String>(), syncs("sync"))
        optionB.performClick()
        waitFor(250) { syncs("sync").isNotEmpty() }
        assertTrue(server.calls.toString(), syncs("sync").isNotEmpty())
        val repository = ViewModelProvider(screen as FragmentActivity)[AsmTestSharedViewModel::class.java].repository
        waitFor(250) { repository.getTestResponses()?.data?.get("q1")?.markedOption != null }
        // Picking the group's second button stores markedOption "2" in the shared view model's
        // repository.
        assertEquals("2", repository.getTestResponses()?.data?.get("q1")?.markedOption)
        questions.findViewById<View>(R.id.save_and_next_mb).performClick()
        // A tap on Save & Next shows the answers_saved string as a toast.
        assertEquals(screen.getString(ResourceR.string.answers_saved), ShadowToast.getTextOfLatestToast())
        // Back asks whether to pause the test, under No and Yes buttons.
        screen.onBackPressed()
        // Null until the pause dialog is added and has a view, so waitFor can poll it.
        fun asked() = screen.supportFragmentManager.findFragmentByTag("ASMPauseTestConfirmationDialogFragment")?.view
        waitFor(250) { asked() != null }
        assertTrue(StartScreen.texts(asked()!!).toString(), StartScreen.texts(asked()!!).containsAll(listOf(
            screen.getString(ResourceR.string.are_you_sure_you_want_to_pause_test), screen.getString(ResourceR.string.no), screen.getString(ResourceR.string.yes))))
    }

    // A pause the server doesn't take says so and leaves the question's No and Yes to tap again, its spinner gone.
    @Test
    fun asmTestPauseThatFailsSaysSoAndHidesItsSpinner() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        // Same answers as the ASM test, but with one question, so the list holds two rows.
        server.answer("/api/v2/tests/t-1/state", """{"success":true,"data":{"isRefresh":true,"isActive":true,"isASM":true,"remT":600,"finalStuLang":"English"}}""")
            .answer("/api/v2.2/tests/t-1", """{"success":true,"data":{"title":"Mock 1","duration":600,"languages":["English"],
                "sections":[{"_id":"s1","title":"Maths","qCount":1,"time":10,"langFilteredQuestions":[${question("q1", "2 + 2")}]}]}}""")
            .answer("/api/v2/tests/t-1/responses", """{"success":true,"data":{}}""")
            .answer("/api/v1/tests/t-1", """{"success":true,"data":{"remT":590}}""")
            .install()
        val attempt = open { RevampedTestLauncher.launch(it, RevampedTestBundle(testId = "t-1", testName = "Mock 1")) }
        waitFor(250) { attempt.isFinishing }
        val screen = Robolectric.buildActivity(ASMTestQuestionActivity::class.java, shadowOf(attempt.application).nextStartedActivity).setup().get()
        fun list() = screen.fragments().single().childFragmentManager.fragments.singleOrNull()?.view?.findViewById<RecyclerView>(R.id.list)
        waitFor(250) { list()?.adapter?.itemCount == 2 }
        screen.onBackPressed()
        fun asked() = screen.supportFragmentManager.findFragmentByTag("ASMPauseTestConfirmationDialogFragment")?.view
        waitFor(250) { asked() != null }
        // The wait has to come before the click, or the double-tap guard would drop it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // past the buttons' double-tap guard
        // Answers the test's path again, now with a failing body and status 500, once the screen
        // is up, so the pause request meets the failure.
        server.answer("/api/v1/tests/t-1", """{"success":false}""", 500)
        // Clears earlier toasts, so the latest toast can only come from the pause.
        ShadowToast.reset()
        asked()!!.findViewById<View>(R.id.proceedMb).performClick()
        waitFor(250) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(screen.getString(ResourceR.string.error_unable_to_connect), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        // The dialog stays open with its loading layout gone, so No and Yes can be tapped again.
        assertEquals(View.GONE, asked()!!.findViewById<View>(R.id.loadingLayout).visibility)
        assertTrue(StartScreen.texts(asked()!!).toString(), StartScreen.texts(asked()!!).containsAll(listOf(
            screen.getString(ResourceR.string.no), screen.getString(ResourceR.string.yes))))
    }

    // A section's question list whose view the fragment manager makes again (detached and
    // attached, as when a page comes back from the back stack) lists its questions again.
    @Test
    fun asmTestSectionListsItsQuestionsAgainOnANewView() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        server.answer("/api/v2/tests/t-1/state", """{"success":true,"data":{"isRefresh":true,"isActive":true,"isASM":true,"remT":600,"finalStuLang":"English"}}""")
            .answer("/api/v2.2/tests/t-1", """{"success":true,"data":{"title":"Mock 1","duration":600,"languages":["English"],
                "sections":[{"_id":"s1","title":"Maths","qCount":1,"time":10,"langFilteredQuestions":[${question("q1", "2 + 2")}]}]}}""")
            .answer("/api/v2/tests/t-1/responses", """{"success":true,"data":{}}""")
            .answer("/api/v1/tests/t-1", """{"success":true,"data":{"remT":590}}""")
            .install()
        val attempt = open { RevampedTestLauncher.launch(it, RevampedTestBundle(testId = "t-1", testName = "Mock 1")) }
        waitFor(250) { attempt.isFinishing }
        val screen = Robolectric.buildActivity(ASMTestQuestionActivity::class.java, shadowOf(attempt.application).nextStartedActivity).setup().get()
        // The section pages are children of the activity's one fragment.
        val pages = screen.fragments().single().childFragmentManager
        fun list() = pages.fragments.singleOrNull()?.view?.findViewById<RecyclerView>(R.id.list)
        waitFor(250) { list()?.adapter?.itemCount == 2 }
        val section = pages.fragments.single()
        // With commitNow, detach runs at once and destroys the section's view while the fragment
        // instance stays in the manager; attach then creates a new view.
        pages.beginTransaction().detach(section).commitNow()
        pages.beginTransaction().attach(section).commitNow()
        // The new view's list must fill again on its own, up to the same two rows.
        waitFor(250) { list()?.adapter?.itemCount == 2 }
        assertEquals(2, list()?.adapter?.itemCount)
        // The one question's options "4" and "9" show on the new view.
        assertTrue(StartScreen.texts(section.requireView()).toString(), StartScreen.texts(section.requireView()).containsAll(listOf("4", "9")))
    }

    // The ASM test's sections summary row, bound again to another section, shows that section's counts.
    @Test
    fun asmSectionsSummaryRowBoundToAnotherSectionShowsItsCounts() {
        // A plain AppCompatActivity with a FrameLayout as content gives the holder a parent to
        // inflate into and be laid out in.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val content = FrameLayout(activity).also { activity.setContentView(it) }
        val holder = AttemptedSectionsSummaryViewHolder.create(activity.layoutInflater, content)
        // The holder is made outside any RecyclerView, so its view is added to the content by
        // hand.
        content.addView(holder.itemView)
        // Each section carries one answered entry whose text is the count.
        fun section(name: String, answered: String) =
            AttemptedSectionsSummaryData(name, mutableListOf<Any>(AttemptedSectionData(ResourceR.string.answered, answered, true)))
        holder.bind(section("Maths", "1"))
        waitFor { "1" in laidOutTexts(activity) }
        // Binding the same holder again imitates a recycled row.
        holder.bind(section("English", "3"))
        waitFor { "3" in laidOutTexts(activity) }
        val texts = laidOutTexts(activity)
        // The first bind's "1" must be gone, so no view keeps its old value.
        assertTrue(texts.toString(), texts.containsAll(listOf("English", "3")) && "1" !in texts)
    }

    // A test's question navigator row, bound again to another test's navigator, shows that one's view and sections.
    @Test
    fun questionNavigatorRowBoundToAnotherItemShowsItsViewAndSections() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val content = FrameLayout(activity).also { activity.setContentView(it) }
        val holder = NavTabViewHolder.create(activity.layoutInflater, content)
        content.addView(holder.itemView)
        // Collects every view-mode callback. It must stay empty, so binding alone reports no mode
        // change.
        val modes = mutableListOf<Boolean>()
        val listener = object : QuestionInterfaceClickListener {
            override fun onQuestionClick(position: Int) {}
            override fun onViewModeChanged(isGridView: Boolean) { modes += isGridView }
            override fun onInfoClick() {}
        }
        // Each navigator names its one grid section and one list section after the section given,
        // so the text shows which mode was drawn.
        fun navigator(grid: Boolean, section: String) = TestAttemptNavigationData().apply {
            isGridView = grid
            gridView = mutableListOf(TestAttemptNavigationSectionData(name = "$section grid"))
            listView = mutableListOf(TestAttemptNavigationSectionData(name = "$section list"))
        }
        holder.bind(navigator(true, "Maths"), listener)
        waitFor { "Maths grid" in laidOutTexts(activity) }
        holder.bind(navigator(false, "English"), listener)
        waitFor { "English list" in laidOutTexts(activity) }
        val texts = laidOutTexts(activity)
        assertTrue(texts.toString(), "English list" in texts && texts.none { it.startsWith("Maths") })
        // After the second bind, in list mode, tab 1 is selected.
        assertEquals(1, holder.itemView.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        assertEquals(emptyList<Boolean>(), modes)
    }

    @Test
    fun attemptedTestsOfAnExamListTheAnswersTestsAndOpenOne() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        // One attempted test whose marks, total, rank and student count make up the line checked
        // below.
        server.answer("/api/v2/students/me/test-submissions", """{"curTime":"2026-12-14T10:00:00Z","data":{"tests":[{
                "details":{"id":"t-1","title":"Mock 1","isFree":true,"totalMark":100,"isAnalysisGenerated":true},
                "summary":{"attemptedOn":"2026-12-01T10:00:00Z","isReattemptable":true,"maxAllowedAttempts":3,"attemptsCompleted":1,"marksScored":42.5,"totalStudents":250,"rank":7}}]}}""")
            .install()
        val screen = open { AttemptedTestActivity.startForExam(it, false, "tg-1", "SSC CGL") }
        waitFor(250) { screen.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount > 0 }
        // Laid out once: each layout of the list's end asks for the next page.
        val texts = laidOutTexts(screen)
        // "42.5/100.0 Marks . 7/250 Rank" comes from marksScored 42.5, totalMark 100, rank 7 and
        // totalStudents 250.
        assertTrue(texts.toString(), texts.containsAll(listOf("Attempted tests", "SSC CGL", "Mock 1", "42.5/100.0 Marks . 7/250 Rank")))
        // The first request asks for the first page of ten, with isQuiz false and target tg-1, as
        // passed to startForExam.
        assertTrue(server.calls.first(), server.calls.first().contains("skip=0&limit=10&isQuiz=false&targetId=tg-1"))
        screen.findViewById<View>(R.id.cta).performClick()
        // peek leaves the Intent in place, so nextStartedActivity on the next line still returns
        // it.
        waitFor(250) { shadowOf(screen).peekNextStartedActivity() != null }
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(TestAttemptActivity::class.java.name, next.component!!.className)
        assertEquals("t-1", next.getStringExtra("test_id"))
    }

    /**
     * Calls to the test's own path with a query whose task parameter equals task. The trailing &
     * stops "sync" from matching a longer value, so task must not be the last parameter in the
     * query.
     */
    private fun syncs(task: String) = server.calls.filter { it.startsWith("/api/v1/tests/t-1?") && "task=$task&" in it }

    /**
     * Builds one mcq question in the test body's shape, with posMarks 2, negMarks 0.5 and options
     * A "4" and B "9". Every question made here therefore has the same options.
     */
    private fun question(id: String, text: String) = """{"_id":"$id","type":"mcq","lang":"English","posMarks":2,"negMarks":0.5,
        "ques":{"value":"What is $text?","options":[{"prompt":"A","value":"4"},{"prompt":"B","value":"9"}]}}"""

    @Test
    fun testAttemptStartsOnInstructionsForALockedPaperAndOnTheOverviewForAQuiz() {
        // A previous-year paper not yet unlocked goes straight to its instructions, without loading
        // its state; instructions without a start time offer the one start button.
        server.answer("/api/v1/tests/t-2/instructions", """{"success":true,"curTime":"2026-12-15T05:00:00Z","data":{"title":"Paper 2","duration":30,
            "languages":["English"],"instructions":[{"value":"<p>Each question carries 2 marks.</p>"}],"sections":[{"title":"Maths","qCount":2,"maxM":4}]}}""")
            .install()
        // The launch is marked as a previous-year paper with a pdf id, which sends it to the
        // instructions.
        val paper = open { RevampedTestLauncher.launch(it, RevampedTestBundle(testId = "t-2", isFromPyp = true, pdfId = "pdf-2")) }
        // The fragment's arguments carry the test id and the is_from_pyp flag given to the
        // launcher.
        val instructions = paper.fragments().filterIsInstance<TestInstructionsFragment>().single().requireArguments()
        assertEquals("t-2", instructions.getString("test_id"))
        assertTrue(instructions.getBoolean("is_from_pyp"))
        assertEquals(emptyList<String>(), stateLoads())
        waitFor(250) { "Agree and continue" in texts(paper) }
        // An exact list, so any extra or reordered string fails. Duration 30 and maxM 4 show as
        // "Duration: 30 Mins." and "Maximum Marks: 4.0".
        assertEquals(listOf("Duration: 30 Mins.", "Maximum Marks: 4.0", "Each question carries 2 marks.",
            paper.getString(ResourceR.string.test_declaration), "Agree and continue"), texts(paper))

        // A quiz opens on its overview.
        val quiz = open { RevampedTestLauncher.launch(it, RevampedTestBundle(testId = "q-1", isQuiz = true)) }
        // No answer is registered for q-1, so this checks only that the quiz screen opens on its
        // overview and stays open.
        assertFalse(quiz.isFinishing)
        assertEquals(1, quiz.fragments().count { it is QuizOverviewFragment })
    }

    // A test whose sections are still to be chosen opens on their choice under its name; made
    // again by the system (a configuration change), the screen keeps the test's name and id.
    @Test
    fun sectionChoiceKeepsItsTestWhenTheScreenIsMadeAgain() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        server.answer("/api/v2/tests/t-1/state", """{"success":true,"data":{"isRefresh":false,"isActive":false,"hasChosenSections":false,"remT":600}}""")
            .answer("/api/v1/student/tests/t-1/section-choices", """{"success":true,"data":{"buckets":[]}}""")
            .install()
        // Built by hand and not through open, so the controller is kept for recreate.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        RevampedTestLauncher.launch(host, RevampedTestBundle(testId = "t-1", testName = "Mock 1"))
        val controller = Robolectric.buildActivity(TestAttemptActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        fun choices() = server.calls.filter { "/section-choices" in it }
        // Waits for both the section-choices request and the test's name on screen.
        waitFor(250) { choices().isNotEmpty() && "Mock 1" in texts(controller.get()) }
        assertTrue(texts(controller.get()).toString(), "Mock 1" in texts(controller.get()))
        // recreate destroys the activity and makes it again from its saved state.
        controller.recreate()
        // More than one choices request means the new activity asked again.
        waitFor(250) { choices().size > 1 }
        waitFor { false }
        // Every choices request is for t-1, so the test id survived the re-creation.
        assertTrue(choices().toString(), choices().all { it.startsWith("/api/v1/student/tests/t-1/section-choices") })
        // The text "Your Test" must not appear after re-creation.
        assertFalse(texts(controller.get()).toString(), "Your Test" in texts(controller.get()))
    }

    @Test
    fun proficiencyTestsShowTheirTitle() {
        // No server answers are installed; the title comes from the screen itself.
        val screen = open { ProficiencyTestActivity.start(it, true) }
        assertTrue(texts(screen).toString(), "Proficiency Tests" in texts(screen))
        // The true passed to start reaches the detail fragment as its isProficiency argument.
        assertTrue(screen.fragments().single { it is ProficiencyTestDetailFragment }.requireArguments().getBoolean("isProficiency"))
    }

    @Test
    fun reattemptShowsTheAnswersQuestionsAndNextMovesOn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        // Two answered questions: q1 marked B against correct A, so Incorrect, and q2 marked B and
        // correct.
        server.answer("/api/v1/tests/t-1/student-test-result", """{"success":true,"data":{"title":"Mock 1","languages":["English"],"sections":[{"title":"Maths","SSNo":1,"responses":[
                {"quesNum":1,"question":{"_id":"q1","type":"mcq","lang":"English","ques":{"value":"What is 2 + 2?","options":[{"prompt":"A","value":"4"},{"prompt":"B","value":"9"}]}},
                 "answer":{"studentResStatus":"Incorrect","correctOption":"A","posMarks":2,"negMarks":0.5,"studentResponse":{"time":30,"markedOption":"B"}}},
                {"quesNum":2,"question":{"_id":"q2","type":"mcq","lang":"English","ques":{"value":"What is 3 x 3?","options":[{"prompt":"A","value":"4"},{"prompt":"B","value":"9"}]}},
                 "answer":{"studentResStatus":"Correct","correctOption":"B","posMarks":2,"negMarks":0.5,"studentResponse":{"time":20,"markedOption":"B"}}}]}]}}""")
            .install()
        val screen = open { QuestionsReattemptActivity.launchTest(it, "t-1", "Mock 1", "", "English", courseId = "c-1") }
        // Waits until the pager holds two pages, one for each question.
        waitFor(250) { screen.fragments().single().childFragmentManager.fragments.size == 2 } // a page a question
        // An exact list, so the "no question" note, or anything else, showing up fails the test.
        assertEquals(listOf("Mock 1", "Next", "1", "2"), laidOutTexts(screen)) // the question tabs, no "no question" note
        val pages = screen.findViewById<androidx.viewpager.widget.ViewPager>(R.id.test_question_vp)
        val questions = screen.fragments().single().childFragmentManager.fragments.map {
            shadowOf(it.requireView().findViewById<WebView>(R.id.web_view_question)).lastLoadDataWithBaseURL.data }
        // The first page's HTML carries "Q1 · wrong" for the Incorrect answer, along with its
        // question text.
        assertTrue(questions.toString(), "Q1 · wrong" in questions[0] && "What is 2 + 2?" in questions[0] && "What is 3 x 3?" in questions[1])
        screen.findViewById<View>(R.id.next).performClick()
        waitFor { false }
        // Next moves the ViewPager from page 0 to page 1, after which a Previous button shows.
        assertEquals(1, pages.currentItem)
        assertTrue(laidOutTexts(screen).toString(), "Previous" in laidOutTexts(screen))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun testPromotionShowsTheAttemptsMiniAnalysis() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        server.answer("/api/v2.2/tests/t-1", """{"success":true,"data":{"targetSuperGroup":[{"_id":"g-1","title":"SSC"}]}}""")
            .answer("/api/v2/tests/t-1/state", """{"success":true,"data":{"attemptsCompleted":1}}""")
            .answer("/api/v2/tests/t-1/mini-analysis", """{"data":{"draroTo":{"tid":"t-1","name":"Mock 1","type":"TEST",
                "marks":42.5,"maxMarks":100,"rank":7,"totalStudents":250,"correct":20,"wrong":5,"totalQues":50,"isAnalysisGenerated":true}}}""")
            .answer("/api/v1/tests/t-1/recommend", """{"data":{"items":{}}}""")
            .install()
        val screen = open { TestPromotionActivity.launch(it, TestPromoStartParams("t-1", testTitle = "Mock 1")) }
        // Up to four rounds of waitFor, about 2 s of sleep in all; each round returns after one
        // idle once the text is there.
        repeat(4) { waitFor { "250 participants" in laidOutTexts(screen) } }
        // marks 42.5 and maxMarks 100 show as "42.50/100 marks", and totalStudents 250 shows as
        // "250 participants".
        assertTrue(laidOutTexts(screen).toString(), laidOutTexts(screen).containsAll(listOf("Mock 1", "42.50/100 marks", "250 participants", "7")))
    }

    @Test
    fun quizPromotionOpenedAfterItsAttemptAsksForARating() {
        // No answers are registered; the rating sheet must show on opening anyway.
        server.install()
        val screen = open { TestPromotionActivity.launch(it, TestPromoStartParams("q-1", type = "QUIZ", testTitle = "Quiz 1", isFromQuizAttempt = true)) }
        // singleOrNull gives null if there is no rating sheet or more than one, and the assertion
        // then lists the fragments.
        val sheet = screen.fragments().filterIsInstance<BrisaZoBottomSheetDialogFragment>().singleOrNull()
        assertTrue(screen.fragments().toString(), sheet?.dialog?.isShowing == true)
    }

    @Test
    fun recommendationShowsTheSpecialOffer() {
        // No server is installed, so the special offer string shows without any loaded data.
        val screen = open { RecommendationActivity.start(it, RecommendationActivity.RecommendationStartParam("t-1", "test")) }
        assertTrue(texts(screen).toString(), screen.getString(ResourceR.string.promotion_special_offer) in texts(screen))
    }

    @Test
    fun questionAnswersOpenForTheQuestion() {
        val screen = open { QuestionAnswersActivity.start(it, "q-1", true) }
        assertTrue(texts(screen).toString(), "Question" in texts(screen))
        // With no server installed the request fails, and this toast text shows while the
        // "Question" title stays.
        assertEquals("Something went wrong. Try again later.", ShadowToast.getTextOfLatestToast())
    }
}
