package com.dornerio.tbapp.search

// Jobs: the app-wide search (SearchActivity.launch from the test and study pages) opens its search
// page and loads the popular exams to suggest; a goal's search (SuperSearchActivity.start) opens
// the goal's search page for that goal and tab, and lists the recent search terms (or none).
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import com.dornerio.tbapp.search.superSearchBar.SuperSearchActivity
import com.dornerio.tbapp.search.superSearchBar.SuperSearchFragment
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.search.SuperSearchTerm
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {

    private val server = ServerAnswers()

    @Before
    fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.install()
    }

    @After
    fun removeServer() = server.remove()

    @Test
    fun searchOpensItsPageAndLoadsThePopularExams() {
        val search = Screens.open<SearchActivity> { SearchActivity.launch(it, "test_page") }
        val page = search.supportFragmentManager.findFragmentByTag(SearchFragment.getTag()) as SearchFragment
        assertEquals(true, page.isAdded)
        Screens.waitFor { server.calls.any { it.startsWith("/api/v2_1/target/popular?") } }
    }

    @Test
    fun aGoalsSearchOpensForThatGoalAndTab() {
        val search = Screens.open<SuperSearchActivity> { SuperSearchActivity.start(it, "g1", "SSC CGL", 2) }
        val page = search.supportFragmentManager.findFragmentByTag("SuperSearchFragment") as SuperSearchFragment
        assertEquals("g1", page.requireArguments().getString("goal_id"))
        assertEquals("SSC CGL", page.requireArguments().getString("goal_title"))
        assertEquals(2, page.requireArguments().getInt("tab_no"))
    }

    private fun openGoalSearch(): SuperSearchActivity {
        val search = Screens.open<SuperSearchActivity> { SuperSearchActivity.start(it, "g1", "SSC CGL", 0) }
        Screens.waitFor { search.supportFragmentManager.findFragmentByTag("SuperSearchFragment")?.view != null }
        return search
    }

    @Test
    fun aGoalsSearchListsTheRecentTerms() {
        val dao = AppDatabase.instance!!.superSearchDao!!
        dao.insert(SuperSearchTerm(1_000, "polity"))
        dao.insert(SuperSearchTerm(2_000, "reasoning"))
        val search = openGoalSearch()
        val page = search.supportFragmentManager.findFragmentByTag("SuperSearchFragment") as SuperSearchFragment
        val terms = page.requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.superSearchTermRv)
        Screens.waitFor { terms.adapter?.itemCount == 2 }
        assertEquals(View.VISIBLE, terms.visibility)
    }

    @Test
    fun aGoalsSearchOpensWithoutRecentTerms() {
        // The empty term list reaches the page as a list it can take (no error left undelivered).
        AppDatabase.instance!!.openHelper.writableDatabase.execSQL("DELETE FROM superSearchTerm")
        val errors = ArrayList<Throwable>()
        val appHandler = RxJavaPlugins.getErrorHandler()
        RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val search = openGoalSearch()
            val page = search.supportFragmentManager.findFragmentByTag("SuperSearchFragment") as SuperSearchFragment
            val terms = page.requireView().findViewById<RecyclerView>(com.dornerio.tbapp.R.id.superSearchTermRv)
            Screens.waitFor { terms.adapter != null }
            assertEquals(0, terms.adapter!!.itemCount)
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            RxJavaPlugins.setErrorHandler(appHandler)
        }
    }
}
