package com.dornerio.tbapp.quizzes

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.android.ui.activities.exam.fragments.categoriesquizzes.CategoriesQuizzesActivity
import com.dornerio.tbapp.android.ui.activities.exam.fragments.quizzes.ExamQuizzesActivity
import com.dornerio.tbapp.android.ui.activities.quizzes.QuizzesActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.revampedTest.RevampedTestLauncher
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.revampedTest.fragments.quiz.QuizOverviewFragment
import galralin.RevampedTestBundle
import com.dornerio.tbapp.saved.Screens
import com.dornerio.tbapp.start.StartScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.android.ui.activities.quizzes.QuizzesFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// Quiz jobs: the quizzes of a category, an exam's quizzes and the quizzes of one category of an
// exam, each opened by its own launcher, show the quizzes the server gives; a tap on one opens it (its
// overview, whose start button opens the quiz screen).
@RunWith(RobolectricTestRunner::class)
class QuizzesScreensTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    private fun quiz(id: String, title: String) =
        """{"id":"$id","title":"$title","availFrom":"2026-12-14T10:00:00Z","startTime":"2026-12-14T10:00:00Z","endTime":"2026-12-20T10:00:00Z","duration":600,"isFree":true}"""

    private fun tests(vararg quizzes: String) =
        """{"success":true,"curTime":"2026-12-14T12:00:00Z","data":{"tests":[${quizzes.joinToString(",")}]}}"""

    /** Taps the list row that shows [title] and returns the intent it starts. */
    private fun openQuiz(screen: Activity, title: String): Intent {
        fun all(v: View): List<View> = listOf(v) + (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty()
        all(screen.window.decorView).filterIsInstance<RecyclerView>()
            .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .single { title in StartScreen.texts(it) }.performClick()
        var next: Intent? = null
        Screens.waitFor { next = shadowOf(screen).nextStartedActivity; next != null }
        return next!!
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun categoryQuizzesShowTheServersQuizzesAndOpenOne() {
        server.answer("/api/v2/live-quizzes/recommended", """{"success":true,"message":"","curTime":"2026-12-14T12:00:00Z","data":{"melvaVik":[],"registeredQuizzes":[]}}""")
            .answer("/api/v2/quizzes/recommended", """{"curTime":"2026-12-14T12:00:00Z","data":{"quizzes":[${quiz("q-1", "Syllogism Quiz")}]}}""")
            .answer("/api/v2/tests/q-1/state", """{"success":true,"data":{"remT":300}}""")
            .answer("/api/v1/tests/q-1/instructions", """{"success":true,"data":{"title":"Syllogism Quiz","duration":5,"languages":["English"],"sections":[{"title":"Reasoning","qCount":3,"maxM":6}]}}""")
            .answer("/api/v2/tests/q-1/responses", """{"success":true,"data":{}}""")
            .answer("/api/v1/saved-question/test/q-1", """{"data":{"qids":[]}}""")
            .answer("/api/v1/tests/q-1", """{"success":true,"data":{}}""")
            .answer("/api/v2.2/tests/q-1", """{"success":true,"data":{"title":"Syllogism Quiz","duration":5,"languages":["English"],"sections":[{"_id":"s1","title":"Reasoning","qCount":10,"time":5}],
                "langFilteredSections":[{"_id":"s1","title":"Reasoning","qCount":10,"time":5,"langFilteredQuestions":[${(1..10).joinToString(",") { """{"_id":"qq$it","type":"mcq","lang":"English","posMarks":2,"negMarks":0,
                "ques":{"value":"All A are B?","options":[{"prompt":"A","value":"Yes"},{"prompt":"B","value":"No"}]}}""" }}]}]}}""")
            .install()
        val screen = Screens.open<Activity> { QuizzesActivity.startForCategory(it, "cat-1", "Reasoning") }
        val texts = Screens.waitForText(screen, "Syllogism Quiz")
        assertTrue(texts.toString(), texts.containsAll(listOf("Reasoning ${screen.getString(ResourceR.string.quizzes)}", "Latest Quizzes")))
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v2/quizzes/recommended?") && "targetsSGs=cat-1" in it })

        val next = openQuiz(screen, "Syllogism Quiz")
        assertEquals(TestAttemptActivity::class.java.name, next.component!!.className)
        assertEquals("q-1", next.getStringExtra("test_id"))
        assertTrue(next.getBooleanExtra("is_quiz", false))

        // The quiz opens on its overview, each value under its label; its start button opens the quiz screen.
        // A one-language quiz starts itself 3 s after its overview shows, so the frames of its animations do
        // not move the clock on (they would while the overview opens): it moves only as the test waits.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val overview = Screens.open<Activity>(next)
        val shown = Screens.waitForText(overview, "Syllogism Quiz")
        assertTrue(shown.toString(), shown.windowed(2).containsAll(listOf(listOf(overview.getString(ResourceR.string.questions), "3"),
            listOf(overview.getString(ResourceR.string.marks), "6.0"), listOf(overview.getString(ResourceR.string.time), "5"))))
        overview.findViewById<View>(R.id.startQuizMb).performClick()
        Screens.waitFor { overview.findViewById<View>(R.id.quizTabLayout)?.let { it.isShown && it.height > 0 } == true }
        fun top(id: Int) = IntArray(2).also { overview.findViewById<View>(id).getLocationInWindow(it) }[1]
        assertTrue("toolbar ${top(R.id.toolbar)}, tabs ${top(R.id.quizTabLayout)}", top(R.id.toolbar) < top(R.id.quizTabLayout))
        // Each question's number is drawn whole on its tab, the tenth's too.
        StartScreen.screenshot(overview.window.decorView)
        val tenth = overview.findViewById<com.google.android.material.tabs.TabLayout>(R.id.quizTabLayout).getTabAt(9)!!.customView!!
        assertEquals(1, tenth.findViewById<android.widget.TextView>(R.id.question_number_t).lineCount)
        // Its Back asks, as the phone's back does, whether to pause the quiz.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        overview.findViewById<View>(R.id.back_button).performClick()
        fun paused() = (overview as FragmentActivity).supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("PauseTestFragment") } as androidx.fragment.app.DialogFragment?
        Screens.waitFor { paused()?.view?.let { "Are you sure you want to pause the quiz?" in StartScreen.texts(it) } == true }
        paused()!!.dismiss()
        // Submit asks first; its Yes submits the quiz.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the double-tap guard
        overview.findViewById<View>(R.id.submitQuizBtn).performClick()
        fun asked() = (overview as FragmentActivity).supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.findFragmentByTag("ASMPauseTestConfirmationDialogFragment") }?.view
        Screens.waitFor { asked() != null }
        val ask = asked()!!
        Screens.waitFor { "Are you sure you want to submit the quiz?" in StartScreen.texts(ask) }
        assertTrue(StartScreen.texts(ask).toString(), StartScreen.texts(ask).containsAll(listOf(overview.getString(ResourceR.string.no), overview.getString(ResourceR.string.yes))))
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        ask.findViewById<View>(R.id.proceedMb).performClick()
        Screens.waitFor { server.calls.any { it.startsWith("/api/v1/tests/q-1?") && "task=submit" in it } }
    }

    // The user cancels a quiz's auto-start on its overview, leaves the app and comes back.
    @Test
    fun aQuizWhoseAutoStartWasCancelledWaitsForItsStartButtonWhenTheUserComesBack() {
        server.answer("/api/v2/tests/q-1/state", """{"success":true,"data":{"remT":300}}""")
            .answer("/api/v1/tests/q-1/instructions", """{"success":true,"data":{"title":"Syllogism Quiz","duration":5,"languages":["English"],"sections":[{"title":"Reasoning","qCount":1,"maxM":2}]}}""")
            .answer("/api/v2/tests/q-1/responses", """{"success":true,"data":{}}""")
            .answer("/api/v1/saved-question/test/q-1", """{"data":{"qids":[]}}""")
            .answer("/api/v1/tests/q-1", """{"success":true,"data":{}}""")
            .answer("/api/v2.2/tests/q-1", """{"success":true,"data":{"title":"Syllogism Quiz","duration":5,"languages":["English"],"sections":[{"_id":"s1","title":"Reasoning","qCount":1,"time":5}],
                "langFilteredSections":[{"_id":"s1","title":"Reasoning","qCount":1,"time":5,"langFilteredQuestions":[{"_id":"qq1","type":"mcq","lang":"English","posMarks":2,"negMarks":0,
                "ques":{"value":"All A are B?","options":[{"prompt":"A","value":"Yes"},{"prompt":"B","value":"No"}]}}]}]}}""")
            .install()
        org.robolectric.shadows.ShadowChoreographer.setPaused(true)
        val page = Robolectric.buildActivity(TestAttemptActivity::class.java,
            Screens.intentOf { RevampedTestLauncher.launch(it, RevampedTestBundle(testId = "q-1", isQuiz = true)) }).setup()
        val overview = page.get()
        Screens.waitForText(overview, "Syllogism Quiz")
        // A one-language quiz counts down to start itself; a second in, the user cancels that.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        (overview as FragmentActivity).supportFragmentManager.fragments.single { it is QuizOverviewFragment }
            .requireView().findViewById<View>(R.id.arrowIcon).performClick() // its cancel icon
        page.pause().stop()
        page.restart().resume()
        // Back on the overview, nothing starts the quiz: its Start button still waits.
        repeat(100) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        assertFalse(Screens.texts(overview).toString(), overview.findViewById<View>(R.id.quizTabLayout)?.isShown == true)
        assertTrue(overview.findViewById<View>(R.id.startQuizMb).isShown)
    }

    @Test
    fun allQuizzesCarryOnlyThePlainTitle() {
        // start() names no category (its placeholder name), so the title is just "Quizzes".
        val screen = Screens.open<FragmentActivity> { QuizzesActivity.start(it) }
        val texts = Screens.texts(screen)
        assertTrue(texts.toString(), screen.getString(ResourceR.string.quizzes) in texts)
        assertFalse(texts.toString(), texts.any { it.contains("null_c_name") })
        // Its Filter opens the filter sheet, whose buttons read Apply, Reset and Close.
        screen.findViewById<View>(R.id.filterClearAll).performClick()
        fun sheet() = screen.supportFragmentManager.fragments.filterIsInstance<com.example.filter_dialog.FilterDialogFragment>().singleOrNull()?.view
        Screens.waitFor { sheet() != null }
        assertTrue(StartScreen.texts(sheet()!!).toString(), StartScreen.texts(sheet()!!).containsAll(listOf(screen.getString(ResourceR.string.apply), "Reset", "Close")))

        val filtered = Screens.open<FragmentActivity> { QuizzesActivity.startWithFilter(it, "2") }
        val args = filtered.supportFragmentManager.fragments.filterIsInstance<QuizzesFragment>().single().requireArguments()
        assertTrue(args.getBoolean("should_show_filter"))
        assertEquals("2", args.getString(QuizzesActivity.FILTER_POS))
    }

    @Test
    fun examQuizzesShowTheExamsUnattemptedQuizzes() {
        server.answer("/api/v1/target/ex-1/tests/un-attempted", tests(quiz("q-2", "CGL Maths Quiz"))).install()
        val screen = Screens.open<Activity> { ExamQuizzesActivity.start(it, "ex-1", "SSC CGL", false) }
        val texts = Screens.waitForText(screen, "CGL Maths Quiz")
        assertTrue(texts.toString(), "SSC CGL ${screen.getString(ResourceR.string.quizzes)}" in texts)
        // The page's title bar heads the window, the list below it.
        assertEquals(0, IntArray(2).also { screen.findViewById<View>(R.id.toolbar_actionbar).getLocationInWindow(it) }[1])
        // The first page: from the start, ten at a time.
        assertTrue(server.calls.toString(), server.calls.first().let { "limit=10" in it && "skip=0" in it })
        assertEquals(TestAttemptActivity::class.java.name, openQuiz(screen, "CGL Maths Quiz").component!!.className)
    }

    // The user opens the exam's only unattempted quiz and comes back: the server has none left, so
    // the list no longer offers it.
    @Test
    fun examQuizzesNoLongerListAQuizTheServerNoLongerGives() {
        server.answer("/api/v1/target/ex-1/tests/un-attempted", tests(quiz("q-2", "CGL Maths Quiz"))).install()
        val page = Robolectric.buildActivity(ExamQuizzesActivity::class.java, Screens.intentOf { ExamQuizzesActivity.start(it, "ex-1", "SSC CGL", false) }).setup()
        val screen = page.get()
        Screens.waitForText(screen, "CGL Maths Quiz")
        openQuiz(screen, "CGL Maths Quiz")
        page.pause().stop()
        server.answer("/api/v1/target/ex-1/tests/un-attempted", tests())
        page.restart().resume()
        // The return reloads the list from its start.
        Screens.waitFor { server.calls.count { "un-attempted" in it && "skip=0" in it } == 2 }
        val gone = runCatching { Screens.waitFor { "CGL Maths Quiz" !in Screens.texts(screen) } }.isSuccess
        assertTrue(Screens.texts(screen).toString(), gone)
    }

    @Test
    fun quizzesOfAnExamCategoryShowThatCategorysQuizzes() {
        server.answer("/api/v1/target/ex-1/tests", tests(quiz("q-3", "Blood Relations Quiz"))).install()
        val screen = Screens.open<Activity> { CategoriesQuizzesActivity.start(it, "ex-1", "SSC CGL", "cat-1", "Reasoning") }
        val texts = Screens.waitForText(screen, "Blood Relations Quiz")
        assertTrue(texts.toString(), "Reasoning" in texts)
        assertTrue(server.calls.toString(), "categoryIds=cat-1" in server.calls.first())
        assertEquals("q-3", openQuiz(screen, "Blood Relations Quiz").getStringExtra("test_id"))
    }
}
