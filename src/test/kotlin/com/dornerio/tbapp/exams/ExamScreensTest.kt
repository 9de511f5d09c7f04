/*
 * Drives the exam screens under Robolectric: each test registers canned JSON answers on a
 * ServerAnswers instance keyed by request path, installs them, and starts a screen through its own
 * launcher. It then reads the window's texts, clicks views, and checks the intent or fragment
 * arguments the screen produced. The private open helper runs a launcher against a throwaway host
 * activity and then builds the activity that the launcher asked for, so the screen receives the
 * launcher's exact intent. Other tests do the same step through Screens.open. Each test gets its
 * own server, which removeServer takes down afterwards, so one test's answers are not left
 * installed for the next.
 */
package com.dornerio.tbapp.exams

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.android.ui.activities.examscreen.ExamScreenActivity
import com.dornerio.tbapp.android.ui.activities.examscreen.discussion.ExamDoubtActivity
import com.dornerio.tbapp.android.ui.activities.examscreen.preparation.ExamPreparationActivity
import com.dornerio.tbapp.android.ui.activities.jallaRix.AttemptedTestActivity
import com.dornerio.tbapp.android.ui.activities.jallaRix.fragments.JallaRixFragment
import com.dornerio.tbapp.android.ui.activities.nordarel.NordaRelActivity
import com.dornerio.tbapp.doubt.misc.DoubtsFragment
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import com.dornerio.tbapp.exam_pages.activities.ExamInfoActivity
import org.junit.After
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.dornerio.tbapp.goal.Screens.waitForFrames
import com.dornerio.tbapp.goal.clickText
import com.dornerio.tbapp.masterclass.Compose
import org.robolectric.annotation.GraphicsMode
import android.view.View
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import org.robolectric.shadows.ShadowToast
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// Exam jobs: an exam's screen, its updates and info page, its preparation strategy, its discussion, the tests or quizzes
// attempted for an exam or goal, and exploring exams, each opened by its own launcher; with the
// server out of reach they show their error states.
@RunWith(RobolectricTestRunner::class)
class ExamScreensTest {

    /**
     * Turns a launcher call into a running screen, so a test exercises the launcher's real intent
     * rather than a hand-built one. The launcher must start an activity with an explicit
     * component, because the `!!` on component rejects an implicit intent.
     */
    private fun open(launch: (Context) -> Unit): Activity {
        // A bare Activity serves only as the Context the launcher starts from; its shadow records
        // what it was asked to start.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        // nextStartedActivity takes the intent the launcher issued off the host's shadow.
        val intent: Intent = shadowOf(host).nextStartedActivity
        // The class is resolved by name from the intent, so a single helper can open any screen
        // whose launcher is passed in.
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        // The started intent is handed to the new activity, so the screen reads the same extras
        // the launcher put in.
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        // Ten rounds of idling the main looper with a 20 ms sleep between them leave roughly 200
        // ms of wall time for work off the main thread to post its results back before the caller
        // reads the screen.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return screen
    }

    /**
     * Passes the whole window's root view, so the toolbar and the content are both searched.
     */
    private fun texts(screen: Activity) = StartScreen.texts(screen.window.decorView)

    /**
     * JUnit makes a fresh instance of the class for each test, so each test starts with an empty
     * server of its own.
     */
    private val server = ServerAnswers()

    /**
     * Runs after every test, including one that fails, so installed answers are taken down each
     * time.
     */
    @After
    fun removeServer() = server.remove()

    @Test
    fun examScreenShowsTheExamAndAddsIt() {
        // Only the exam page and the enroll call are answered. isEnrolled false makes the button
        // read add_exam. Every other call the screen makes, including the tabs' lists, gets no
        // answer.
        server.answer("/api/v1/target/ex-1/page", """{"success":true,"data":{"details":{"_id":"ex-1","title":"SSC CGL","isEnrolled":false,"superGroupId":"sg-1"}}}""")
            .answer("/api/v1/students/targets", """{"success":true,"message":"","data":{}}""").install()
        // "ex-1" must match the id in the answered page path, or the title never arrives.
        val screen = Screens.open<Activity> { ExamScreenActivity.launch(it, "ex-1") }
        // Waiting for the title from the page answer shows that the page call completed before the
        // tab labels are checked.
        val texts = Screens.waitForText(screen, "SSC CGL")
        val s = { id: Int -> screen.getString(id) }
        // The texts are printed as the failure message, so a miss shows everything that was on
        // screen.
        assertTrue(texts.toString(), texts.containsAll(listOf(s(ResourceR.string.exam_tab_select), s(ResourceR.string.exam_tab_tests), s(ResourceR.string.add_exam))))

        // Tapping enroll sends the targets call. The button's label flipping to remove_exam is
        // what shows that the call's answer was applied.
        screen.findViewById<View>(R.id.enrollButton).performClick()
        Screens.waitForText(screen, s(ResourceR.string.remove_exam))
        assertEquals(s(ResourceR.string.exam_added), ShadowToast.getTextOfLatestToast())
        // startsWith matches the path whatever query string the call carries.
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/students/targets") })
        // The Select tab, whose courses find nothing here, shows its empty state, and so does the Tests
        // tab, whose three calls find nothing either.
        Screens.waitForText(screen, s(R.string.nothing_here_text))
        // Tab index 1 is the Tests tab, as the comment above names it. isShown confirms it is
        // visible before it is tapped.
        val tests = screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.examTabs).getTabAt(1)!!.view
        assertTrue(tests.isShown)
        tests.performClick()
        Screens.waitForText(screen, s(R.string.nothing_here_text))
    }

    @Test
    fun examTestsTabListsTheExamsTestsAndSeriesAndOpensASeries() {
        // The recommended tests and the test series are answered under paths beneath the same exam
        // id as the page.
        server.answer("/api/v1/target/ex-1/page", """{"success":true,"data":{"details":{"_id":"ex-1","title":"SSC CGL","superGroupId":"sg-1"}}}""")
            .answer("/api/v1/target/ex-1/tests/recommended", """{"success":true,"data":{"tests":[{"id":"t-1","title":"CGL Full Mock 1","isAvailable":true,"questionCount":100,"duration":60,"totalMark":200}]}}""")
            .answer("/api/v1/target/ex-1/test-series", """{"success":true,"data":{"testSeries":[{"details":{"_id":"ts-1","name":"SSC CGL Mock Series","freeTestCount":2,"paidTestCount":20}}]}}""")
            .install()
        val screen = Screens.open<Activity> { ExamScreenActivity.launch(it, "ex-1") }
        Screens.waitForText(screen, "SSC CGL")
        // The Tests tab is at index 1. Its lists load only after this tap, so the wait below is
        // for the series row.
        screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.examTabs).getTabAt(1)!!.view.performClick()
        val texts = Screens.waitForText(screen, "SSC CGL Mock Series")
        // "Start test" comes from the recommended test marked isAvailable true.
        assertTrue(texts.toString(), texts.containsAll(listOf("Recommended tests", "CGL Full Mock 1", "Start test", "Test series")))
        // Takes the first view whose text is the series name. That is the label, not the row
        // itself.
        var row: View = ArrayList<View>().apply { screen.window.decorView.findViewsWithText(this, "SSC CGL Mock Series", View.FIND_VIEWS_WITH_TEXT) }[0]
        // Climbs parents until one has a click listener, which is the row. A label with no
        // clickable ancestor ends in a failed cast once the parent is no longer a View.
        while (!row.hasOnClickListeners()) row = row.parent as View
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the row's double-tap guard
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap starts an activity rather than changing this screen, so the screen's shadow
        // holds the series sections intent.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity::class.java.name, next.component!!.className)
    }

    /** Drawn under native graphics, so that the page's Compose rows are laid out and read. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun examInfoShowsTheExamsRowsAndOpensALink() {
        // The registration dates 2026-12-01 and 2026-12-31 are expected to read as "01 Dec - 31
        // Dec, 2026". noOfVacancies 7500 and the salary text are shown as given. The two
        // childPages become the important links further down.
        server.answer("/api/v2/target/ssc-cgl/page-info", """{"success":true,"data":{"target":{"slug":"ssc-cgl","properties":{"title":"SSC CGL"}},
                "targetInfo":{"targetId":"ex-1","noOfVacancies":7500,"salary":"Rs 44,900","qualification":"Graduate","lastDateToApply":"2026-12-31T00:00:00Z","registrationStart":"2026-12-01T00:00:00Z"},
                "childPages":[{"name":"SSC CGL Syllabus","slug":"syllabus"},{"name":"SSC CGL Admit Card","slug":"admit-card"}]}}""")
            .answer("/api/v1/target/ssc-cgl/recent-childpages", """{"success":true,"message":"","curTime":"2026-12-14T12:00:00Z","data":{"childPages":[
                {"name":"Result","slug":"result","url":"result","updatedOn":"2026-12-10T00:00:00Z","meta":{"title":"SSC CGL result out","description":"Check the cut-offs"}}]}}""").install()
        // The slug "ssc-cgl" must match the page-info and recent-childpages paths.
        val screen = Screens.open<FragmentActivity> { ExamInfoActivity.start(it, "ssc-cgl", null) }
        // "7500" comes from the page-info answer, so its appearance shows that the overview row is
        // laid out.
        val texts = waitForFrames(screen) { "7500" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("SSC CGL Updates & Info", "Registration Dates", "01 Dec - 31 Dec, 2026", "Vacancies", "Rs 44,900",
            "Graduate")))

        // The latest updates below the overview, then the important links below them; a link opens its page over the exam's.
        val scroll = Compose.nodes(screen).first { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.config[SemanticsActions.ScrollToIndex].action!!
        scroll.invoke(1)
        // The update's meta title and description are read here, not its name "Result".
        val updates = waitForFrames(screen) { "SSC CGL result out" in it }
        assertTrue(updates.toString(), updates.containsAll(listOf("Latest Exam Updates", "1", "Check the cut-offs")))
        // Index 2 holds the important links built from childPages.
        scroll.invoke(2)
        waitForFrames(screen) { "SSC CGL Admit Card" in it }
        clickText(screen.window.decorView, "SSC CGL Syllabus")
        shadowOf(Looper.getMainLooper()).idle()
        // The link opens as a fragment tagged ExamChildPagesFragment on this activity's fragment
        // manager, not as a new activity.
        val link = screen.supportFragmentManager.findFragmentByTag("ExamChildPagesFragment")!!.requireArguments()
        // TITLE carries the exam's title "SSC CGL", not the link's name, while CHILD_SLUG carries
        // the tapped link's slug.
        assertEquals(listOf("ssc-cgl", "syllabus", "SSC CGL"), listOf(link.getString("TARGET_SLUG"), link.getString("CHILD_SLUG"), link.getString("TITLE")))
    }

    @Test
    fun examPreparationShowsTheStrategyVideos() {
        // The videos answer has no success field and is still listed, as the wait below shows.
        server.answer("/api/v1/target/ex-1/videos/prep-strat", """{"curTime":"2026-12-14T12:00:00Z","data":{"videos":[{"_id":"v-1","name":"How to crack CGL","description":"Plan"}]}}""")
            .answer("/api/v2/target/ex-1/articles", """{"success":true,"data":{"articles":[{"id":"a-1","title":"CGL study plan","content":"Week by week"}]}}""").install()
        // "SSC CGL" passed to the launcher is expected in the screen's texts below.
        val screen = Screens.open<Activity> { ExamPreparationActivity.start(it, "ex-1", "SSC CGL") }
        val texts = Screens.waitForText(screen, "How to crack CGL")
        assertTrue(texts.toString(), texts.containsAll(listOf("SSC CGL", screen.getString(ResourceR.string.prep_strategy), screen.getString(ResourceR.string.prep_strategy_videos))))
        // The articles call is made alongside the videos call on the same screen.
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v2/target/ex-1/articles") })
    }

    @Test
    fun examPreparationListsAnArticleWithNoCategory() {
        // The article's blogTerm has an empty Category list. The test passes only if such an
        // article is still listed by its title.
        server.answer("/api/v1/target/ex-1/videos/prep-strat", """{"curTime":"2026-12-14T12:00:00Z","data":{"videos":[{"_id":"v-1","name":"How to crack CGL","description":"Plan"}]}}""")
            .answer("/api/v2/target/ex-1/articles", """{"success":true,"data":{"articles":[{"id":"a-1","title":"CGL study plan","content":"Week by week","blogTerm":{"Category":[]}}]}}""").install()
        val screen = Screens.open<Activity> { ExamPreparationActivity.start(it, "ex-1", "SSC CGL") }
        Screens.waitForText(screen, "CGL study plan")
    }

    @Test
    fun examPreparationVideoOfNoExamOpensTheVideo() {
        // Only the videos are answered here. specificExams is present but empty.
        server.answer("/api/v1/target/ex-1/videos/prep-strat", """{"curTime":"2026-12-14T12:00:00Z","data":{"videos":[{"_id":"v-1","name":"How to crack CGL","description":"Plan","specificExams":[]}]}}""").install()
        val screen = Screens.open<Activity> { ExamPreparationActivity.start(it, "ex-1", "SSC CGL") }
        Screens.waitForText(screen, "How to crack CGL")
        var row: View = ArrayList<View>().apply { screen.window.decorView.findViewsWithText(this, "How to crack CGL", View.FIND_VIEWS_WITH_TEXT) }[0]
        // Same climb from label to clickable row as in the tests tab test.
        while (!row.hasOnClickListeners()) row = row.parent as View
        // Unlike the series row, no idleFor precedes this tap.
        row.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(screen).nextStartedActivity
        // A video tied to no specific exam still opens VideoActivity.
        assertEquals(com.dornerio.tbapp.android.video.VideoActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun examDiscussionIsTitledWithTheExamAndListsItsPosts() {
        // The doubt's answersCount 2 becomes the "2 Answer" text waited for below.
        server.answer("/api/v2/doubts/global", """{"success":true,"data":{"doubts":[{"_id":"d-1","entityId":"ex-1","entityType":"global",
            "details":{"text":"How many tiers does CGL have?"},"user":{"_id":"u-1","name":"Asha"},"answersCount":2}]}}""").install()
        // Uses the local open, so the discussion screen is built from the exact intent
        // ExamDoubtActivity.start issued.
        val screen = open { ExamDoubtActivity.start(it, "ex-1", "SSC CGL") }
        // The posts list sits below the tabs, inside the window: its post's question and answer count are shown
        // (the toolbar's error views, with their retry, take no room until shown).
        val texts = Screens.waitForText(screen, "2 Answer")
        // The exam title "SSC CGL" comes from the launcher argument, since the doubts answer
        // carries no title.
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(ResourceR.string.discussion), "SSC CGL",
            screen.getString(ResourceR.string.start_new_discussion), "How many tiers does CGL have?")))
        // count is exactly 1, so a second DoubtsFragment added on top would also fail the test.
        assertEquals(1, (screen as FragmentActivity).supportFragmentManager.fragments.count { it is DoubtsFragment })
    }

    @Test
    fun attemptedTestsOfAnExamNameTheExam() {
        // No answers are installed. false and the id "tg-1" go to the launcher, and the texts are
        // read right after open's idle rounds.
        val screen = open { AttemptedTestActivity.startForExam(it, false, "tg-1", "SSC CGL") }
        val texts = texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(ResourceR.string.attempted_tests), "SSC CGL")))
        // single() fails if there is not exactly one JallaRixFragment. Its "targetId" argument
        // must carry the id passed to startForExam.
        val args = (screen as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<JallaRixFragment>().single().requireArguments()
        assertEquals("tg-1", args.getString("targetId"))
    }

    @Test
    fun attemptedTitleFollowsQuizAndShowsTheExamOnlyForExamLaunches() {
        // true in the launcher's first argument switches the title to attempted_quizzes.
        val quizzes = open { AttemptedTestActivity.startForExam(it, true, "tg-1", "SSC CGL") }
        assertTrue(texts(quizzes).toString(), screenTitle(quizzes, ResourceR.string.attempted_quizzes))

        // A goal launch names the goal too, but only exam launches show it.
        val goal = open { AttemptedTestActivity.startForGoal(it, "g-1", "Banking Goal") }
        assertTrue(texts(goal).toString(), screenTitle(goal, ResourceR.string.attempted_tests))
        // The goal name being absent from the texts is what separates a goal launch from an exam
        // launch.
        assertFalse(texts(goal).toString(), "Banking Goal" in texts(goal))
    }

    /**
     * True when the resource's text appears anywhere among the window's texts, so it does not
     * check which view holds it.
     */
    private fun screenTitle(screen: Activity, title: Int) = screen.getString(title) in texts(screen)

    @Test
    fun exploreExamsShowsItsTitle() {
        val screen = open { NordaRelActivity.start(it) }
        // No answers are installed, so this checks only the title drawn from the explore_exams
        // resource.
        assertTrue(texts(screen).toString(), screen.getString(ResourceR.string.explore_exams) in texts(screen))
    }
}
