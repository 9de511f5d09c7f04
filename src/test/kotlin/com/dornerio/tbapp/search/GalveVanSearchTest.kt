/*
 * Three Robolectric tests drive the study search screen against canned server answers and check
 * what it lists and starts. Each test signs a student in and installs the server answers before it
 * runs, and removes them after. The screen is opened through GalveVanSearchActivity.start from a
 * plain host activity. A term is then submitted either through the search view's query or through
 * the field's editor action, and the test waits for the results on the main looper. The withText
 * helper finds a result's view so that its clickable ancestor can be tapped.
 */
package com.dornerio.tbapp.search

// Job: the study search (GalveVanSearchActivity.start from the subject screen's search badge)
// searches the term the student submits, shows the chapters of the answer, and a tapped chapter
// opens its chapter page.
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.goal.state.AppPrefs
import com.dornerio.study_module.ui.chapterScreen.ChapterActivity
import com.dornerio.study_module.ui.searchScreen.GalveVanSearchActivity
import com.dornerio.study_module.ui.searchScreen.GalveVanSearchFragment
import com.dornerio.tbapp.models.galveVan.bundle.ChapterPageBundle
import com.dornerio.tbapp.models.galveVan.bundle.GalveVanSearchBundle
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GalveVanSearchTest {

    private val server = ServerAnswers()

    @Before
    fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.install()
    }

    @After
    fun removeServer() = server.remove()

    @Test
    fun theStudySearchShowsTheChaptersFoundAndOpensOne() {
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"searchId":"s1","results":
            {"chapters":[{"_id":"ch1","subId":"sub1","groupTitle":"Polity",
              "properties":{"title":"Fundamental Rights"}}]}}}""")
        val search = Screens.open<GalveVanSearchActivity> {
            GalveVanSearchActivity.start(it, "study_tab_page", GalveVanSearchBundle("sub1", 0))
        }
        // The cast assumes the search page is the activity's first fragment; any other first
        // fragment throws ClassCastException.
        val page = search.supportFragmentManager.fragments.first() as GalveVanSearchFragment
        // The page opens with its field out to type in (the page focuses it), not folded to an icon.
        assertEquals(true, page.binding.searchBar.searchView.findViewById<View>(com.dornerio.study_module.R.id.search_src_text).isShown)
        // Passing true submits the query at once, so no editor action is needed.
        page.binding.searchBar.searchView.setQuery("rights", true)
        Screens.waitForText(search, "Fundamental Rights")
        // The recorded request must name both the chapter search object and the typed term, so the
        // server is checked as well as the screen.
        assertEquals(true, server.calls.any { it.contains("searchObj=galveVanChapter") && it.contains("term=rights") })
        val card = withText(search.window.decorView, "Fundamental Rights")!!
        // Walks up from the title to the first ancestor with a click listener, since the text view
        // itself is not what takes the tap; first() throws if no ancestor has one.
        generateSequence(card) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // The card hands its chapter to the study channel, which starts the chapter page.
        Screens.waitFor { shadowOf(search).peekNextStartedActivity() != null }
        val next = shadowOf(search).nextStartedActivity
        assertEquals(ChapterActivity::class.java.name, next.component!!.className)
        val chapter = next.getParcelableExtra<ChapterPageBundle>("pageBundle")!!
        assertEquals("ch1", chapter.chapterId)
        assertEquals("sub1", chapter.subjectId)
    }

    @Test
    fun aSecondTermWithNoResultsShowsTheMessageAlone() {
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"searchId":"s1","results":
            {"chapters":[{"_id":"ch1","subId":"sub1","groupTitle":"Polity",
              "properties":{"title":"Fundamental Rights"}}]}}}""")
        val search = Screens.open<GalveVanSearchActivity> {
            GalveVanSearchActivity.start(it, "study_tab_page", GalveVanSearchBundle("sub1", 0))
        }
        val field = search.findViewById<EditText>(com.dornerio.study_module.R.id.search_src_text)
        assertTrue(field.isShown)
        // This test submits through the field's own editor action rather than through setQuery,
        // which covers the keyboard's search key path.
        field.setText("rights")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.waitForText(search, "Fundamental Rights")
        // A term that finds nothing says so, without the earlier term's tabs and list under it.
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"searchId":"s2","results":{}}}""")
        // The path now has the empty answer, so only this second search gets no results.
        field.setText("zzqx")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val message = "No results found for \"zzqx\""
        Screens.waitForText(search, message)
        // Exact equality means nothing but the typed term and the message may be shown, so
        // leftover tabs or rows from the first term fail the test.
        assertEquals(listOf("zzqx", message), Screens.texts(search))
    }

    @Test
    fun aSecondTermShowsTheTabsOfItsOwnResults() {
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"searchId":"s1","results":
            {"chapters":[{"_id":"ch1","subId":"sub1","groupTitle":"Polity",
              "properties":{"title":"Fundamental Rights"}}]}}}""")
        val search = Screens.open<GalveVanSearchActivity> {
            GalveVanSearchActivity.start(it, "study_tab_page", GalveVanSearchBundle("sub1", 0))
        }
        val field = search.findViewById<EditText>(com.dornerio.study_module.R.id.search_src_text)
        field.setText("rights")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.waitForText(search, "Fundamental Rights")
        assertTrue(Screens.texts(search).toString(), "Chapters" in Screens.texts(search))
        // A term that finds only study notes shows their tab, not the earlier term's Chapters.
        server.answer("/api/v1/search/individual", """{"success":true,"data":{"searchId":"s2","results":
            {"galveVanNote":[{"_id":"n1","name":"Rights notes"}]}}}""")
        field.setText("notes")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        Screens.waitForText(search, "Rights notes")
        val texts = Screens.texts(search)
        // Note results appear under a PDFs tab, and the first term's Chapters tab must be gone.
        assertTrue(texts.toString(), "PDFs" in texts && "Chapters" !in texts)
    }

    /**
     * Searches depth first and returns the first TextView whose text equals the given text
     * exactly, or null when no view matches.
     */
    private fun withText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { withText(view.getChildAt(it), text) }
        else -> null
    }
}
