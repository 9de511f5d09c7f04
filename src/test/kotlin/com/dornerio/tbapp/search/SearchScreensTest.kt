/*
 * Drives the search screens under Robolectric against canned server answers: each test registers
 * JSON bodies for API paths on a ServerAnswers instance, opens an activity through Screens.open,
 * then polls the window's texts with Screens.waitForText until the expected string appears. signIn
 * runs before every test, saving a student to AppPrefs and installing the fake server, and
 * removeServer takes it away after each test. Tests therefore register their answers on a server
 * that is already installed. Several tests change an answer midway and rely on the next request
 * getting the new body. The server's recorded calls hold each requested path with its query, which
 * lets the paging test check which skip and limit each request carried.
 */
package com.dornerio.tbapp.search

// Jobs: the app-wide search (SearchActivity.launch from the test and study pages) opens its search
// page and shows the popular exams to suggest, and a term searched from it shows its results (a
// video without tags too; or, for a term nothing matches, the no-results message); a goal's search (SuperSearchActivity.start)
// opens the goal's search page for that goal and tab, lists the recent search terms (or none), and
// a term searched from it shows the courses found under the results' All and Courses tabs (and a
// test found, once).
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import com.dornerio.tbapp.search.superSearchBar.SuperSearchActivity
import com.dornerio.tbapp.search.superSearchBar.SuperSearchFragment
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.search.SuperSearchTerm
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.google.android.material.tabs.TabLayout
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Robolectric runs the activities, their views and the database reached through AppDatabase on the
 * JVM, with no device.
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {

    /**
     * JUnit makes a new instance of the class for each test, so each test gets its own fake server
     * and its own list of recorded calls.
     */
    private val server = ServerAnswers()

    @Before
    fun signIn() {
        // Every test starts with a saved student whose _id is set, before any screen opens.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        // Installed before any answer is registered; each test then adds its own answers to the
        // installed server.
        server.install()
    }

    /**
     * JUnit runs this after each test, including one that fails, so a failed test does not leave
     * its server in place for the next.
     */
    @After
    fun removeServer() = server.remove()

    /**
     * Native graphics mode is needed here for the label positions and widths that the last
     * assertion compares.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun searchOpensItsPageAndShowsThePopularExams() {
        // A user without recent searches (the page reads them first and lists the popular exams after them).
        AppDatabase.instance!!.openHelper.writableDatabase.execSQL("DELETE FROM searchTerms")
        // Two exams answer the popular-targets call. Waiting on the first title shows the list has
        // loaded, and the second is then looked up in the same window.
        server.answer("/api/v2_1/target/popular", """{"success":true,"data":{"targets":[
            {"_id":"tg-mpsc","properties":{"title":"MPSC Rajyaseva","logo":"https://cdn.example/mpsc.png"}},
            {"_id":"tg-ibps","properties":{"title":"IBPS Clerk","logo":"https://cdn.example/ibps.png"}}]}}""")
        // Screens.open supplies the context to launch, and "test_page" is passed as the page the
        // search was opened from.
        val search = Screens.open<SearchActivity> { SearchActivity.launch(it, "test_page") }
        // Returns the window's texts once the awaited one appears. The same list is used for the
        // heading check and as the failure message.
        val shown = Screens.waitForText(search, "MPSC Rajyaseva")
        // The heading must be among the same texts that already show the first exam.
        assertTrue(shown.toString(), "Trending exams" in shown)
        // Each exam is its own card: a gap between the two names (measured with real fonts), not one run of text.
        val (first, second) = listOf("MPSC Rajyaseva", "IBPS Clerk").map { name ->
            val label = ArrayList<View>().also { search.window.decorView.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.single()
            // Each name must match exactly one view, or single() throws. Its horizontal span in
            // window pixels becomes a range from its left x up to x plus width, minus one. For
            // example, a label at x 40 with width 200 gives 40..239.
            IntArray(2).also { label.getLocationInWindow(it) }[0].let { it until it + label.width } }
        // The second label must start at least two pixels past the first's last pixel. With
        // 40..239, a second label starting at 241 passes, but one starting at 240 (touching)
        // fails. A second label placed to the left of the first, for example on a new row, also
        // fails.
        assertTrue("$first $second", first.last + 1 < second.first)
    }

    @Test
    fun aSearchedTermShowsItsResultsAndAnUnmatchedTermTheNoResultsMessage() {
        // The suggestion call first fails with a 404 and success false, so the row under the field
        // shows the see-all text. The global answer holds one exam and one test, so the results
        // get tabs to pick from.
        server.answer("/api/v1/search/suggestion", """{"success":false,"message":"no file"}""", 404)
            .answer("/api/v1/search/global", """{"success":true,"data":{"searchId":"gs-1","results":{
                "targets":[{"_id":"tg-imd","properties":{"title":"IMD Scientific Assistant","logo":"https://cdn.example/imd.png"}}],
                "tests":[{"_id":"tst-1"}]}}}""")
        val search = Screens.open<SearchActivity> { SearchActivity.launch(it, "test_page") }
        // The field is typed into with submit false, which only changes the query. The result row
        // is clicked separately to run the search.
        val field = search.findViewById<SearchView>(R.id.searchView)
        // The same row reads as see-all while suggestions fail, and as the quoted search action
        // once they succeed. Clicking it submits the term.
        val searchButton = search.findViewById<TextView>(R.id.tvSeeAll)

        // While the suggestions call fails, the row under the field reads as the see-all button.
        field.setQuery("mons", false)
        // Waits until the suggestion request has actually been made, so the next check sees the
        // screen after the failed call and not its first state.
        Screens.waitFor { server.calls.any { it.startsWith("/api/v1/search/suggestion") } }
        Screens.waitForText(search, search.getString(R.string.see_all_results))
        server.answer("/api/v1/search/suggestion", """{"success":true,"data":{"suggestions":[]}}""")
        field.setQuery("monsoon", false)
        // Waiting for the exact quoted term shows the row has switched to the search action for
        // "monsoon" after the successful empty suggestions.
        Screens.waitForText(search, "Search \"monsoon\"")
        // Submits the term, which leads to the global search request.
        searchButton.performClick()
        // The "Exams" tab label appearing is taken as the sign that the result tabs are built.
        Screens.waitForText(search, "Exams")
        // Tab index 0 is taken to be the exams tab here. The paging test finds it by its text
        // instead.
        search.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.view.performClick()
        Screens.waitForText(search, "IMD Scientific Assistant")

        // From here the global search answers with an empty results object, so the next term finds
        // nothing.
        server.answer("/api/v1/search/global", """{"success":true,"data":{"searchId":"gs-2","results":{}}}""")
        field.setQuery("zzqx", false)
        Screens.waitForText(search, "Search \"zzqx\"")
        searchButton.performClick()
        Screens.waitForText(search, "No results found for \"zzqx\"")
    }

    // A searched term's Exams tab shows a first page of 20 exams; scrolled to its end, it asks for
    // the exams after those, not the first page again.
    @Test
    fun aSearchedTermsExamsTabAsksForTheNextPageWhenScrolledToItsEnd() {
        // Empty suggestions make the row read as the search action. The individual-search answer
        // gives exactly 20 exams with count 20, a full first page.
        server.answer("/api/v1/search/suggestion", """{"success":true,"data":{"suggestions":[]}}""")
            .answer("/api/v1/search/global", """{"success":true,"data":{"searchId":"gs-1","results":{
                "targets":[{"_id":"tg-imd","properties":{"title":"IMD Scientific Assistant"}}],"tests":[{"_id":"tst-1"}]}}}""")
            .answer("/api/v1/search/individual", """{"success":true,"data":{"count":20,"results":{"targets":[{"_id":"tg-1","properties":{"title":"Exam 1"}},{"_id":"tg-2","properties":{"title":"Exam 2"}},{"_id":"tg-3","properties":{"title":"Exam 3"}},{"_id":"tg-4","properties":{"title":"Exam 4"}},{"_id":"tg-5","properties":{"title":"Exam 5"}},{"_id":"tg-6","properties":{"title":"Exam 6"}},{"_id":"tg-7","properties":{"title":"Exam 7"}},{"_id":"tg-8","properties":{"title":"Exam 8"}},{"_id":"tg-9","properties":{"title":"Exam 9"}},{"_id":"tg-10","properties":{"title":"Exam 10"}},{"_id":"tg-11","properties":{"title":"Exam 11"}},{"_id":"tg-12","properties":{"title":"Exam 12"}},{"_id":"tg-13","properties":{"title":"Exam 13"}},{"_id":"tg-14","properties":{"title":"Exam 14"}},{"_id":"tg-15","properties":{"title":"Exam 15"}},{"_id":"tg-16","properties":{"title":"Exam 16"}},{"_id":"tg-17","properties":{"title":"Exam 17"}},{"_id":"tg-18","properties":{"title":"Exam 18"}},{"_id":"tg-19","properties":{"title":"Exam 19"}},{"_id":"tg-20","properties":{"title":"Exam 20"}}]}}}""")
        val search = Screens.open<SearchActivity> { SearchActivity.launch(it, "test_page") }
        search.findViewById<SearchView>(R.id.searchView).setQuery("monsoon", false)
        Screens.waitForText(search, "Search \"monsoon\"")
        search.findViewById<TextView>(R.id.tvSeeAll).performClick()
        Screens.waitForText(search, "Exams")
        // Tabs are searched by text rather than by index to find the exams tab.
        val tabs = search.findViewById<TabLayout>(R.id.tabLayout)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.single { it.text == "Exams" }.view.performClick()
        Screens.waitForText(search, "Exam 1")
        // Rebuilt on every call, so requests made after the scroll are counted too. Only the
        // exams-tab requests for "monsoon" are kept.
        fun pages() = server.calls.filter { it.startsWith("/api/v1/search/individual?searchObj=targets&term=monsoon&") }
        // Before any scroll, every exams request asks for the first page: skip 0 and limit 20.
        assertTrue(pages().toString(), pages().all { "skip=0&limit=20&" in it })

        // Lists a view and all its descendants, depth first, parent before children.
        fun views(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Exactly one shown RecyclerView may hold a SearchListAdapter. It is scrolled a large
        // distance down to reach the end of the 20 rows.
        views(search.window.decorView).filterIsInstance<RecyclerView>().single { it.isShown && it.adapter is SearchListAdapter }.scrollBy(0, 20000)
        // A next-page request is recognised by its limit of 10, which differs from the first
        // page's 20.
        Screens.waitFor { pages().any { "limit=10&" in it } }
        val next = pages().filter { "limit=10&" in it }
        // The next page must not start again at skip 0. For example, skip=20&limit=10 would pass,
        // but skip=0&limit=10 would fail.
        assertTrue(next.toString(), next.none { "skip=0&" in it })
    }

    @Test
    fun aSearchedTermShowsAVideoFoundWithoutTags() {
        // The global answer holds one exam and one video whose tags array is empty.
        server.answer("/api/v1/search/suggestion", """{"success":true,"data":{"suggestions":[]}}""")
            .answer("/api/v1/search/global", """{"success":true,"data":{"searchId":"gs-1","results":{
                "targets":[{"_id":"tg-imd","properties":{"title":"IMD Scientific Assistant","logo":"https://cdn.example/imd.png"}}],"videos":[{"_id":"v-1",
                "name":"Monsoon explained","url":"https://www.youtube.com/watch?v=abc123","startTime":"2026-12-01T08:00:00Z",
                "curTime":"2026-12-10T08:00:00Z","duration":600000000000,"tags":[]}]}}}""")
        val search = Screens.open<SearchActivity> { SearchActivity.launch(it, "test_page") }
        search.findViewById<SearchView>(R.id.searchView).setQuery("monsoon", false)
        Screens.waitForText(search, "Search \"monsoon\"")
        search.findViewById<TextView>(R.id.tvSeeAll).performClick()
        // The server gives the video no tags: its card still shows, under its name.
        Screens.waitForText(search, "Monsoon explained")
    }

    @Test
    fun aSearchedTermShowsAnExamWithoutALogo() {
        // The exam in the global answer has a title but no logo field.
        server.answer("/api/v1/search/suggestion", """{"success":true,"data":{"suggestions":[]}}""")
            .answer("/api/v1/search/global", """{"success":true,"data":{"searchId":"gs-1","results":{
                "targets":[{"_id":"tg-imd","properties":{"title":"IMD Scientific Assistant"}}],"tests":[{"_id":"tst-1"}]}}}""")
        val search = Screens.open<SearchActivity> { SearchActivity.launch(it, "test_page") }
        search.findViewById<SearchView>(R.id.searchView).setQuery("monsoon", false)
        Screens.waitForText(search, "Search \"monsoon\"")
        search.findViewById<TextView>(R.id.tvSeeAll).performClick()
        Screens.waitForText(search, "Exams")
        search.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.view.performClick()
        // The server gives the exam no logo: its card still shows, under its name.
        Screens.waitForText(search, "IMD Scientific Assistant")
    }

    @Test
    fun aGoalsSearchOpensForThatGoalAndTab() {
        // Opens the goal search with goal id "g1", its title, and tab number 2. No wait is needed,
        // because only the fragment's arguments are read.
        val search = Screens.open<SuperSearchActivity> { SuperSearchActivity.start(it, "g1", "SSC CGL", 2) }
        // The cast throws if no fragment carries that tag, so this line also checks that the page
        // was added.
        val page = search.supportFragmentManager.findFragmentByTag("SuperSearchFragment") as SuperSearchFragment
        assertEquals("g1", page.requireArguments().getString("goal_id"))
        assertEquals("SSC CGL", page.requireArguments().getString("goal_title"))
        assertEquals(2, page.requireArguments().getInt("tab_no"))
    }

    /**
     * Opens the goal search on tab 0 and waits until the fragment's view exists. Callers can then
     * look up views inside it or type into the search field.
     */
    private fun openGoalSearch(): SuperSearchActivity {
        val search = Screens.open<SuperSearchActivity> { SuperSearchActivity.start(it, "g1", "SSC CGL", 0) }
        Screens.waitFor { search.supportFragmentManager.findFragmentByTag("SuperSearchFragment")?.view != null }
        return search
    }

    @Test
    fun aGoalsSearchListsTheRecentTerms() {
        val dao = AppDatabase.instance!!.superSearchDao!!
        // Two terms are stored before the page opens, so they are already there when the page
        // reads its recent terms.
        dao.insert(SuperSearchTerm(1_000, "polity"))
        dao.insert(SuperSearchTerm(2_000, "reasoning"))
        val search = openGoalSearch()
        val page = search.supportFragmentManager.findFragmentByTag("SuperSearchFragment") as SuperSearchFragment
        val terms = page.requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.superSearchTermRv)
        // Waits for one term, then requires the other in the same snapshot of texts.
        val shown = Screens.waitForText(search, "reasoning")
        assertTrue(shown.toString(), "polity" in shown)
        assertEquals(View.VISIBLE, terms.visibility)
    }

    @Test
    fun aGoalsSearchShowsTheCoursesFoundForATerm() {
        // The individual search answers with one course, which fills the All and Courses tabs.
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"searchId":"s1","results":{"courses":[
            {"_id":"c1","titles":"Monsoon and Climate of India","title":"Monsoon and Climate of India","cost":799}]}}}""")
        val search = openGoalSearch()
        // Submit is true here, so setting the query runs the search at once, with no button click.
        search.findViewById<SearchView>(R.id.searchView).setQuery("monsoon", true)
        // The search bar stays on top with the term searched under it, and the results' tabs below.
        Screens.waitForText(search, search.getString(R.string.searching_results_for_term).replace("{term}", "monsoon"))
        val tabs = search.findViewById<TabLayout>(R.id.tabLayout)
        // The test waits for exactly two tabs: All and Courses.
        Screens.waitFor { tabs.tabCount == 2 }
        // The All tab lists the course under its section's title, and so does the Courses tab.
        Screens.waitForText(search, "Monsoon and Climate of India")
        // Index 1 is the Courses tab; the course title must show there as well.
        tabs.getTabAt(1)!!.view.performClick()
        val shown = Screens.waitForText(search, "Monsoon and Climate of India")
        assertTrue(shown.toString(), "Courses" in shown)

        // A term nothing matches shows the empty state: that nothing was found, and its one button,
        // which goes back.
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"searchId":"s2","results":{}}}""")
        // Submitting the unmatched term now gets the empty results answer.
        search.findViewById<SearchView>(R.id.searchView).setQuery("zzqx", true)
        // The back label comes from the resource module's strings, which the empty state's button
        // shows.
        val back = search.getString(com.dornerio.tbapp.resource_module.R.string.back)
        val empty = Screens.waitForText(search, back)
        val noResults = listOf(com.dornerio.tbapp.resource_module.R.string.no_search_results,
            com.dornerio.tbapp.resource_module.R.string.try_searching_another_keyword).map { search.getString(it) }
        // Filtering the shown texts to these strings and the go-to-dashboard label must leave
        // exactly the two messages followed by back, once each. A dashboard button or a repeated
        // message would fail.
        assertEquals(empty.toString(), noResults + back,
            empty.filter { it in noResults || it == back || it == search.getString(com.dornerio.tbapp.resource_module.R.string.go_to_dashboard) })
        // Going back must finish the activity, not just return to the search field.
        search.findViewById<View>(com.dornerio.tbapp.R.id.goBackButton).performClick()
        assertTrue(search.isFinishing)
    }

    @Test
    fun aGoalsSearchShowsTheTermSearchedAfterATermWithoutResults() {
        // The first term searched gets empty results, so the empty state shows first.
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"searchId":"s2","results":{}}}""")
        val search = openGoalSearch()
        search.findViewById<SearchView>(R.id.searchView).setQuery("zzqx", true)
        // The back button appearing shows that the empty state is on screen before the next answer
        // is set.
        Screens.waitForText(search, search.getString(com.dornerio.tbapp.resource_module.R.string.back))
        // The next search now gets one course.
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"searchId":"s1","results":{"courses":[
            {"_id":"c1","titles":"Monsoon and Climate of India","title":"Monsoon and Climate of India","cost":799}]}}}""")
        search.findViewById<SearchView>(R.id.searchView).setQuery("monsoon", true)
        // The next term's results come with that term shown over them again.
        Screens.waitForText(search, "Monsoon and Climate of India")
        // Checked after the course appears, so the term line must be back once the results replace
        // the empty state.
        Screens.waitForText(search, search.getString(R.string.searching_results_for_term).replace("{term}", "monsoon"))
    }

    @Test
    fun aGoalsSearchCourseWithoutLessonCountsShowsNoVideoLessons() {
        // The course has no class features, which is the case the count of 0 covers.
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"searchId":"s1","results":{"courses":[
            {"_id":"c1","titles":"Monsoon and Climate of India","title":"Monsoon and Climate of India","cost":799}]}}}""")
        val search = openGoalSearch()
        search.findViewById<SearchView>(R.id.searchView).setQuery("monsoon", true)
        // The server gives the course no class features: its card reads 0 video lessons.
        val shown = Screens.waitForText(search, "Monsoon and Climate of India")
        assertTrue(shown.toString(), "0 Video lessons" in shown)
    }

    @Test
    fun aGoalsSearchListsATestFoundOnce() {
        // The test's availability window encloses the answer's curTime.
        server.answer("/api/v1/search/individual", """{"success":true,"curTime":"2026-12-10T08:00:00Z","data":{"searchId":"s1","results":{"tests":[
            {"id":"t1","title":"Polity Full Mock 1","availFrom":"2026-12-01T00:00:00Z","availTill":"2027-12-01T00:00:00Z"}]}}}""")
        val search = openGoalSearch()
        search.findViewById<SearchView>(R.id.searchView).setQuery("polity", true)
        val shown = Screens.waitForText(search, "Polity Full Mock 1")
        // The title must appear exactly once among all the window's texts.
        assertEquals(shown.toString(), 1, shown.count { it == "Polity Full Mock 1" })
    }

    @Test
    fun aGoalsSearchOpensWithoutRecentTerms() {
        // The empty term list reaches the page as a list it can take (no error left undelivered).
        AppDatabase.instance!!.openHelper.writableDatabase.execSQL("DELETE FROM superSearchTerm")
        // Collects any error that reaches RxJava's global handler during the test.
        val errors = ArrayList<Throwable>()
        // The app's handler is kept so the finally block can put it back. Otherwise later tests
        // would keep reporting to this list.
        val appHandler = RxJavaPlugins.getErrorHandler()
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val search = openGoalSearch()
            val page = search.supportFragmentManager.findFragmentByTag("SuperSearchFragment") as SuperSearchFragment
            val terms = page.requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.superSearchTermRv)
            // Waits until the page has set the adapter, which happens once the empty term list has
            // been delivered.
            Screens.waitFor { terms.adapter != null }
            assertEquals(0, terms.adapter!!.itemCount)
            // An empty list of errors shows that the empty result was taken as data and not
            // reported as an undelivered error.
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            // Restored even when an assertion fails.
            RxJavaPlugins.setErrorHandler(appHandler)
        }
    }
}
