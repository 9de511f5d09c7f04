/*
 * Drives the practice screens under Robolectric with two fakes sharing one ServerAnswers. Requests
 * sent through Volley reach it via VolleyAnswers and the rest reach it directly, and the answers
 * are installed before a screen opens. Screens are reached as the app reaches them. A plain host
 * runs the launch call, and started reads back the recorded intent, resolves the activity class by
 * name and builds it. Assertions then read drawn texts, pager contents and WebView HTML after
 * polling the main looper. Both fakes are taken down after each test.
 */
package com.dornerio.tbapp.practice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.course.adapter.PracticeAnalysisAdapter
import app.goal.state.AppPrefs
import app.rating.RatingItemClickListener
import com.dornerio.tbapp.android.selvoLia.schedule.viewholders.SelvoLiaScheduleActiveViewHolder
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.dornerio.tbapp.repo.repositories.CytaNoRepo
import cytano.CytaNoViewModel
import com.dornerio.tbapp.models.events.EventGsonBookmarkQuestions
import de.greenrobot.event.EventBus
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.practise.ChaptersListActivity
import com.dornerio.tbapp.android.practise.PracticeActivity
import com.dornerio.tbapp.android.practise.QuestionPagerAdapter
import com.dornerio.tbapp.android.practise.RevisionActivity
import com.dornerio.tbapp.base_question.QuestionAdapterCallbacks
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.reattempt.ReattemptPracticeFragment
import com.dornerio.tbapp.android.ui.activities.dashboard.practice.PracticeFragment
import com.dornerio.tbapp.android.ui.activities.dashboard.practice.PracticeGlobalActivity
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.misc.Chapter
import com.dornerio.tbapp.login.VolleyAnswers
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewholders.ReattemptCtaViewHolder
import com.dornerio.tbapp.android.ui.activities.practice.PracticeActivity as CoursePracticeActivity
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

// Practice jobs: practising a chapter (opened from a course's practice), the chapter list, revising
// a chapter's saved questions, a course's practice, the practice tab's global screen and a course
// practice set, each opened as the app opens it; chapter practice, revision and the course
// practice set page through the questions of the server's answers, and an option tapped in
// chapter practice is marked and sent; the chapter list and a course's practice list their
// chapters (Volley answers all but the global screen and the practice set), the global screen
// lists the practice courses of its answer; a question tapped in the practice set's drawer takes
// its pager back to it, and a practice set answered in full opens on its analysis.
@RunWith(RobolectricTestRunner::class)
class PracticeScreensTest {

    private val server = ServerAnswers()

    /**
     * Built on the same server, so Volley requests are answered and recorded under the same paths
     * as the others.
     */
    private val volley = VolleyAnswers(server, RuntimeEnvironment.getApplication())

    @After
    fun removeServer() {
        // The Volley hook comes off before the server it forwards to.
        volley.remove()
        server.remove()
    }

    private fun open(launch: (Context) -> Unit): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        return started(host)
    }

    /** The screen [from] started last, set up. */
    private fun started(from: Activity): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity
        // The class comes from the intent's component name, so any activity a launch call starts
        // can be built without naming it; asSubclass throws ClassCastException if that class is
        // not an Activity.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        // A condition that never holds makes this a fixed 25 rounds, about 0.5 s of idling, in
        // which the screen's first loads can start and arrive.
        waitFor(25) { false }
        return screen
    }

    // A loaded two-core machine may take seconds to hand the answers on: up to 500 steps of 20 ms.
    private fun waitFor(steps: Int = 500, done: () -> Boolean) {
        // Running out of steps returns quietly here, without throwing; the assertions after each
        // wait report what went wrong.
        repeat(steps) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    // The question pager of a practice screen, once it holds its pages.
    private fun pager(screen: Activity): ViewPager {
        // A missing pager or adapter counts as zero pages, so this waits until the pager exists
        // and holds at least one page.
        waitFor { (screen.findViewById<ViewPager>(R.id.view_pager)?.adapter?.count ?: 0) > 0 }
        return screen.findViewById(R.id.view_pager)!!
    }

    private fun texts(screen: Activity) = StartScreen.texts(screen.window.decorView)

    /**
     * The !! throws a NullPointerException if the screen has no empty-state container.
     */
    private fun emptyState(screen: Activity) = screen.findViewById<View>(R.id.empty_state_questions_container)!!.visibility

    @Test
    fun practisingAChapterShowsItsQuestionsTakesAnAnswerAndMovesOn() {
        // A chapter opened from a course's practice shows that course's questions of the chapter.
        server.answer("/api/v2/practice/pc-1/chapters", """{"success":true,"data":{"chapters":[
            {"_id":"ch-1","chapterName":"Algebra","subjectName":"Mathematics","qcount":2}]}}""")
            .answer("/api/v2/practice/pc-1/ch-1/questions", """{"success":true,"data":{"questions":[
            {"_id":"q-1","type":"mcq","en":{"value":"What is 2 + 2?","optionsColumn":"[[\"A\",\"4\"],[\"B\",\"5\"]]"}},
            {"_id":"q-2","type":"mcq","en":{"value":"What is 3 x 3?","optionsColumn":"[[\"A\",\"9\"]]"}}]}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[{"qid":"q-2"}]}}""")
            .answer("/api/v2/practice/pc-1/ch-1/responses", """{"success":true}""").install()
        // Volley's answers are installed after the server's, once every path the screens need has
        // been added.
        volley.install()
        // The chapter screen is reached through a course's practice, so the course id pc-1 becomes
        // part of every chapter path.
        val course = open { CoursePracticeActivity.startForCourse(it, "pc-1", "Maths") }
        waitFor { "Algebra" in texts(course) }
        clickRow(course, "Algebra")
        // The chapter screen is whichever activity the course screen started on the row click.
        val screen = started(course)
        val pager = pager(screen)
        assertEquals(2, pager.adapter!!.count)
        assertEquals(View.GONE, emptyState(screen))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progress_bar)!!.visibility)
        // texts lists the drawn texts in view order, so this exact list pins the title, the
        // one-based question number and both buttons, and nothing else.
        assertEquals(listOf("Algebra", "1", "Previous", "Next"), texts(screen))
        // Pages carry the tag QuestionPageAdapter followed by their index, which finds the view
        // for a position whatever the pager's child order.
        fun web(n: Int) = pager.findViewWithTag<View>("QuestionPageAdapter$n").findViewById<WebView>(R.id.complete_webview)
        // Each question is rendered as HTML through loadDataWithBaseURL, so the checks search that
        // HTML string.
        fun page(n: Int) = shadowOf(web(n)).lastLoadDataWithBaseURL.data
        assertTrue(page(0), "What is 2 + 2?" in page(0))
        val adapter = pager.adapter as QuestionPagerAdapter
        // Only q-2 appears in the saved-question answer, so only the second question is
        // bookmarked.
        assertEquals(listOf(false, true), listOf(0, 1).map { adapter.getQuestion(it).isBookmarked })

        // Option A tapped: its page's script calls the bridge as the option's onclick says; the
        // option shows marked and the answer goes to the chapter's responses.
        val tap = "<div class=\"option\" onclick=\"Android.markOption(0,'A')\"><b>A.</b> 4</div>"
        assertTrue(page(0), tap in page(0))
        (shadowOf(web(0)).getJavascriptInterface("Android") as QuestionAdapterCallbacks).markOption(0, "A")
        waitFor { server.calls.any { it.startsWith("/api/v2/practice/pc-1/ch-1/responses?") } }
        // The first response of the session carries startSession=true in its query.
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v2/practice/pc-1/ch-1/responses?startSession=true") })
        // The tapped option's class turns from option to markedOption, while option B keeps the
        // plain option class.
        assertTrue(page(0), tap.replace("\"option\"", "\"markedOption\"") in page(0))
        assertTrue(page(0), "<div class=\"option\" onclick=\"Android.markOption(0,'B')\"><b>B.</b> 5</div>" in page(0))

        screen.findViewById<View>(R.id.next_cl)!!.performClick()
        // A second of looper time lets the pager's smooth scroll run its animation steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StartScreen.screenshot(screen.window.decorView) // a drawn frame ends the pager's scroll
        assertEquals(1, pager.currentItem)
        // The question number follows the pager to 2.
        assertEquals(listOf("Algebra", "2", "Previous", "Next"), texts(screen))
        assertTrue(page(1), "What is 3 x 3?" in page(1))
    }

    @Test
    fun chapterQuestionsStillLoadingWhenTheUserLeavesShowWhenTheyComeBack() {
        val questions = "/api/v2/practice/pc-1/ch-1/questions"
        server.answer("/api/v2/practice/pc-1/chapters", """{"success":true,"data":{"chapters":[
            {"_id":"ch-1","chapterName":"Algebra","subjectName":"Mathematics","qcount":2}]}}""")
            .answer(questions, """{"success":true,"data":{"questions":[
            {"_id":"q-1","type":"mcq","en":{"value":"What is 2 + 2?","optionsColumn":"[[\"A\",\"4\"]]"}},
            {"_id":"q-2","type":"mcq","en":{"value":"What is 3 x 3?","optionsColumn":"[[\"A\",\"9\"]]"}}]}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[]}}""")
            .hold(questions).install()
        volley.install()
        val course = open { CoursePracticeActivity.startForCourse(it, "pc-1", "Maths") }
        waitFor { "Algebra" in texts(course) }
        clickRow(course, "Algebra")
        // The controller is kept instead of the activity, so the test can pause, stop, restart and
        // resume it.
        val chapter = Robolectric.buildActivity(PracticeActivity::class.java, shadowOf(course).nextStartedActivity).setup()
        // The user leaves the chapter while its questions are still on their way, and comes back.
        waitFor { server.calls.any { it.startsWith(questions) } }
        chapter.pause().stop()
        server.release(questions)
        // About 1 s of idling while stopped lets the released answer reach the screen before it
        // comes back.
        waitFor(50) { false }
        // restart followed by resume is the lifecycle path back from stopped; the pages must be
        // there once it is visible again.
        chapter.restart().resume()
        val screen = chapter.get()
        assertEquals(2, pager(screen).adapter!!.count)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progress_bar)!!.visibility)
        assertEquals(listOf("Algebra", "1", "Previous", "Next"), texts(screen))
    }

    @Test
    fun practiceWithoutAChapterShowsTheEmptyStateAtOnce() {
        // Built with no intent extras, so there is no chapter to load; the empty state shows and
        // the spinner stays hidden without any waiting.
        val screen = Robolectric.buildActivity(PracticeActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, emptyState(screen))
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progress_bar)!!.visibility)
    }

    /**
     * The student id saved here becomes part of the answered paths, as in
     * /api/v2/practice/student-1/chapters and the vault path.
     */
    private fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
    }

    @Test
    fun chapterListShowsTheChaptersAndOpensOne() {
        // The chapters are those of the resolved exam (the student's id here).
        signIn()
        server.answer("/api/v2/practice/student-1/chapters", """{"success":true,"data":{"chapters":[
            {"_id":"ch-1","chapterName":"Algebra","subjectName":"Mathematics","qcount":40}]}}""").install()
        volley.install()
        val screen = open { it.startActivity(Intent(it, ChaptersListActivity::class.java)) }
        waitFor { "Algebra" in texts(screen) }
        // 0/40 questions pairs the attempted count, absent from this answer and shown as 0, with
        // the chapter's qcount of 40.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf(screen.getString(ResourceR.string.chapters), "Algebra", "0/40 questions")))
        assertEquals(View.GONE, emptyState(screen))
        clickRow(screen, "Algebra")
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PracticeActivity::class.java.name, next.component!!.className)
        // The chapter goes to the practice screen as a Serializable extra named chapter, and its
        // id must be the one in the answer.
        assertEquals("ch-1", (next.getSerializableExtra("chapter") as Chapter)._id)
    }

    /** Runs [done] when the vault's saved questions arrive (EventBus 2 calls a public class). */
    class OnSavedQuestions(private val done: () -> Unit) {
        /**
         * EventBus 2 finds subscriber methods by the name onEvent and the type of their single
         * parameter, so this signature has to stay as it is.
         */
        fun onEvent(event: EventGsonBookmarkQuestions) { done() }
    }

    @Test
    fun revisionOfAChapterShowsItsSavedQuestionsAndMovesOn() {
        signIn()
        val vault = "/api/v2/students/student-1/vault"
        server.answer(vault, """{"success":true,"data":{"vaultQuestions":[
            {"qid":"q-1","type":"mcq","en":{"value":"What is 2 + 2?","optionsColumn":"[[\"A\",\"4\"]]"}},
            {"qid":"q-2","type":"mcq","en":{"value":"What is 3 x 3?","optionsColumn":"[[\"A\",\"9\"]]"}}]}}""")
            .answer("/api/v2/up-vote/get", """{"success":true,"data":{"q-1":3}}""").install()
        volley.install()
        // Once shown, the screen asks for the questions beyond those it has (availableQids); a
        // server leaves those out, these answers go by path: the vault's answer is given once.
        val once = OnSavedQuestions { server.drop(vault) }
        // Registered before the screen opens, so the first saved-questions event is caught.
        EventBus.getDefault().register(once)
        try {
            val screen = open { RevisionActivity.launch(it, "ch-1", "Algebra") }
            val pager = pager(screen)
            assertEquals(2, pager.adapter!!.count)
            assertEquals(listOf("Algebra", "1", "Previous", "Next"), texts(screen))
            fun page(n: Int) = shadowOf(pager.findViewWithTag<View>("QuestionPageAdapter$n").findViewById<WebView>(R.id.complete_webview)).lastLoadDataWithBaseURL.data
            assertTrue(page(0), "What is 2 + 2?" in page(0))
            screen.findViewById<View>(R.id.next_cl)!!.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            StartScreen.screenshot(screen.window.decorView) // a drawn frame ends the pager's scroll
            assertEquals(1, pager.currentItem)
            assertEquals(listOf("Algebra", "2", "Previous", "Next"), texts(screen))
            assertTrue(page(1), "What is 3 x 3?" in page(1))
        } finally {
            // Unregistered in finally, so a failing assertion does not leave the subscriber on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(once)
        }
    }

    @Test
    fun revisionWhoseSavedQuestionsFailToLoadShowsTheEmptyState() {
        signIn()
        // The server fails the request without a message (an HTTP error): the spinner gives way to the empty state.
        server.answer("/api/v2/students/student-1/vault", """{"success":false}""", code = 500).install()
        volley.install()
        val screen = open { RevisionActivity.launch(it, "ch-1", "Algebra") }
        waitFor { emptyState(screen) == View.VISIBLE }
        assertEquals(View.VISIBLE, emptyState(screen))
    }

    @Test
    fun revisionOfAChapterWithNoSavedQuestionsShowsTheEmptyState() {
        signIn()
        // The server answers with no saved questions for the chapter: the spinner gives way to the empty state.
        server.answer("/api/v2/students/student-1/vault", """{"success":true,"data":{"vaultQuestions":[]}}""").install()
        volley.install()
        val screen = open { RevisionActivity.launch(it, "ch-1", "Algebra") }
        waitFor { emptyState(screen) == View.VISIBLE }
        assertEquals(View.VISIBLE, emptyState(screen))
        // progress_review is this screen's spinner, a different view from the progress_bar checked
        // in chapter practice.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.progress_review)!!.visibility)
    }

    @Test
    fun coursePracticeListsItsChaptersAndOpensOne() {
        server.answer("/api/v2/practice/pc-1/chapters", """{"success":true,"data":{"chapters":[
            {"_id":"ch-1","chapterName":"Algebra","subjectName":"Mathematics","qcount":40,"attempted":5}]}}""").install()
        volley.install()
        val screen = open { CoursePracticeActivity.startForCourse(it, "pc-1", "Maths") }
        waitFor { "Algebra" in texts(screen) }
        val texts = texts(screen)
        // The title is the course name given to startForCourse followed by Practice; Chapters and
        // Saved are the tabs, and Mathematics heads its chapter.
        assertTrue(texts.toString(), texts.containsAll(listOf("Maths Practice", "Chapters", "Saved", "Mathematics", "Algebra")))
        clickRow(screen, "Algebra")
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(PracticeActivity::class.java.name, next.component!!.className)
        assertEquals("ch-1", (next.getSerializableExtra("chapter") as Chapter)._id)
    }

    @Test
    fun savedTabWithNothingSavedGoesBackToTheChapters() {
        // The student id differs from the other tests, so the vault chapters path carries s-1.
        AppPrefs.saveStudent(Student().apply { _id = "s-1" })
        server.answer("/api/v2/practice/pc-1/chapters", """{"success":true,"data":{"chapters":[{"_id":"ch-1","chapterName":"Algebra","subjectName":"Mathematics","qcount":40}]}}""")
            .answer("/api/v2/students/s-1/vault/chapters", """{"success":true,"data":{"chapterWiseQuestions":[]}}""").install()
        volley.install()
        val screen = open { CoursePracticeActivity.startForCourse(it, "pc-1", "Maths") }
        waitFor { "Algebra" in texts(screen) }
        val pager = screen.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.practise_view_pager)!!
        // Tab 1 is Saved; its empty answer shows a Go to practice call, whose tap must move the
        // pager back to page 0.
        screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.practise_tabs)!!.getTabAt(1)!!.select()
        waitFor { "Go to practice" in texts(screen) }
        clickRow(screen, "Go to practice")
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun globalPracticeListsThePracticeCoursesAndOpensOne() {
        server.install()
        val screen = open { PracticeGlobalActivity.start(it) }
        // Exactly one PracticeFragment is added to the global screen.
        assertEquals(1, (screen as FragmentActivity).supportFragmentManager.fragments.count { it is PracticeFragment })
        // A failed load offers Retry, whose tap loads the courses.
        val retry = screen.getString(ResourceR.string.empty_state_retry)
        // No courses answer is installed yet, so the first load fails and the Retry text appears.
        waitFor { retry in texts(screen) }
        assertTrue(texts(screen).toString(), retry in texts(screen))
        // This answer is added after install; the test relies on answers added later still
        // reaching later requests.
        server.answer("/api/v1/practice/courses", """{"success":true,"curTime":"","data":{"courses":[
            {"_id":"pc-1","title":"Quantitative Aptitude","questionCount":1200}]}}""")
        clickRow(screen, retry)
        // Each round also draws a frame, which lets the list lay out its rows so the course title
        // joins the texts.
        waitFor { StartScreen.screenshot(screen.window.decorView); "Quantitative Aptitude" in texts(screen) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf(screen.getString(ResourceR.string.practice), "Quantitative Aptitude", "1200 questions")))
        clickRow(screen, "Quantitative Aptitude")
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(CoursePracticeActivity::class.java.name, next.component!!.className)
        // course_info is checked through its toString, which must contain id=pc-1.
        assertTrue(next.extras!!.get("course_info").toString(), next.extras!!.get("course_info").toString().contains("id=pc-1"))
    }

    /** Clicks the row that shows [text] (its nearest clickable parent). */
    private fun clickRow(screen: Activity, text: String) {
        // Depth-first search from the decor view for the first TextView whose whole text equals
        // text; the !! below throws if none matches.
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = find(screen.window.decorView)!!
        // Walks up the parents to the nearest view with a click listener; if none has one, the
        // cast fails once it reaches the view root, which is not a View.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anAnsweredCoursePracticeSetOpensOnItsAnalysis() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1"; name = "Asha" })
        AppPrefs.saveServerToken("token-1", 3600)
        server.answer("/api/v2/practice/p-1", """{"success":true,"data":{"practice":{"_id":"p-1","title":"Algebra Practice","quesCount":2}}}""")
            .answer("/api/v2/practice/p-1/questions", """{"success":true,"data":[
                {"_id":"q-1","type":"mcq","en":{"value":"What is 2 + 2?","co":"1","options":[{"prompt":"A","value":"4"}]}},
                {"_id":"q-2","type":"mcq","en":{"value":"What is 3 x 3?","co":"1","options":[{"prompt":"A","value":"9"}]}}]}""")
            .answer("/api/v2/practice-response/cl-1/p-1", """{"success":true,"data":{"responses":[{"qid":"q-1","mo":"1"},{"qid":"q-2","mo":"2"}]}}""")
            .answer("/api/v2.2/practice-response/summary/cl-1/p-1", """{"success":true,"data":{"marks":1}}""")
            .answer("/api/v2/class/cl-1/student/student-1", """{"success":true,"curTime":"","data":{"myProgress":10}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[]}}""")
            .install()
        // The bundle's class and practice ids, cl-1 and p-1, appear in every answered path.
        val screen = open { CytaNoActivity.startPractice(it, CytaNoNewBundle(classId = "cl-1", practiceId = "p-1", courseName = "Maths")) }
        // Every question has its answer, so the practice opens on its analysis: the student's
        // marks, their answers by question number and the count of each result.
        waitFor { "Your answers" in texts(screen) }
        // Marks 1.0 comes from the summary's marks of 1. Correct 1 and Wrong 1 follow from the
        // answers: q-1 answered 1 matches its co of 1, and q-2 answered 2 does not.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Asha", "Marks 1.0", "Your answers", "Correct 1", "Wrong 1")))
        // Each answer row starts with its one-based question number and a space.
        assertTrue(texts(screen).toString(), texts(screen).any { it.startsWith("Q1 ") } && texts(screen).any { it.startsWith("Q2 ") })
    }

    @Test
    fun anAnsweredTechGeneratedPracticeOpensOnItsReattemptList() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        server.answer("/api/v2/practice/p-1", """{"success":true,"data":{"practice":{"_id":"p-1","title":"Algebra Practice","quesCount":2}}}""")
            .answer("/api/v2/practice/p-1/questions", """{"success":true,"data":[
                {"_id":"q-1","type":"mcq","en":{"value":"What is 2 + 2?","co":"1","options":[{"prompt":"A","value":"4"}]}},
                {"_id":"q-2","type":"mcq","en":{"value":"What is 3 x 3?","co":"1","options":[{"prompt":"A","value":"9"}]}}]}""")
            .answer("/api/v2/practice-response/cl-1/p-1", """{"success":true,"data":{"responses":[{"qid":"q-1","mo":"1"},{"qid":"q-2","mo":"2"}]}}""")
            .answer("/api/v2.2/practices/p-1/summary", """{"data":{"summary":{"accuracy":50,"speed":1.5,"accuracyStage":1,"speedStage":2}}}""")
            .answer("/api/v2/class/cl-1/student/student-1", """{"success":true,"curTime":"","data":{"myProgress":10}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[]}}""")
            .install()
        // isTechGenerated switches the practice to a different summary path,
        // /api/v2.2/practices/p-1/summary, whose accuracy and speed stages are answered here.
        val screen = open { CytaNoActivity.startPractice(it, CytaNoNewBundle(classId = "cl-1", practiceId = "p-1", courseName = "Maths", isTechGenerated = true)) }
        // Every question has its answer, so a tech-generated practice opens on its reattempt list:
        // the score, the pass pitch (a Compose row) and, scrolled to, the call to reattempt, whose
        // plain score (not the top stages) shows one of its two buttons, both titled alike.
        waitFor { "Get pass pro" in texts(screen) }
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Needs improvement", "Unlock all 50,000+ Practice Questions with", "Get pass pro")))
        // The list is the first child of the fragment's root view; the fragment is found by
        // ReattemptPracticeFragment.tag.
        val list = ((screen as FragmentActivity).supportFragmentManager.findFragmentByTag(ReattemptPracticeFragment.tag)!!.view as ViewGroup).getChildAt(0) as RecyclerView
        // Finds the first adapter position whose view type equals the reattempt row's layout id;
        // first throws NoSuchElementException if there is none.
        val cta = (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == ReattemptCtaViewHolder.layoutId }
        (list.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(cta, 0)
        // Scrolling lays out the reattempt row so its text can be counted; exactly one Reattempt
        // Now shows, because one of the row's two buttons stays hidden.
        assertEquals(texts(screen).toString(), 1, texts(screen).count { it == "Reattempt Now" })
        val row = list.findViewHolderForAdapterPosition(cta)!!.itemView
        // The ids are mapped in order, so the expected list reads priceText hidden and title_text
        // shown.
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(R.id.priceText, R.id.title_text).map { row.findViewById<View>(it).visibility })
    }

    // A section row in a practice's analysis list gets the schedule row's holder.
    @Test
    fun aSectionRowOfAPracticeAnalysisGetsItsHolder() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The rating listener does nothing; the adapter only needs one to be built.
        val rating = object : RatingItemClickListener { override fun onRatingClicked(rating: Int) {} }
        // Built with a new view model and repo and empty responses; only its choice of view holder
        // is tested.
        val adapter = PracticeAnalysisAdapter(host, CytaNoViewModel(host.applicationContext, CytaNoRepo()), null, CytaNoResponses(), rating)
        adapter.submitList(listOf(SectionItemViewType()))
        // onCreateViewHolder is called directly with a RecyclerView as parent, so no layout pass
        // or binding takes place.
        val holder = adapter.onCreateViewHolder(RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }, adapter.getItemViewType(0))
        assertTrue(holder.toString(), holder is SelvoLiaScheduleActiveViewHolder)
    }

    @Test
    fun coursePracticeSetShowsItsQuestionsAndMovesOn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        server.answer("/api/v2/practice/p-1", """{"success":true,"data":{"practice":{"_id":"p-1","title":"Algebra Practice","quesCount":2}}}""")
            .answer("/api/v2/practice/p-1/questions", """{"success":true,"data":[
                {"_id":"q-1","type":"mcq","en":{"value":"What is 2 + 2?","options":[{"prompt":"A","value":"4"}]}},
                {"_id":"q-2","type":"mcq","en":{"value":"What is 3 x 3?","options":[{"prompt":"A","value":"9"}]}}]}""")
            .answer("/api/v2/practice-response/cl-1/p-1", """{"success":true,"data":{"responses":[]}}""")
            .answer("/api/v2/class/cl-1/student/student-1", """{"success":true,"curTime":"","data":{"myProgress":10}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[]}}""")
            .install()
        val screen = open { CytaNoActivity.startPractice(it, CytaNoNewBundle(classId = "cl-1", practiceId = "p-1", courseName = "Maths")) }
        val pager = pager(screen)
        assertEquals(2, pager.adapter!!.count)
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Algebra Practice", "Previous", "Next")))
        // Pages here are read by the pager's child index rather than by a tag, so page n is the
        // pager's nth child.
        fun page(n: Int) = shadowOf(pager.getChildAt(n).findViewById<WebView>(R.id.cytaNoQuestionWv)).lastLoadDataWithBaseURL.data
        assertTrue(page(0), "What is 2 + 2?" in page(0))
        screen.findViewById<View>(R.id.nextButton)!!.performClick()
        // The nextButton click moves the pager without an animation wait: one idle is enough
        // before checking the position.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
        assertTrue(page(1), "What is 3 x 3?" in page(1))
        // A tap on the drawer's first question takes the pager back to it.
        val drawerList = screen.findViewById<RecyclerView>(R.id.B)!!
        // The drawer's rows fill in after the screen has loaded, so the test waits for its first
        // row.
        waitFor { drawerList.childCount > 0 }
        drawerList.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, pager.currentItem)
        // The question tabs are numbered from 1, and the drawer's second question takes the pager to it.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("1", "2")))
        // The menu drawer button opens the drawer that holds the question list.
        screen.findViewById<View>(ResourceR.id.course_practice_menu_drawer)!!.performClick()
        // The drawer slides in as the window draws its frames.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); StartScreen.screenshot(screen.window.decorView) }
        // The second row is checked only after the slide frames have been drawn.
        assertTrue(drawerList.getChildAt(1).isShown)
        // The drawer's counts stand beside their labels, each question counted once (both were left
        // unanswered), and its button reads as closing it.
        val drawn = texts(screen)
        assertTrue(drawn.toString(), "Close" in drawn)
        // Each count is the text drawn right after its label; with both questions left unanswered
        // the counts read 0, 0 and 2.
        assertEquals(listOf("0", "0", "2"), listOf("Correct", "Incorrect", "Skipped").map { drawn.getOrNull(drawn.indexOf(it) + 1) })
        drawerList.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun aPreviousPaperTooltipShownAgainStaysItsFullTime() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
        // The question carries testDetails with a previous-paper tag, which makes the badge appear
        // on its page.
        server.answer("/api/v2/practice/p-1", """{"success":true,"data":{"practice":{"_id":"p-1","title":"Algebra Practice","quesCount":1}}}""")
            .answer("/api/v2/practice/p-1/questions", """{"success":true,"data":[
                {"_id":"q-1","type":"mcq","en":{"value":"What is 2 + 2?","options":[{"prompt":"A","value":"4"}]},
                 "testDetails":[{"stage":"freeze","pypTag":{"examDate":"2023-05-14T00:00:00Z","targetInfo":{"title":"SSC CGL"}}}]}]}""")
            .answer("/api/v2/practice-response/cl-1/p-1", """{"success":true,"data":{"responses":[]}}""")
            .answer("/api/v2/class/cl-1/student/student-1", """{"success":true,"curTime":"","data":{"myProgress":10}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[]}}""")
            .install()
        val screen = open { CytaNoActivity.startPractice(it, CytaNoNewBundle(classId = "cl-1", practiceId = "p-1", courseName = "Maths")) }
        val badge = pager(screen).getChildAt(0).findViewById<View>(UiR.id.pyp_cl)!!
        // The badge shows only once the question's page has loaded, so the test waits for it.
        waitFor { badge.visibility == View.VISIBLE }
        val tooltip = screen.findViewById<View>(R.id.pyp_info_tooltip_ll)!!
        // tap first advances the main looper's clock by after milliseconds, running delayed posts
        // due in that time, and then clicks the badge.
        fun tap(after: Long) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(after)); badge.performClick() }
        // The badge is tapped until its tooltip shows, tapped off 1.5 s later and at once shown again:
        // 2.5 s after it first showed it still stands, as the hide of its first showing is cancelled.
        tap(0)
        // One extra tap is allowed if the first did not show the tooltip.
        if (tooltip.visibility != View.VISIBLE) tap(0)
        assertEquals(View.VISIBLE, tooltip.visibility)
        tap(1500)
        tap(0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(View.VISIBLE, tooltip.visibility)
        // A further second, 2 s after the re-show, and the tooltip is gone, so the hide of the
        // second showing falls between 1 s and 2 s after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals(View.GONE, tooltip.visibility)
    }
}
