/*
 * Robolectric tests that open each test-series screen through its own launcher and check what it
 * shows for fixed JSON answers, or for no answers at all. A bare host activity runs the launcher.
 * The intent it starts is captured and built into the real screen. Polling helpers then idle the
 * main looper and sleep between checks until the expected texts appear. The shared server is given
 * its answers with answer(...).install() before a screen opens and is removed after each test.
 * Screens that need a student must have signIn's prefs stored before they are launched.
 */
package com.dornerio.tbapp.testseries

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.goal.state.AppPrefs
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.EnrolledTestsActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.TestsCategoryActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.WelnoLorActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.enrollNewTestSeries.EnrollNewTestSeriesActivity
import com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.testSeriesCategoriesDetails.TestsListByCategoryFragment
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsFragment
import com.dornerio.tbapp.android.unEnrollTestSeries.activity.QuaveToActivity
import com.dornerio.tbapp.mivivo.stateTestSeries.activities.StateTestSeriesExploreActivity
import com.dornerio.tbapp.mivivo.testSeriesAnalysis.TestSeriesAnalysisActivity
import com.dornerio.tbapp.mivivo.testSeriesAnalysis.TestSeriesAnalysisFragment
import com.dornerio.tbapp.mivivo.testSeriesSections.TestSeriesSectionsBundle
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.onboarding.StateSupergroup
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.ui.com.testbook.tbapp.ui.activities.selectLanguage.SelectLangActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.dornerio.tbapp.resource_module.R as ResourceR

// Test series jobs: the student's enrolled series of a state, the series of a category, the
// suggested tests, enrolling in new series, the unenrolled series, a state's series, one series'
// sections (also from a link) and a series' analysis, each opened by its own launcher (a state's
// enrolled series from its page); enrolling, a state's series and its enrolled series, a series' sections (its sections' tests, starting one) and its analysis (its
// stages, then its leaderboard tab) show the server's answers, the other lists report the
// unreachable server.
@RunWith(RobolectricTestRunner::class)
class TestSeriesScreensTest {

    /**
     * JUnit builds a new test instance for every test method, so each test starts with a fresh
     * ServerAnswers. Its calls list records every requested path with its query string, and the
     * failure messages and the leaderboard test read it.
     */
    private val server = ServerAnswers()

    /**
     * Runs after every test, whether it passed or failed, so the answers one test installs are
     * taken down before the next test starts.
     */
    @After
    fun removeServer() = server.remove()

    /**
     * Stores a student whose id is student-1 plus a server token. The notification-count path
     * answered in the feedback test embeds that same id, so the two must stay in step.
     */
    private fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.saveServerToken("token-1", 3600)
    }

    /**
     * Launchers need a Context that can start activities, so a plain Activity is set up as host.
     * Robolectric records the started intent without running it, so nextStartedActivity pops it
     * and show builds the target. If the launcher starts nothing, show gets no intent and the test
     * fails there.
     */
    private fun open(launch: (Context) -> Unit): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        return show(shadowOf(host).nextStartedActivity)
    }

    /**
     * Requires an explicit component, because the `!!` fails on an implicit intent. The class is
     * loaded by name and set up (created, started, resumed) with the same intent, so its extras
     * and data reach the screen. One idle then runs the work posted during setup.
     */
    private fun show(intent: Intent): Activity {
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    /**
     * The texts are read from the whole decor view, so the action bar's title is included as well
     * as the content.
     */
    private fun texts(screen: Activity) = StartScreen.texts(screen.window.decorView)

    /** The texts once the screen reports the unreachable server (its snackbar comes a moment later). */
    private fun textsAfterError(screen: Activity): List<String> {
        // Polls up to 500 rounds with 20 ms sleeps, about 10 s plus idle time. Unlike textsShowing
        // it never throws, and returns the last texts so the caller's assertion prints what was on
        // screen.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (noServer(screen) in texts(screen)) return texts(screen)
            Thread.sleep(20)
        }
        return texts(screen)
    }

    /** The texts once [shown] is among them. */
    private fun textsShowing(screen: Activity, shown: String): List<String> {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // The bitmap is discarded here. The call only renders the window before the texts are
            // read.
            StartScreen.screenshot(screen.window.decorView)
            if (shown in texts(screen)) return texts(screen)
            Thread.sleep(20)
        }
        // The message carries both the texts and the server calls, so a missing answer can be told
        // apart from a list that loaded but did not draw.
        throw AssertionError("$shown not shown: ${texts(screen)}; calls: ${server.calls}")
    }

    /** Clicks the row that shows [text] (its nearest clickable parent). */
    private fun clickRow(screen: Activity, text: String) {
        // Depth-first search in child order for the first TextView whose whole text equals the
        // given text. It returns null when none matches, and the `!!` below then fails the test.
        fun find(view: View): View? = if (view is TextView && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var row = find(screen.window.decorView)!!
        // Row listeners usually sit on a container, not the label. If no ancestor up to the decor
        // view has a listener, its parent is not a View and the cast fails.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // The idle runs whatever the click posted, such as a navigation or a load, before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The message is read from resources, so the check follows whatever locale the screen was
     * built with.
     */
    private fun noServer(screen: Activity) = screen.getString(ResourceR.string.server_did_not_respond)

    /**
     * Looks only at the activity's top-level fragments, not child fragments. single() fails when
     * there are none or more than one of that type.
     */
    private inline fun <reified F> Activity.fragment(): F =
        (this as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<F>().single()

    @Test
    fun dashboardsTestsTabListsTheEnrolledSeriesAndTheExamCategories() {
        signIn()
        // The dashboard is opened directly rather than through open, so the prefs alone decide
        // what it shows.
        AppPrefs.markOnboardingCompleted()
        // testsAttempted 7 is expected to appear as "7 tests attempted", and the category count 11
        // as "11 Exams".
        server.answer("/api/v1/test-series/me", """{"success":true,"data":{"testSeries":[{"_id":"ts-1","name":"CTET Paper 1 Practice Set","studentStats":{"testsAttempted":7}}]}}""")
            .answer("/api/v1/test-series/categories", """{"success":true,"data":[{"categoryId":"cat-rail","categoryName":"Railway Exams","count":11,"order":1}]}""")
            .install()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // The series and the categories under them are drawn in the window, below the action bar.
        val texts = textsShowing(dashboard, "Railway Exams")
        assertTrue(texts.toString(), texts.containsAll(listOf("Enrolled test series", "CTET Paper 1 Practice Set", "7 tests attempted", "11 Exams")))
    }

    // A feedback prompt that comes without its forms leaves the tab's lists in place.
    @Test
    fun dashboardsTestsTabListsTheSeriesWhenTheFeedbackPromptHasNoForms() {
        signIn()
        AppPrefs.markOnboardingCompleted()
        server.answer("/api/v1/test-series/me", """{"success":true,"data":{"testSeries":[{"_id":"ts-1","name":"CTET Paper 1 Practice Set","studentStats":{"testsAttempted":7}}]}}""")
            .answer("/api/v1/test-series/categories", """{"success":true,"data":[{"categoryId":"cat-rail","categoryName":"Railway Exams","count":11,"order":1}]}""")
            .answer("/api/v1/feedback-form/nps", """{"success":true,"curTime":"","message":"","data":{"feedbacksCount":0,"forms":[],"showForm":false,"showPopup":true}}""")
            // Answered, so that the count's failure does not put the tab's error view above the lists.
            .answer("/api/v2/students/student-1/notification/count", """{"success":true,"data":{"unseen":0}}""")
            .install()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        val texts = textsShowing(dashboard, "Railway Exams")
        assertTrue(texts.toString(), texts.containsAll(listOf("CTET Paper 1 Practice Set", "Railway Exams")))
    }

    @Test
    fun enrolledSeriesOfAStateListTheSeriesUnderTheState() {
        // This enrolled-series answer uses "id" rather than "_id" and has no success flag, and the
        // screen must still list it.
        server.answer("/api/v1/test-series/me", """{"data":{"testSeries":[{"id":"ts-e","name":"Bihar Police Mock","studentStats":{"testsAttempted":3}}]}}""")
            .answer("/api/v1/target-categories/target_testSeries/sg-1", """{"success":true,"data":{"targetCategory":{"properties":{"_id":"sg-1","title":"Bihar"}}}}""")
            .install()
        // The state's page, whose "Enrolled test series" heading the user taps.
        val state = open { StateTestSeriesExploreActivity.launch(it, StateSupergroup.SuperGroup(id = "sg-1")) }
        textsShowing(state, "Bihar Police Mock")
        // The heading row is tapped by its visible text; clickRow climbs to its clickable parent.
        clickRow(state, "Enrolled test series")
        var next: Intent? = null
        // Up to 250 rounds of 20 ms, about 5 s, because the tap does not start the next screen at
        // once. Once an intent is found, later rounds skip both the idle and the sleep.
        repeat(250) { if (next == null) { shadowOf(Looper.getMainLooper()).idle(); next = shadowOf(state).nextStartedActivity; Thread.sleep(20) } }
        assertEquals(EnrolledTestsActivity::class.java.name, next!!.component!!.className)
        // The enrolled screen is built from the captured intent, so it works only with what the
        // state page put into it.
        val texts = textsShowing(show(next!!), "Bihar Police Mock")
        // "Bihar" is the title from the target-category answer, shown above the state's enrolled
        // series.
        assertTrue(texts.toString(), texts.containsAll(listOf("Bihar", "3 tests attempted")))
    }

    @Test
    fun categorySeriesListTheCategoryUnderItsName() {
        // Nothing is installed yet in this test, so the first screen can only report the
        // unreachable server.
        val screen = open { TestsCategoryActivity.start(it, "cat-1", "Banking") }
        val texts = textsAfterError(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Banking", noServer(screen))))
        // The category id must reach the list fragment's arguments under CATEGORY_ID.
        assertEquals("cat-1", screen.fragment<TestsListByCategoryFragment>().requireArguments().getString("CATEGORY_ID"))
        // With the server's answer the category lists the student's enrolled series in it, then its popular series.
        server.answer("/api/v1/test-series/popular", """{"success":true,"data":{"testSeries":[{"id":"ts-b","name":"IBPS PO Mock Series","freeTestCount":2,"paidTestCount":20}]}}""")
            .answer("/api/v1/test-series/me", """{"data":{"testSeries":[{"id":"ts-e","name":"SBI Clerk Mock","studentStats":{"testsAttempted":3}}]}}""").install()
        // A second screen is opened after install. The first one, already in its error state, is
        // not retried here.
        val listed = textsShowing(open { TestsCategoryActivity.start(it, "cat-1", "Banking") }, "IBPS PO Mock Series")
        assertTrue(listed.toString(), listed.containsAll(listOf("Enrolled test series", "SBI Clerk Mock", "3 tests attempted")))
    }

    @Test
    fun suggestedTestsReportTheUnreachableServer() {
        // No answers are installed, so the screen shows only its title and the unreachable-server
        // message.
        val screen = open { WelnoLorActivity.start(it) }
        val texts = textsAfterError(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Suggested tests", noServer(screen))))
    }

    @Test
    fun enrollNewSeriesListsTheExamCategoriesAndOpensOne() {
        server.answer("/api/v1/test-series/categories", """{"success":true,"message":"","curTime":"",
            "data":[{"categoryId":"cat-1","categoryName":"Banking","count":12,"order":1}]}""").install()
        val screen = open { EnrollNewTestSeriesActivity.start(it) }
        val texts = textsShowing(screen, "Banking")
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(ResourceR.string.enroll_new_test_series), "12 Exams")))
        clickRow(screen, "Banking")
        // The category row starts its screen straight from the click, so no polling is needed
        // here, unlike the coroutine-driven starts.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(TestsCategoryActivity::class.java.name, next.component!!.className)
        // The category name carried in the intent appears on the opened screen.
        assertTrue("Banking" in texts(show(next)))
    }

    @Test
    fun unenrolledSeriesListsTheSeries() {
        // This path answers with a bare JSON array, not wrapped in success and data.
        server.answer("/api/v2/test-series/un-enrolled", """[{"id":"ts-u","name":"UP Police Mock Pack"}]""").install()
        val screen = open { QuaveToActivity.start(it) }
        val texts = textsShowing(screen, "UP Police Mock Pack")
        assertTrue(texts.toString(), screen.getString(ResourceR.string.unenrolled_test_series) in texts)
        // The empty state's buttons stay hidden under a loaded list.
        assertFalse(texts.toString(), screen.getString(com.dornerio.tbapp.R.string.go_to_dashboard) in texts)
    }

    @Test
    fun stateSeriesShowTheStatesEnrolledAndPopularSeries() {
        // There are three answers: the enrolled series, the state with one discoverable group
        // "Police" holding 3 series, and a popular series with 2 free and 20 paid tests.
        server.answer("/api/v1/test-series/me", """{"data":{"testSeries":[{"id":"ts-e","name":"Bihar Police Mock"}]}}""")
            .answer("/api/v1/target-categories/target_testSeries/sg-1", """{"success":true,"data":{"targetCategory":{
                "properties":{"_id":"sg-1","title":"Bihar"},"discoverableTGs":[{"_id":"tg-1","title":"Police","testSeriesCount":3}]}}}""")
            .answer("/api/v1/test-series", """{"success":true,"data":{"testSeries":[
                {"id":"ts-p","name":"Bihar SI Series","freeTestCount":2,"paidTestCount":20}]}}""")
            .install()
        val screen = open { StateTestSeriesExploreActivity.launch(it, StateSupergroup.SuperGroup(id = "sg-1")) }
        val texts = textsShowing(screen, "Bihar SI Series")
        // The heading "Bihar Exams - Test Series" is built from the state's title "Bihar".
        assertTrue(texts.toString(), texts.containsAll(listOf("Bihar Exams - Test Series", "Bihar Police Mock", "Police")))
        // The popular series' test counts come into the window as the user scrolls the page down.
        screen.findViewById<androidx.recyclerview.widget.RecyclerView>(com.dornerio.tbapp.R.id.exploreRecycler).run { scrollToPosition(adapter!!.itemCount - 1) }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(screen).toString(), "2 Free tests" in texts(screen))
        clickRow(screen, "Bihar SI Series")
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(TestSeriesSectionsActivity::class.java.name, next.component!!.className)
        // The id of the tapped series travels in the sections bundle extra, read under the
        // fragment's own key.
        assertEquals("ts-p", (next.extras!!.get(TestSeriesSectionsFragment.getBundleKey()) as TestSeriesSectionsBundle).testSeriesId)
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun stateSeriesSearchCoversThePageAndListsTheSeriesFound() {
        server.answer("/api/v1/test-series/me", """{"data":{"testSeries":[{"id":"ts-e","name":"Bihar Police Mock"},{"id":"ts-f","name":"Bihar SSC Mock"}]}}""")
            .answer("/api/v1/target-categories/target_testSeries/sg-1", """{"success":true,"data":{"targetCategory":{"properties":{"_id":"sg-1","title":"Bihar"}}}}""")
            .answer("/api/v1/test-series", """{"success":true,"data":{"testSeries":[{"id":"ts-p","name":"Bihar SI Series","freeTestCount":2,"paidTestCount":20}]}}""")
            .answer("/api/v1/search/individual", """{"success":true,"data":{"results":{"testSeries":[{"id":"ts-q","name":"Bihar Constable Mock"}]}}}""")
            .install()
        val screen = open { StateTestSeriesExploreActivity.launch(it, StateSupergroup.SuperGroup(id = "sg-1")) }
        textsShowing(screen, "Bihar SI Series")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the card's double-tap guard
        screen.findViewById<View>(com.dornerio.tbapp.R.id.searchCard).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The search page is a top-level fragment of the same activity, found by type.
        val search = screen.fragment<com.dornerio.tbapp.mivivo.stateTestSeries.fragments.StateTestSeriesSearchFragment>().requireView()
        // The query is set without submitting. The search answer is then expected to appear as the
        // text changes.
        search.findViewById<androidx.appcompat.widget.SearchView>(com.dornerio.tbapp.R.id.examCategorySearchSv).setQuery("Bihar", false)
        textsShowing(screen, "Bihar Constable Mock")
        // The search page, under its back arrow, hides the explore page's series where it lies.
        assertTrue(search.findViewById<View>(com.dornerio.tbapp.R.id.back_iv).height > 0)
        // The explore page's row is still in the hierarchy under the search page. Its top-left
        // corner in window coordinates is taken.
        val row = IntArray(2).also { ArrayList<View>().apply { screen.window.decorView.findViewsWithText(this, "Bihar SI Series", View.FIND_VIEWS_WITH_TEXT) }[0].getLocationInWindow(it) }
        val background = android.util.TypedValue().also { screen.theme.resolveAttribute(android.R.attr.colorBackground, it, true) }.data
        // Two pixels inside that row's corner must be the theme's background colour. This holds
        // only if the search page is drawn over the row.
        assertEquals(background, StartScreen.screenshot(screen.window.decorView).getPixel(row[0] + 2, row[1] + 2))
    }

    @Test
    fun seriesSectionsListTheSectionsTestsAndStartOne() {
        signIn()
        // There is one section, "Full Tests", with one subsection, "Mocks", and one available
        // test. Empty submission maps mean the test is neither submitted nor resumable, so its
        // button is expected to read "Start test".
        server.answer("/api/v1/test-series/ts-1", """{"testSeries":{"details":{"id":"ts-1","name":"SSC CGL Mock Series",
            "sections":[{"id":"s1","name":"Full Tests","subsections":[{"id":"ss1","name":"Mocks"}]}]}}}""")
            .answer("/api/v1/test-series/ts-1/tests/details", """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"tests":[
                {"id":"t-1","title":"SSC CGL Full Mock 1","isAvailable":true,"questionCount":100,"duration":3600}]}}""")
            .answer("/api/v1/test-series/ts-1/tests/submissions", """{"success":true,"submittedTests":{},"resumableTests":{},"registeredTests":{}}""")
            .install()
        val screen = open { TestSeriesSectionsActivity.launchWithId(it, "ts-1") }
        val bundle = sectionsBundle(screen)
        assertEquals("ts-1", bundle.testSeriesId)
        // A launch by id is expected to show the share button.
        assertTrue(bundle.showShareBtn)
        val texts = textsShowing(screen, "SSC CGL Full Mock 1")
        // The activity title is set from the series name in the details answer.
        assertEquals("SSC CGL Mock Series", screen.title)
        assertTrue(texts.toString(), texts.containsAll(listOf("SSC CGL Mock Series", "Full Tests", "Mocks", "Start test")))
        clickRow(screen, "Start test")
        // The test channel starts the attempt from a coroutine: wait for it (up to 5 s).
        var next: Intent? = null
        repeat(250) { if (next == null) { shadowOf(Looper.getMainLooper()).idle(); next = shadowOf(screen).nextStartedActivity; Thread.sleep(20) } }
        assertEquals(TestAttemptActivity::class.java.name, next!!.component!!.className)
        // The attempt screen must receive the test's id under test_id.
        assertEquals("t-1", next!!.getStringExtra("test_id"))
    }

    /**
     * Reads the bundle from the sections fragment's arguments. The cast fails if the key holds
     * nothing of that type.
     */
    private fun sectionsBundle(screen: Activity): TestSeriesSectionsBundle =
        screen.fragment<TestSeriesSectionsFragment>().requireArguments()
            .get(TestSeriesSectionsFragment.getBundleKey()) as TestSeriesSectionsBundle

    @Test
    fun seriesSectionsNeedASignedInUserAndTakeTheSeriesFromALink() {
        // Signed out: the language screen opens instead of the series.
        val signedOut = open { TestSeriesSectionsActivity.launchWithId(it, "ts-1") }
        // Without stored prefs the language screen is started, and the sections fragment is never
        // added.
        assertEquals(SelectLangActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component!!.className)
        assertTrue((signedOut as FragmentActivity).supportFragmentManager.fragments.none { it is TestSeriesSectionsFragment })

        signIn()
        // A link names the series in its second path segment.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/test-series/ts-9"))
            .setClass(signedOut, TestSeriesSectionsActivity::class.java)
        // The link's path segments are test-series and then ts-9, and the second one becomes the
        // series id.
        assertEquals("ts-9", sectionsBundle(show(link)).testSeriesId)

        // A link without a series goes to the dashboard and closes the screen.
        val short = Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/test-series"))
            .setClass(signedOut, TestSeriesSectionsActivity::class.java)
        // The link has a single path segment and no series, so the screen finishes itself and
        // starts the dashboard.
        val closed = show(short)
        assertTrue(closed.isFinishing)
        assertEquals(DashboardActivity::class.java.name, shadowOf(closed).nextStartedActivity.component!!.className)
    }

    @Test
    fun seriesAnalysisShowsItsStagesAndLeaderboard() {
        signIn()
        // The selected stage is Tier 1 with full stats. Tier 2 has only an attempted count, and
        // its name is the text the tests wait for.
        server.answer("/api/v1/test-series/ts-1", """{"testSeries":{"details":{"id":"ts-1","name":"SSC CGL Mock"},
                "studentStats":{"selectedStage":"Tier 1","stageWiseStats":[
                {"stage":"Tier 1","fullTestAttempted":4,"rank":12,"totalStudents":500,"averagePercentile":91.5,"fullTestsMaxMarks":200,"averageScore":150,"maxScore":180},
                {"stage":"Tier 2","fullTestAttempted":1}]}}}""")
            .answer("/api/v2/test-series/ts-1/leaderboard", """{"success":true,"data":{"leaderboard":[{"name":"Asha","rank":1,"marks":99.5}]}}""")
            .install()
        // The series id is passed to the analysis page under the tsid key.
        val screen = open { TestSeriesAnalysisActivity.launch(it, android.os.Bundle().apply { putString("tsid", "ts-1") }) }
        val shown = textsShowing(screen, "Tier 2")
        assertTrue(shown.toString(), shown.containsAll(listOf("Analysis", "Leaderboard", "Tier 1")))
        val tabs = screen.findViewById<com.google.android.material.tabs.TabLayout>(com.dornerio.tbapp.mivivo_module.R.id.analysis_tab_layout)!!
        // Index 1 is the second tab, Leaderboard. Its first row comes from the leaderboard answer.
        tabs.getTabAt(1)!!.select()
        textsShowing(screen, "Asha")
        // Choosing another stage loads that stage's leaderboard.
        clickRow(screen, "Tier 2")
        // Polls up to 500 rounds of 20 ms until a recorded call contains the stage query. The
        // calls list stores the stage name with its space unencoded.
        repeat(500) { if (server.calls.none { "stageName=Tier 2" in it }) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v2/test-series/ts-1/leaderboard?stageName=Tier 2") })
    }

    // The analysis page (hosted on its own) comes back from the back stack with a new view on the
    // same page: its stages' analysis is shown again.
    @Test
    fun seriesAnalysisShowsItsListAgainWhenItComesBackFromTheBackStack() {
        signIn()
        server.answer("/api/v1/test-series/ts-1", """{"testSeries":{"details":{"id":"ts-1","name":"SSC CGL Mock"},
                "studentStats":{"selectedStage":"Tier 1","stageWiseStats":[
                {"stage":"Tier 1","fullTestAttempted":4,"rank":12,"totalStudents":500,"averagePercentile":91.5,"fullTestsMaxMarks":200,"averageScore":150,"maxScore":180},
                {"stage":"Tier 2","fullTestAttempted":1}]}}}""")
            .install()
        // A plain FragmentActivity hosts the page, so only the fragment's own view lifecycle is
        // tested. commitNow adds it synchronously.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = TestSeriesAnalysisFragment.newInstance(android.os.Bundle().apply { putString("tsid", "ts-1") })
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val before = textsShowing(screen, "Tier 2")
        // Replacing the page and adding it to the back stack tears down its view but keeps the
        // fragment. Popping then builds a fresh view for the same instance.
        screen.supportFragmentManager.beginTransaction().replace(android.R.id.content, androidx.fragment.app.Fragment()).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        screen.supportFragmentManager.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()
        val after = textsShowing(screen, "Tier 2")
        // Whole-list equality checks that the same texts come back in the same order.
        assertEquals(before, after)
    }

    /** Clicks the shown view that reads [text]. */
    private fun tapShown(screen: Activity, text: String) {
        // Flattens the tree in pre-order, hidden views included. The filter below keeps only the
        // shown ones.
        fun all(v: View): List<View> = listOf(v) + (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty()
        // Clicks the TextView itself, not a parent. It fails if the text is absent or shown more
        // than once.
        all(screen.window.decorView).filterIsInstance<TextView>().single { it.isShown && it.text.toString() == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun categorySeriesThatCannotLoadShowRetryWhichListsThem() {
        // Installed with no answers, so the category's requests fail and the retry view appears.
        server.install()
        val screen = open { TestsCategoryActivity.start(it, "cat-1", "Banking") }
        val retry = screen.getString(ResourceR.string.empty_state_retry)
        textsShowing(screen, retry)

        // These answers are added to the already installed server without another install call.
        // The retry tap is then expected to get them.
        server.answer("/api/v1/test-series/popular", """{"success":true,"data":{"testSeries":[{"id":"ts-b","name":"IBPS PO Mock Series","freeTestCount":2,"paidTestCount":20}]}}""")
            .answer("/api/v1/test-series/me", """{"data":{"testSeries":[{"id":"ts-e","name":"SBI Clerk Mock","studentStats":{"testsAttempted":3}}]}}""")
        tapShown(screen, retry)
        val texts = textsShowing(screen, "IBPS PO Mock Series")
        // After the retry both lists load and the retry text is gone.
        assertTrue(texts.toString(), "SBI Clerk Mock" in texts && retry !in texts)
    }

    @Test
    fun enrollNewSeriesThatCannotLoadShowRetryWhichListsTheCategories() {
        // Installed with no answers, so loading the categories fails and the retry view appears.
        server.install()
        val screen = open { EnrollNewTestSeriesActivity.start(it) }
        val retry = screen.getString(ResourceR.string.empty_state_retry)
        textsShowing(screen, retry)

        // Added without a second install, as in the category retry test. After the tap, "12 Exams"
        // must replace the retry text.
        server.answer("/api/v1/test-series/categories", """{"success":true,"message":"","curTime":"",
            "data":[{"categoryId":"cat-1","categoryName":"Banking","count":12,"order":1}]}""")
        tapShown(screen, retry)
        val texts = textsShowing(screen, "Banking")
        assertTrue(texts.toString(), "12 Exams" in texts && retry !in texts)
    }
}
