package com.dornerio.tbapp.vault

// Job: the Saved items page (VaultActivity, opened from the menu or the saved deep link) shows a
// tile per kind of saved item with the count the server gives, and a tap on a tile opens that
// kind's screen (the Tests tile counts the tests saved with a test card's bookmark), and the recently saved items follow the tiles; its search bar
// opens the study search (the bar's holder starts it), and the search over saved items says when nothing matches (or, when it cannot load, shows the error with a Retry). Rules: saved and test questions are counted together, a zero saved-news count
// falls back to the news kept on the device, and only a count of 1 takes the singular label.
import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.downloads.DownloadCourseActivity
import com.dornerio.tbapp.android.navdrawer.vault.VaultActivity
import com.dornerio.study_module.ui.searchScreen.GalveVanSearchActivity
import com.dornerio.study_module.ui.searchScreen.GalveVanSearchFragment
import com.dornerio.tbapp.courses.touchText
import com.dornerio.tbapp.android.navdrawer.vault.search.UserLibrarySearchActivity
import com.dornerio.tbapp.android.navdrawer.vault.search.UserLibrarySearchFragment
import com.dornerio.tbapp.models.events.vault.EventVaultItem
import com.dornerio.tbapp.android.navdrawer.vault.videos.SavedVideosActivity
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.savedArticles.SavedArticlesActivity
import com.dornerio.tbapp.android.vault.reported_questions.ReportedQuestionsActivity
import com.dornerio.tbapp.android.vault.saved_tests.SavedTestsActivity
import com.dornerio.tbapp.ca_module.SavedNewsActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.saved_module.saved_notes.savedDrariRo.SavedDrariRoActivity
import com.dornerio.tbapp.saved_module.saved_notes.savedNotes.activity.SavedNotesActivity
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.SavedQuestionsActivity
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import com.dornerio.tbapp.saved_module.saved_notes.removeSavedItem.RemoveSavedItemDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import com.dornerio.tbapp.resource_module.R as ResourceR

@RunWith(RobolectricTestRunner::class)
class VaultActivityTest {

    /**
     * A new ServerAnswers for each test, because JUnit builds a fresh instance per test method;
     * removeServer tears it down afterwards.
     */
    private val server = ServerAnswers()

    /**
     * The student id must be "student-1" because the vault count path answered below embeds that
     * id; with another id the count request would not match the answer.
     */
    @Before
    fun signIn() = AppPrefs.saveStudent(Student().apply { _id = "student-1" })

    /**
     * Removes the server after every test so that neither answers nor recorded calls carry into
     * the next test.
     */
    @After
    fun removeServer() = server.remove()

    /**
     * Starts the vault and waits until the Videos label is drawn, so callers get a page whose tile
     * grid has already rendered.
     */
    private fun openVault(): VaultActivity {
        val vault = Screens.open<VaultActivity> { VaultActivity.start(it) }
        Screens.waitForText(vault, vault.getString(ResourceR.string.videos))
        return vault
    }

    /**
     * One count answer covers every tile, and a test bookmarked on a series page supplies the
     * Tests count; each expected label is then looked for among the page's texts.
     */
    @Test
    fun tilesShowTheServersCountsWithTheirLabels() {
        // Only the counts answer is registered here; install() is called once, at the end of the
        // chain below, after all answers are in place.
        server.answer(
            "/api/v2/students/student-1/vault/count",
            """{"success":true,"data":[{"type":"Video","count":1},{"type":"Lesson","count":4},
              {"type":"savedQuestion","count":3},{"type":"testQuestion","count":2},
              {"type":"reportedQuestion","count":1},{"type":"blogPost","count":2},{"type":"savedNews","count":0}]}"""
        )
        // The student saves one test with the bookmark on its card in its series.
        AppPrefs.saveServerToken("token-1", 3600)
        // Series details, test details and submissions for "ts-1": one section holding one
        // available test, and empty submitted, resumable and registered maps.
        server.answer("/api/v1/test-series/ts-1", """{"testSeries":{"details":{"id":"ts-1","name":"SSC CGL Mock Series",
            "sections":[{"id":"s1","name":"Full Tests","subsections":[{"id":"ss1","name":"Mocks"}]}]}}}""")
            .answer("/api/v1/test-series/ts-1/tests/details", """{"success":true,"data":{"tests":[{"id":"test-7","title":"SSC CGL Full Mock 7","isAvailable":true}]}}""")
            .answer("/api/v1/test-series/ts-1/tests/submissions", """{"success":true,"submittedTests":{},"resumableTests":{},"registeredTests":{}}""")
            .install()
        // The id "ts-1" must match the paths answered above, or the series page has nothing to
        // show.
        val series = Screens.open<TestSeriesSectionsActivity> { TestSeriesSectionsActivity.launchWithId(it, "ts-1") }
        Screens.waitForText(series, "SSC CGL Full Mock 7")
        // A depth-first search for the TextView whose whole text is the test title, returning that
        // view's parent as the card. Children are tried in order, and the first match wins.
        fun card(view: View): View? = if (view is TextView && view.text == "SSC CGL Full Mock 7") view.parent as View
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { card(g.getChildAt(it)) } }
        // The bookmark is looked up inside the card, so it must sit in the same parent as the
        // title. The !! fails the test outright when no card is found.
        card(series.window.decorView)!!.findViewById<View>(R.id.bookmark).performClick()
        // The vault opens only after the bookmark tap, so its Tests tile can count the test saved
        // just before.
        val vault = openVault()
        val s = { id: Int -> vault.getString(id) }

        // Texts shown before any scrolling; the page title is checked here because it may leave
        // the window once the page scrolls.
        val first = Screens.texts(vault)
        assertTrue(first.toString(), s(ResourceR.string.user_library_page_title) in first)
        // The last tiles are below a small window: scroll the page as the user does.
        scrollDown(vault)
        // The two snapshots are joined because tiles scrolled off the top may no longer appear in
        // the second one.
        val texts = first + Screens.texts(vault)
        // Each entry is a whole view text: labels from space_* resources are appended with no
        // separator, while the video, article and news labels get an explicit space. Questions
        // show 5 because the saved count of 3 and the test-question count of 2 are added together.
        val expected = listOf(
            "1 " + s(ResourceR.string.video_no_dot_design),          // Videos: singular for 1
            "4" + s(ResourceR.string.space_lessons),
            "5" + s(ResourceR.string.space_questions),                // 3 saved + 2 from tests
            "1" + s(ResourceR.string.space_question),                 // reported: singular for 1
            "2 " + s(ResourceR.string.articles_title),
            "0 " + s(ResourceR.string.news),                          // no news on the device either
            "1" + s(ResourceR.string.space_test),                     // the saved test: singular for 1
        )
        // Membership in the list is exact equality with one view's text, so a label drawn with a
        // different count or spacing fails.
        for (count in expected) assertTrue("$count in $texts", count in texts)
    }

    @Test
    fun recentlySavedItemsShowBelowTheTiles() {
        // A single recent entry, a blogPost with a title and a word count.
        server.answer("/api/v1/saved-entities/recent", """{"success":true,"data":{"savedEntities":[{"id":"bp-66","entityType":"blogPost",
            "title":"Monsoon trough over the Gangetic plain","savedOn":"2026-12-10T08:00:00.000Z","wordCount":"800"}]}}""").install()
        val vault = openVault()
        // The user scrolls the page past the tiles to the end.
        val texts = Screens.texts(vault).toMutableList()
        // Texts are gathered after each of four scrolls, because rows above leave the window as
        // the page moves down.
        repeat(4) { scrollDown(vault); texts += Screens.texts(vault) }
        // The section heading and the item title may come from different snapshots; containsAll
        // only needs both somewhere in the gathered list.
        assertTrue(texts.toString(), texts.containsAll(listOf(vault.getString(ResourceR.string.recently_saved), "Monsoon trough over the Gangetic plain")))
    }

    @Test
    fun aRecentlySavedPostWithoutAWordCountStillShows() {
        // Same entry as the test above except that wordCount holds no digits; the row must still
        // render its title.
        server.answer("/api/v1/saved-entities/recent", """{"success":true,"data":{"savedEntities":[{"id":"bp-66","entityType":"blogPost",
            "title":"Monsoon trough over the Gangetic plain","savedOn":"2026-12-10T08:00:00.000Z","wordCount":""}]}}""").install()
        val vault = openVault()
        val texts = Screens.texts(vault).toMutableList()
        repeat(4) { scrollDown(vault); texts += Screens.texts(vault) }
        assertTrue(texts.toString(), texts.containsAll(listOf(vault.getString(ResourceR.string.recently_saved), "Monsoon trough over the Gangetic plain")))
    }

    /**
     * The remove dialog is found by its fragment tag after a tap on the recent row's menu icon.
     */
    @Test
    fun aRecentlySavedItemsMenuAsksToRemoveIt() {
        server.answer("/api/v1/saved-entities/recent", """{"success":true,"data":{"savedEntities":[{"id":"bp-66","entityType":"blogPost",
            "title":"Monsoon trough over the Gangetic plain","savedOn":"2026-12-10T08:00:00.000Z","wordCount":"800"}]}}""").install()
        val vault = openVault()
        // The scrolls bring the recent row into the window; texts are not gathered because waitFor
        // below reads them afresh.
        repeat(4) { scrollDown(vault) }
        Screens.waitFor { "Monsoon trough over the Gangetic plain" in Screens.texts(vault) }
        // The row's menu icon (beside the title, after the rows' debounce) opens the remove dialog.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // findViewById returns the first matching view in the tree. With one recent entry there is
        // one menu icon to find.
        vault.findViewById<View>(com.dornerio.tbapp.saved_module.R.id.saved_item_menu_iv).performClick()
        // The dialog may be committed after the click returns, so the test waits rather than
        // checking at once.
        Screens.waitFor { (vault as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentByTag("RemoveSavedItemDialogFragment") is RemoveSavedItemDialogFragment }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun tileLabelsBreakOnlyBetweenWords() {
        val vault = openVault()
        // Measured with real fonts on the small window: a label that wraps does so at a space, never inside a word.
        for (id in listOf(ResourceR.string.questions, ResourceR.string.downloads_title)) {
            // FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case,
            // so the exact-text filter with single() narrows the result to the one label.
            val label = ArrayList<View>().also { vault.window.decorView.findViewsWithText(it, vault.getString(id), View.FIND_VIEWS_WITH_TEXT) }
                .filterIsInstance<TextView>().single { it.text.toString() == vault.getString(id) }
            val layout = label.layout
            // getLineEnd(i) is the offset just past line i, so the character before it is the last
            // one kept on that line. The last line is skipped because it ends with the text. For
            // example, "Saved Questions" wrapped as "Saved " and "Questions" gives line end 6, and
            // character 5 is the space.
            val breaks = (0 until layout.lineCount - 1).map { layout.getLineEnd(it) }
            assertTrue("${label.text} broken at $breaks", breaks.all { label.text[it - 1].isWhitespace() })
        }
    }

    /** Scrolls the page's scrolling view down by a window's height, as the user's swipe does. */
    private fun scrollDown(vault: Activity) {
        // Returns the first view, depth-first, that can still scroll down; a page with nothing
        // left to scroll yields null, and the scroll is then skipped.
        fun scrolling(v: View): View? = if (v.canScrollVertically(1)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { scrolling(g.getChildAt(it)) } }
        // Moving by the view's own height advances one screenful, so four calls reach well past
        // the tiles on the small window.
        scrolling(vault.window.decorView)?.let { it.scrollBy(0, it.height) }
        // Running the main looper lets the list lay out the rows that scrolled in before the
        // caller reads texts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Each of the ten tiles is tapped in turn, and the Activity class in the started Intent is
     * compared with the screen expected for that title.
     */
    @Test
    fun aTapOnATileOpensThatKindOfSavedItems() {
        val vault = openVault()
        // The tile grid is a RecyclerView nested inside topRecyclerView. single() fails if none or
        // more than one such child exists.
        val tiles = vault.findViewById<RecyclerView>(R.id.topRecyclerView)!!.let { top ->
            (0 until top.childCount).map { top.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        }
        val expected = mapOf(
            ResourceR.string.videos to SavedVideosActivity::class.java,
            ResourceR.string.lessons_title to ZalsaTixActivity::class.java,
            ResourceR.string.class_notes_title to SavedNotesActivity::class.java,
            ResourceR.string.study_notes_title to SavedDrariRoActivity::class.java,
            ResourceR.string.articles_title to SavedArticlesActivity::class.java,
            ResourceR.string.saved_news to SavedNewsActivity::class.java,
            ResourceR.string.questions to SavedQuestionsActivity::class.java,
            ResourceR.string.tests to SavedTestsActivity::class.java,
            ResourceR.string.downloads_title to DownloadCourseActivity::class.java,
            ResourceR.string.reported_title to ReportedQuestionsActivity::class.java,
        )
        // Tiles ignore taps within 600 ms of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Only attached children are searched, so all ten tiles must be laid out in the window at
        // once.
        for ((title, screen) in expected) {
            // A tile matches only when the title is its first text, so a count text or another
            // tile merely containing the word does not match.
            val tile = (0 until tiles.childCount).map { tiles.getChildAt(it) }
                .single { vault.getString(title) in StartScreen.texts(it).take(1) }
            tile.performClick()
            var next: android.content.Intent? = null
            // nextStartedActivity removes the Intent it returns, so each pass sees only the Intent
            // from that pass's tap.
            Screens.waitFor { next = shadowOf(vault as Activity).nextStartedActivity; next != null }
            // The assertion message names the tile, so a failure shows which title opened the
            // wrong screen.
            assertEquals(vault.getString(title), screen.name, next!!.component!!.className)
        }
    }

    /**
     * Videos first fail and show Retry; after answers are added, Retry loads the subjects; the
     * back arrow closes the page.
     */
    @Test
    fun savedVideosThatCannotLoadShowTheErrorAndRetry() {
        // No answers are registered, so the saved-videos requests get no body and the page must
        // fall back to its error state.
        server.install()
        val vault = openVault()
        // Advancing the clock by a second gets past the tiles' 600 ms tap guard noted in the tile
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tiles = vault.findViewById<RecyclerView>(R.id.topRecyclerView)!!.let { top ->
            (0 until top.childCount).map { top.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        }
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .single { vault.getString(ResourceR.string.videos) in StartScreen.texts(it).take(1) }.performClick()
        var next: android.content.Intent? = null
        Screens.waitFor { next = shadowOf(vault as Activity).nextStartedActivity; next != null }
        val videos = Screens.open<SavedVideosActivity>(next!!)
        // The saved videos cannot load: the page says so with a Retry, which loads them again.
        val retry = videos.getString(ResourceR.string.empty_state_retry)
        Screens.waitForText(videos, retry)
        // Returns the view's vertical position within the window, used to check that the title
        // ends above the content.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val title = videos.findViewById<View>(R.id.title_tv)
        val back = videos.findViewById<View>(R.id.back_arrow_iv)
        val button0 = ArrayList<View>().also { videos.window.decorView.findViewsWithText(it, retry, View.FIND_VIEWS_WITH_TEXT) }.single { it.isShown }
        // The page's back arrow and title head it; the page's content lies below them.
        assertTrue("${top(title)} ${top(button0)}", back.isShown && back.height > 0 && top(title) + title.height <= top(button0))
        // Answers are added only after the failure is shown, so they apply to the reload that
        // Retry starts; the subject comes back titled "Geography".
        server.answer("/api/v1/saved-entities/videos/subjects", """{"success":true,"data":{"subjects":[{"_id":"sb-geo","title":"Geography","count":3}]}}""")
            .answer("/api/v1/saved-entities/videos", """{"success":true,"data":{}}""")
        // The button is looked up again rather than reusing button0; only a view that isShown is
        // accepted.
        val button = ArrayList<View>().also { videos.window.decorView.findViewsWithText(it, retry, View.FIND_VIEWS_WITH_TEXT) }.single { it.isShown }
        button.performClick()
        Screens.waitForText(videos, "Geography")
        // Once the subjects have loaded, no Retry text may remain on the page.
        assertTrue(Screens.texts(videos).toString(), retry !in Screens.texts(videos))
        back.performClick()
        // isFinishing confirms that the back arrow finished the Activity rather than only hiding a
        // view.
        assertTrue(videos.isFinishing)
    }

    @Test
    fun savedLessonsOpenUnderTheirBackArrowAndTitle() {
        // With no answers the lessons page also ends in its Retry state, which gives a content
        // view to compare against the header.
        server.install()
        val vault = openVault()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tiles = vault.findViewById<RecyclerView>(R.id.topRecyclerView)!!.let { top ->
            (0 until top.childCount).map { top.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        }
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .single { vault.getString(ResourceR.string.lessons_title) in StartScreen.texts(it).take(1) }.performClick()
        var next: android.content.Intent? = null
        Screens.waitFor { next = shadowOf(vault as Activity).nextStartedActivity; next != null }
        val lessons = Screens.open<ZalsaTixActivity>(next!!)
        val retry = lessons.getString(ResourceR.string.empty_state_retry)
        // The layout is checked only after Retry appears; checking earlier could measure a page
        // still loading.
        Screens.waitForText(lessons, retry)
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val title = lessons.findViewById<View>(R.id.title_tv)
        val back = lessons.findViewById<View>(R.id.back_arrow_iv)
        val button = ArrayList<View>().also { lessons.window.decorView.findViewsWithText(it, retry, View.FIND_VIEWS_WITH_TEXT) }.single { it.isShown }
        // The page's back arrow and title head it; the page's content lies below them, and the arrow closes it.
        assertTrue("${top(title)} ${top(button)}", back.isShown && back.height > 0 && top(title) + title.height <= top(button))
        back.performClick()
        assertTrue(lessons.isFinishing)
    }

    @Test
    fun savedStudyNotesThatCannotLoadShowTheErrorAndRetry() {
        server.install()
        val vault = openVault()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tiles = vault.findViewById<RecyclerView>(R.id.topRecyclerView)!!.let { top ->
            (0 until top.childCount).map { top.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        }
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .single { vault.getString(ResourceR.string.study_notes_title) in StartScreen.texts(it).take(1) }.performClick()
        var next: android.content.Intent? = null
        Screens.waitFor { next = shadowOf(vault as Activity).nextStartedActivity; next != null }
        val notes = Screens.open<SavedDrariRoActivity>(next!!)
        // The study notes cannot load: the page shows a Retry (and only then), which loads them again.
        val retry = notes.getString(ResourceR.string.empty_state_retry)
        Screens.waitForText(notes, retry)
        // Case is ignored so that a differently cased rendering still counts, and exactly one
        // Retry may be on screen.
        assertEquals(Screens.texts(notes).toString(), 1, Screens.texts(notes).count { it.equals(retry, ignoreCase = true) })
        // Bodies for both the subject list and the notes request are registered before Retry is
        // tapped.
        server.answer("/api/v1/saved-entities/notes/subjects", """{"success":true,"data":{"subjects":[{"_id":"sb-geo","title":"Geography","count":2}]}}""")
            .answer("/api/v1/saved-entities/notes", """{"success":true,"data":{}}""")
        ArrayList<View>().also { notes.window.decorView.findViewsWithText(it, retry, View.FIND_VIEWS_WITH_TEXT) }.single { it.isShown }.performClick()
        Screens.waitForText(notes, "Geography")
        assertTrue(Screens.texts(notes).toString(), Screens.texts(notes).none { it.equals(retry, ignoreCase = true) })
        // The page's back arrow and title head it, above its subjects, and the arrow closes it.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val title = notes.findViewById<View>(R.id.title_tv)
        val back = notes.findViewById<View>(R.id.back_arrow_iv)
        // Exactly one view may contain "Geography"; it stands for the loaded content under the
        // header.
        val subject = ArrayList<View>().also { notes.window.decorView.findViewsWithText(it, "Geography", View.FIND_VIEWS_WITH_TEXT) }.single()
        assertTrue("${top(title)} ${top(subject)}", back.isShown && back.height > 0 && top(title) + title.height <= top(subject))
        back.performClick()
        assertTrue(notes.isFinishing)
    }

    @Test
    fun savedClassNotesThatCannotLoadShowTheErrorAndRetry() {
        // No answers are added later in this test, so Retry is checked only by the request it
        // sends.
        server.install()
        val vault = openVault()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tiles = vault.findViewById<RecyclerView>(R.id.topRecyclerView)!!.let { top ->
            (0 until top.childCount).map { top.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        }
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .single { vault.getString(ResourceR.string.class_notes_title) in StartScreen.texts(it).take(1) }.performClick()
        var next: android.content.Intent? = null
        Screens.waitFor { next = shadowOf(vault as Activity).nextStartedActivity; next != null }
        val notes = Screens.open<SavedNotesActivity>(next!!)
        // The class notes cannot load: a Retry shows under the page's back arrow and title, and loads them again.
        val retry = notes.getString(ResourceR.string.empty_state_retry)
        Screens.waitForText(notes, retry)
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        val title = notes.findViewById<View>(R.id.title_tv)
        val back = notes.findViewById<View>(R.id.back_arrow_iv)
        val button = ArrayList<View>().also { notes.window.decorView.findViewsWithText(it, retry, View.FIND_VIEWS_WITH_TEXT) }.single { it.isShown }
        assertTrue("${top(title)} ${top(button)}", back.isShown && back.height > 0 && top(title) + title.height <= top(button))
        button.performClick()
        // Two calls to module-notes with a query string mean the first load plus the one Retry
        // started; server.calls records each requested path with its query.
        Screens.waitFor { server.calls.count { it.startsWith("/api/v1/students/me/library/module-notes?") } == 2 }
        back.performClick()
        assertTrue(notes.isFinishing)
    }

    /**
     * Saved questions fail first, then Retry loads a subject list whose body has no success field.
     */
    @Test
    fun savedQuestionsThatCannotLoadShowTheErrorAndRetry() {
        server.install()
        val vault = openVault()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val tiles = vault.findViewById<RecyclerView>(R.id.topRecyclerView)!!.let { top ->
            (0 until top.childCount).map { top.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        }
        (0 until tiles.childCount).map { tiles.getChildAt(it) }
            .single { vault.getString(ResourceR.string.questions) in StartScreen.texts(it).take(1) }.performClick()
        var next: android.content.Intent? = null
        Screens.waitFor { next = shadowOf(vault as Activity).nextStartedActivity; next != null }
        val questions = Screens.open<SavedQuestionsActivity>(next!!)
        // The saved questions cannot load: the page shows a Retry, which loads them again.
        val retry = questions.getString(ResourceR.string.empty_state_retry)
        Screens.waitForText(questions, retry)
        // The subjects body has no success flag, yet the test expects "Physics" to appear, so the
        // page must read data without that field.
        server.answer("/api/v2/saved-question/subjects", """{"data":{"subjects":[{"_id":"subj-phy","title":"Physics","count":1}]}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[]}}""")
        ArrayList<View>().also { questions.window.decorView.findViewsWithText(it, retry, View.FIND_VIEWS_WITH_TEXT) }.single { it.isShown }.performClick()
        Screens.waitForText(questions, "Physics")
        assertTrue(Screens.texts(questions).toString(), retry !in Screens.texts(questions))
    }

    @Test
    fun theSearchBarOpensTheStudySearch() {
        val vault = openVault()
        touchText(vault.window.decorView, vault.getString(ResourceR.string.saved_item_search_hint))
        // No wait is used, so the touch must start the search synchronously; the !! fails the test
        // if nothing started.
        val next = shadowOf(vault as Activity).nextStartedActivity!!
        assertEquals(GalveVanSearchActivity::class.java.name, next.component!!.className)
        val search = Screens.open<GalveVanSearchActivity>(next)
        // The study search opens with its search bar and the study search's hint.
        val bar = (search.supportFragmentManager.fragments.single() as GalveVanSearchFragment).binding.searchBar.searchView
        assertTrue(bar.isShown)
        // The hint must be the study tab's, not the saved-item hint that the vault's bar showed.
        assertEquals(search.getString(ResourceR.string.study_tab_search_hint), bar.queryHint)
    }

    @Test
    fun theSearchOverSavedItemsSaysWhenNothingMatches() {
        // An empty data object is the server's answer for a term with no matches.
        server.answer("/api/v1/saved-entities/search", """{"success":true,"data":{}}""").install()
        val vault = openVault()
        // The page's own OnSearchBarClick handler opens it; nothing in the app posts that event.
        de.greenrobot.event.EventBus.getDefault().post(EventVaultItem.OnSearchBarClick())
        // The handler starts the Activity while the post is delivered, so the Intent is already
        // queued.
        val next = shadowOf(vault as Activity).nextStartedActivity!!
        assertEquals(UserLibrarySearchActivity::class.java.name, next.component!!.className)
        val search = Screens.open<UserLibrarySearchActivity>(next)
        assertTrue(search.supportFragmentManager.fragments.single() is UserLibrarySearchFragment)
        // The field is open on the first screen, beside the back icon, with its hint.
        val field = search.findViewById<android.widget.EditText>(androidx.appcompat.R.id.search_src_text)
        Screens.texts(search)
        assertTrue(field.isShown && field.hint == search.getString(ResourceR.string.saved_item_search_hint))
        val searchView = search.findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView)
        // The back icon's bottom lies below the search view's top, so the two share a row instead
        // of being stacked.
        assertTrue(search.findViewById<View>(R.id.leftIcon).bottom > searchView.top)
        // A term nothing saved matches says so, with no other state's views.
        searchView.setQuery("zzqx", true)
        val message = "No results found for \"zzqx\""
        Screens.waitForText(search, message)
        // The exact list allows only the typed term and the message, so any loader, error or
        // result row left on screen fails the test.
        assertEquals(listOf("zzqx", message), Screens.texts(search))
    }

    @Test
    fun theSearchOverSavedItemsThatCannotLoadShowsTheErrorAndRetry() {
        // With no answers the search request fails, so the page must end on Retry instead of an
        // endless loader.
        server.install()
        val vault = openVault()
        de.greenrobot.event.EventBus.getDefault().post(EventVaultItem.OnSearchBarClick())
        // The Intent is read without waiting, as in the test above, because posting the event
        // starts it immediately.
        val search = Screens.open<UserLibrarySearchActivity>(shadowOf(vault as Activity).nextStartedActivity!!)
        // The search cannot reach the server: the page says so with a Retry, not a lasting loader.
        search.findViewById<androidx.appcompat.widget.SearchView>(R.id.searchView).setQuery("polity", true)
        Screens.waitForText(search, search.getString(ResourceR.string.empty_state_retry))
    }
}
