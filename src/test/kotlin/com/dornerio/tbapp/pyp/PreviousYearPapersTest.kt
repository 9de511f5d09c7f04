/*
 * Drives the previous-year-paper screens under Robolectric against answers served by
 * ServerAnswers: one exam's papers year by year, the paper search, and the list of all exams with
 * papers. Each test registers answers for API paths, installs the server, opens a screen through
 * that screen's own launcher, then waits for text, taps views and checks the intent started or the
 * calls the server recorded. Some answers are registered only after the screen is open, so that a
 * first load fails or the screen's own empty search is passed. The student is marked verified
 * before each test and the server is removed after it. The local open and texts helpers look at a
 * screen after a fixed wait, while the other tests poll through Screens.
 */
package com.dornerio.tbapp.pyp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.dornerio.tbapp.R
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePYPFragment
import com.dornerio.tbapp.pyp_submodule.PreviousYearPaperActivity
import com.dornerio.tbapp.pyp_submodule.pyp_search.PreviousYearPaperSearchActivity
import com.dornerio.tbapp.pyp_submodule.pyp_search.PreviousYearPaperSearchFragment
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Before
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.diff.TargetDiffCallback
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import org.junit.After
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// Previous-year paper jobs: an exam's papers year by year and the paper search, each opened by its
// own launcher; the papers of all exams, as the app opens them.
@RunWith(RobolectricTestRunner::class)
class PreviousYearPapersTest {

    /**
     * Runs the launcher from a bare host activity, takes the intent it recorded, loads the target
     * class by name and builds that activity with the intent. A launcher that starts nothing, or
     * an intent without a component, fails the test here.
     */
    private fun open(launch: (Context) -> Unit): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        val intent: Intent = shadowOf(host).nextStartedActivity
        val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val screen = Robolectric.buildActivity(cls, intent).setup().get()
        // Idles the main looper ten times with 20 ms sleeps, about 200 ms in all, so posted work
        // can land; no text is awaited, so callers check only what shows within that window.
        repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return screen
    }

    /**
     * Collects the texts under the screen's decor view through StartScreen.texts.
     */
    private fun texts(screen: Activity) = StartScreen.texts(screen.window.decorView)

    /**
     * JUnit builds a new test instance for each test, so each test gets its own server and no
     * answers carry over.
     */
    private val server = ServerAnswers()

    /**
     * Runs after every test so the next one starts without this server.
     */
    @After
    fun removeServer() = server.remove()

    /**
     * Runs before every test, ahead of any screen being opened.
     */
    @Before
    fun verifiedStudent() = AppPrefs.setMobileVerified("9999999999")

    /** Taps the paper card that shows [title] and returns the intent it starts. */
    private fun openPaper(screen: Activity, title: String): Intent {
        // Lists a view and all its descendants depth first, parent before children.
        fun all(v: View): List<View> = listOf(v) + (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty()
        // Takes the attached rows of every RecyclerView and clicks the last row whose texts hold
        // the title. When a list sits inside a row of an outer list, the outer row also holds the
        // card's text, but the inner card comes later and wins. No match throws.
        all(screen.window.decorView).filterIsInstance<RecyclerView>()
            .flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
            .last { title in StartScreen.texts(it) }.performClick()
        var next: Intent? = null
        // The screen may start the activity only after some async work, so this polls until an
        // intent is recorded.
        Screens.waitFor { next = shadowOf(screen).nextStartedActivity; next != null }
        return next!!
    }

    /** Taps the shown view that reads [text]. */
    private fun tapShown(screen: Activity, text: String) {
        fun all(v: View): List<View> = listOf(v) + (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty()
        // single requires exactly one shown TextView with this text; none, or two such as a
        // duplicated Retry, fails the test.
        all(screen.window.decorView).filterIsInstance<android.widget.TextView>().single { it.isShown && it.text.toString() == text }.performClick()
    }

    @Test
    fun yearWisePapersShowTheExamsPapersAndStartOne() {
        // Serves one year, 2024, holding a single paper whose id is t-1.
        server.answer("/api/v1/previous-year-papers/target/tg-1", PypAnswers.yearWise(2024, PypAnswers.paper("t-1", "SSC CGL 2024 Tier I Shift 1"))).install()
        val screen = Screens.open<Activity> { IndividualYearWisePaperActivity.start(it, "tg-1", "SSC CGL") }
        val texts = Screens.waitForText(screen, "SSC CGL 2024 Tier I Shift 1")
        // The year header and the start-test label show beside the paper.
        assertTrue(texts.toString(), texts.containsAll(listOf("2024", screen.getString(ResourceR.string.start_test))))

        // Tapping the card must open the test attempt screen, passing the paper's id as test_id.
        val next = openPaper(screen, "SSC CGL 2024 Tier I Shift 1")
        assertEquals(TestAttemptActivity::class.java.name, next.component!!.className)
        assertEquals("t-1", next.getStringExtra("test_id"))
    }

    @Test
    fun aYearWhosePapersAreAllShownOffersNoViewMore() {
        // Five papers, t-1 to t-5, all in the same year.
        val papers = (1..5).map { PypAnswers.paper("t-$it", "SSC CGL 2024 Tier I Shift $it") }.toTypedArray()
        server.answer("/api/v1/previous-year-papers/target/tg-1", PypAnswers.yearWise(2024, *papers)).install()
        val screen = Screens.open<Activity> { IndividualYearWisePaperActivity.start(it, "tg-1", "SSC CGL") }
        Screens.waitForText(screen, "SSC CGL 2024 Tier I Shift 1")
        fun all(v: View): List<View> = listOf(v) + (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty()
        val viewMore = screen.getString(R.string.view_more)
        // With all five shown, no visible view-more label may appear.
        assertFalse("all 5 of the year's 5 papers are shown", all(screen.window.decorView)
            .filterIsInstance<android.widget.TextView>().any { it.isShown && it.text.toString() == viewMore })
    }

    @Test
    fun yearWisePapersThatCannotLoadShowRetryWhichLoadsThem() {
        // Installed with no answers, so the papers request fails and the screen offers Retry.
        server.install()
        val screen = Screens.open<Activity> { IndividualYearWisePaperActivity.start(it, "tg-1", "SSC CGL") }
        val retry = screen.getString(ResourceR.string.empty_state_retry)
        Screens.waitForText(screen, retry)
        assertTrue(Screens.texts(screen).toString(), retry in Screens.texts(screen))

        // Registered after the failure and before the tap, so the reload that Retry starts gets
        // this answer.
        server.answer("/api/v1/previous-year-papers/target/tg-1", PypAnswers.yearWise(2024, PypAnswers.paper("t-1", "SSC CGL 2024 Tier I Shift 1")))
        tapShown(screen, retry)
        val texts = Screens.waitForText(screen, "SSC CGL 2024 Tier I Shift 1")
        // The paper replaces the Retry state.
        assertTrue(texts.toString(), "SSC CGL 2024 Tier I Shift 1" in texts && retry !in texts)
    }

    @Test
    fun paperSearchShowsTheExamsAndPapersFound() {
        server.install()
        val screen = Screens.open<FragmentActivity> { PreviousYearPaperSearchActivity.start(it) }
        // Exams and papers are searched on the same path (by searchObj), so one answer serves
        // both: an exam reads its _id and properties, a paper its _id and title. It is given once
        // the screen is open, past the empty search the screen makes on resuming.
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"count":1,"results":[${PypAnswers.paper("t-2", "CGL 2023 Tier II").dropLast(1)},"properties":{"title":"SSC CGL","logo":"https://cdn.app-host.example/ssc-cgl.png"}}]}}""")
        // Submits the query at once, as pressing search would.
        screen.findViewById<SearchView>(R.id.pypSearchBox)!!.setQuery("cgl", true)
        var texts = emptyList<String>()
        // Both the exam's title and the paper's title must show, since one answer feeds both
        // lists.
        Screens.waitFor { texts = Screens.texts(screen); texts.containsAll(listOf("CGL 2023 Tier II", "SSC CGL")) }
        assertFalse(texts.toString(), screen.getString(ResourceR.string.go_to_dashboard) in texts) // no empty state's buttons above the results
        for (kind in listOf("searchObj=targets", "searchObj=pyp"))
            // Both kinds, exams and papers, were searched for the term from offset 0.
            assertTrue(server.calls.toString(), server.calls.any { "term=cgl&$kind" in it && "skip=0" in it })
        assertEquals("t-2", openPaper(screen, "CGL 2023 Tier II").getStringExtra("test_id"))
    }

    // A paper found again with a new status or unlock flag is drawn again; an unchanged one is not.
    @Test
    fun aFoundPaperWhoseStatusOrUnlockChangesIsDrawnAgain() {
        // The diff compares papers only by what the three checks below change.
        val diff = TargetDiffCallback()
        val paper = IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test(id = "t-2", status = "notAttempted", canUnlockTest = false)
        assertFalse(diff.areContentsTheSame(paper, paper.copy(status = "attempted")))
        assertFalse(diff.areContentsTheSame(paper, paper.copy(canUnlockTest = true)))
        // An equal copy counts as unchanged, so the row is not redrawn.
        assertTrue(diff.areContentsTheSame(paper, paper.copy()))
    }

    // The box cleared, the last search is listed under it; a tap on it searches it again.
    @Test
    fun theLastSearchTappedUnderAClearedBoxSearchesAgain() {
        server.install()
        val screen = Screens.open<FragmentActivity> { PreviousYearPaperSearchActivity.start(it) }
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"count":1,"results":[${PypAnswers.paper("t-2", "CGL 2023 Tier II").dropLast(1)},"properties":{"title":"SSC CGL","logo":"https://cdn.app-host.example/ssc-cgl.png"}}]}}""")
        val box = screen.findViewById<SearchView>(R.id.pypSearchBox)!!
        box.setQuery("cgl", true)
        fun found() = Screens.texts(screen).containsAll(listOf("CGL 2023 Tier II", "SSC CGL"))
        Screens.waitFor { found() }
        // The search is kept among the recent ones (on a background thread) after its results show.
        fun recent() = java.util.concurrent.FutureTask { AppDatabase.instance!!.searchTermDao!!.getSearchTerms("pyp") }.also { Thread(it).start() }.get()
        // Room refuses queries on the main thread by default, so the term list is read on a new
        // thread and get blocks until it returns.
        Screens.waitFor { recent().isNotEmpty() }
        // The short lists ask for their next pages at once; those are answered before the box is
        // cleared, as a late answer would hide the recent searches again.
        Screens.waitFor { server.calls.count { "term=cgl&" in it && "skip=10" in it } == 2 }
        // Waits one more second of wall-clock time so that any late answer lands before the box is
        // cleared.
        val settled = System.currentTimeMillis() + 1_000
        Screens.waitFor { System.currentTimeMillis() > settled }
        // Clears the box without submitting, which brings back the recent searches.
        box.setQuery("", false)
        // The saved term shows under the empty box.
        Screens.waitForText(screen, "cgl")
        fun searches() = server.calls.count { "term=cgl&searchObj=pyp" in it && "skip=0" in it }
        // Counts the paper searches from offset 0 before the tap, so the repeated search can be
        // told apart from the first.
        val before = searches()
        fun all(v: View): List<View> = listOf(v) + (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty()
        // drop(1) skips the list view itself; the first clickable view holding the term is its
        // row.
        all(screen.findViewById(R.id.searchTermList)).drop(1).first { it.isClickable && "cgl" in StartScreen.texts(it) }.performClick()
        // The search runs again: its results show and the spinner goes.
        val spinner = screen.findViewById<View>(com.dornerio.tbapp.ui.R.id.progress_bar_container)!!
        // All three must hold together: a new search was sent, its results show and the spinner is
        // hidden.
        Screens.waitFor { searches() > before && found() && !spinner.isShown }
    }

    @Test
    fun aPaperSearchThatFindsNothingSaysSo() {
        server.install()
        val screen = Screens.open<FragmentActivity> { PreviousYearPaperSearchActivity.start(it) }
        // Zero results, so the screen must show its empty state.
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"count":0,"results":[]}}""")
        screen.findViewById<SearchView>(R.id.pypSearchBox)!!.setQuery("xyz", true)
        // The string's {term} placeholder is filled with the searched word, here xyz.
        val texts = Screens.waitForText(screen, screen.getString(ResourceR.string.no_results_found_for_term).replace("{term}", "xyz"))
        assertTrue(texts.toString(), screen.getString(ResourceR.string.try_searching_another_keyword) in texts)
    }

    @Test
    fun yearWisePapersAreTitledWithTheExam() {
        // No server is installed; the title comes from the exam name passed to the launcher.
        val screen = open { IndividualYearWisePaperActivity.start(it, "tg-1", "SSC CGL") }
        assertTrue(texts(screen).toString(), "${screen.getString(ResourceR.string.pyp_dash)} SSC CGL" in texts(screen))
    }

    // A link to an exam's papers names no exam (DeepLinkRouter): the title waits for the name the server gives.
    @Test
    fun yearWisePapersOpenedByLinkAreTitledWithTheExamTheServerNames() {
        val overview = "/api/v1/target/tg-1/overview"
        // hold withholds the overview answer until release, so the screen can be checked while the
        // exam's name is still unknown.
        server.answer(overview, """{"success":true,"data":{"overView":{"title":"SSC CGL"}}}""").hold(overview).install()
        val screen = open { IndividualYearWisePaperActivity.start(it, "tg-1", null) }
        val title = screen.getString(ResourceR.string.pyp_dash)
        // A null name must not leak into the title.
        assertFalse(texts(screen).toString(), "$title null" in texts(screen))
        server.release(overview)
        // Once released, the name the server gives completes the title.
        Screens.waitForText(screen, "$title SSC CGL")
    }

    @Test
    fun superYearWisePapersNameTheExamUnderAFixedTitle() {
        // The fourth argument turns on super mode, where the title is fixed and the exam's name
        // shows on its own.
        val screen = open { IndividualYearWisePaperActivity.start(it, "tg-1", "SSC CGL", true) }
        val texts = texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(ResourceR.string.prev_papers), "SSC CGL")))
    }

    // Opened for a goal, the super year-wise papers keep super mode too.
    @Test
    fun superYearWisePapersOfAGoalNameTheExamUnderAFixedTitle() {
        val screen = open { IndividualYearWisePaperActivity.startWithGoal(it, "tg-1", "SSC CGL", true, "SSC", "g1") }
        val texts = texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(ResourceR.string.prev_papers), "SSC CGL")))
    }

    @Test
    fun paperSearchOpensAndItsBackButtonCloses() {
        val screen = open { PreviousYearPaperSearchActivity.start(it) }
        // Exactly one search fragment is hosted.
        assertEquals(1, (screen as FragmentActivity).supportFragmentManager.fragments.count { it is PreviousYearPaperSearchFragment })
        screen.findViewById<ImageView>(R.id.back_button)!!.performClick()
        // The back button finishes the activity.
        assertTrue(screen.isFinishing)
    }

    // Turning the phone recreates the screen: it keeps showing one search, not a second one over it.
    @Test
    fun paperSearchShowsOneSearchBoxAfterThePhoneIsTurned() {
        // Captures the intent the launcher builds, so the activity can be built and then recreated
        // directly.
        val intent = Screens.intentOf { PreviousYearPaperSearchActivity.start(it) }
        val controller = Robolectric.buildActivity(PreviousYearPaperSearchActivity::class.java, intent).setup()
        controller.recreate()
        // Lets any fragment work posted during recreation run before counting.
        shadowOf(Looper.getMainLooper()).idle()
        fun all(v: View): List<View> = listOf(v) + (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty()
        // More than one shown search box would mean a second search was added over the restored
        // one.
        assertEquals(1, all(controller.get().window.decorView).count { it.id == R.id.pypSearchBox && it.isShown })
    }

    @Test
    fun allPapersShowTheStudentsAndTheTrendingExams() {
        // Serves the student's exams, the trending exams, the groups and one group's exams; the
        // group's list is empty.
        server.answer("/api/v1/students/previous-year-papers/targets", """{"success":true,"data":{"targets":[{"_id":"tg-ntpc","title":"RRB NTPC","entityCount":{"allPYPCategoriesTestCount":3}}]}}""")
            .answer("/api/v1/previous-year-papers/trending-exams", """{"success":true,"data":{"targets":[{"_id":"tg-cgl","properties":{"title":"SSC CGL"}}]}}""")
            .answer("/api/v1/target-family-details", """{"success":true,"data":{"superGroups":[{"_id":"sg-rail","title":"Railway Exams"}]}}""")
            .answer("/api/v1/previous-year-papers/sg-rail/targets", """{"success":true,"data":{"targets":[]}}""").install()
        val screen = Screens.open<FragmentActivity> { PreviousYearPaperActivity.start(it) }
        val texts = Screens.waitForText(screen, "SSC CGL")
        // The student's exam shows with its count of papers.
        val papers = "3 ${screen.getString(ResourceR.string.prev_papers)}"
        // The paper count of 3 from entityCount is shown before the papers label.
        assertTrue(texts.toString(), texts.containsAll(listOf(screen.getString(ResourceR.string.pyp), "RRB NTPC", papers, screen.getString(R.string.trending_exams))))
        // A tap on a trending exam opens that exam's papers year by year.
        val next = openPaper(screen, "SSC CGL")
        assertEquals(IndividualYearWisePaperActivity::class.java.name, next.component!!.className)
        // The exam's id travels under the fragment's target-id key and its name under TargetName.
        assertEquals(listOf("tg-cgl", "SSC CGL"), listOf(next.getStringExtra(IndividualYearWisePYPFragment.getTargetIdKey()), next.getStringExtra("TargetName")))
    }

    @Test
    fun allPapersThatCannotLoadShowRetryWhichLoadsThem() {
        // No answers yet, so the first load fails and offers Retry.
        server.install()
        val screen = Screens.open<FragmentActivity> { PreviousYearPaperActivity.start(it) }
        val retry = screen.getString(ResourceR.string.empty_state_retry)
        Screens.waitForText(screen, retry)

        // Registered while Retry is shown, so only the reload gets them.
        server.answer("/api/v1/students/previous-year-papers/targets", """{"success":true,"data":{"targets":[{"_id":"tg-ntpc","title":"RRB NTPC","entityCount":{"allPYPCategoriesTestCount":3}}]}}""")
            .answer("/api/v1/previous-year-papers/trending-exams", """{"success":true,"data":{"targets":[{"_id":"tg-cgl","properties":{"title":"SSC CGL"}}]}}""")
            .answer("/api/v1/target-family-details", """{"success":true,"data":{"superGroups":[{"_id":"sg-rail","title":"Railway Exams"}]}}""")
            .answer("/api/v1/previous-year-papers/sg-rail/targets", """{"success":true,"data":{"targets":[]}}""")
        tapShown(screen, retry)
        // The student's exams and the trending ones show in place of Retry.
        Screens.waitForText(screen, "SSC CGL")
        // The count label comes from the student's exams, which load through their own request, so
        // it is awaited separately from the trending exam.
        val texts = Screens.waitForText(screen, "3 ${screen.getString(ResourceR.string.prev_papers)}")
        // Retry is gone once the lists load.
        assertTrue(texts.toString(), retry !in texts)
    }
}
