package com.dornerio.tbapp.saved

// Jobs: the screens the Saved items page opens (with the intents VaultFragment builds) show their
// titles: saved questions (with their subjects and the recently saved ones, a touched one opening in
// the question pager), saved lessons, class notes, saved videos, study notes (whose search lists the
// notes found for the typed query), saved tests (kept on the device: a test bookmarked on its
// series' card is listed by its title and opens as its card does, and unsaving it on one card
// unsaves its others), and reported questions, whose list opens a question in the pager. The
// study notes' and saved lessons' searches and a subject's saved questions list their items
// again on a view the fragment manager makes again.
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import app.goal.state.SavedTestStore
import app.zalsatix.ZalsaTixSharedViewModel
import app.viewmodel.factory.SavedVideosSharedViewModel
import app.saved.chapters.SavedItemDiffCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.testSeriesSections.TestSeriesSectionsActivity
import com.dornerio.tbapp.android.vault.reported_questions.ReportedQuestionsActivity
import com.dornerio.tbapp.android.vault.reported_questions.ReportedQuestionsPagerActivity
import com.dornerio.tbapp.android.vault.saved_tests.SavedTestsActivity
import com.dornerio.tbapp.base_pass.combinedpass.CombinedPassBottomSheet
import com.dornerio.tbapp.models.events.EventReportedQuestions
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.models.savedItems.SavedItemChapter
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.saved_module.saved_notes.savedNotes.activity.SavedNotesActivity
import com.dornerio.tbapp.saved_module.saved_notes.savedDrariRo.SavedDrariRoActivity
import com.dornerio.tbapp.saved_module.saved_notes.savedDrariRo.SavedDrariRoSearchFragment
import com.dornerio.tbapp.android.navdrawer.vault.videos.SavedVideosActivity
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.SavedQuestionsActivity
import com.dornerio.tbapp.saved_module.saved_notes.savedQuestions.fragments.SavedSubjectQuestionsListFragment
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.SavedLessonSearchFragment
import com.dornerio.tbapp.saved_module.saved_notes.zalsaTix.ZalsaTixActivity
import com.dornerio.tbapp.start.StartScreen
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

@RunWith(RobolectricTestRunner::class)
class SavedItemsScreensTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = ServerAnswers()

    @Before
    fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        server.install()
    }

    @After
    fun removeServer() = server.remove()

    private fun <T : android.app.Activity> openFromVault(cls: Class<T>): T = Screens.open(Intent(app, cls))

    @Test
    fun savedQuestionsLessonsNotesAndVideosOpenUnderTheirTitles() {
        server.answer("/api/v2/saved-question/subjects", """{"data":{"subjects":[{"_id":"subj-phy","title":"Physics","count":1}]}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[{"id":"sv-1","qid":"pq-2","title":"Power of a lens?",
                "lang":"English","languages":["English"],"type":"mcq","createdOn":"2026-12-10T08:00:00Z","data":{"value":"<p>Power of a lens?</p>"}}]}}""")
        val questions = openFromVault(SavedQuestionsActivity::class.java)
        // The saved questions under their subjects and the heading of the recently saved ones.
        val shown = Screens.waitForText(questions, app.getString(ResourceR.string.recently_saved))
        assertTrue(shown.toString(), shown.containsAll(listOf(app.getString(ResourceR.string.practice_saved_questions), "Physics", "Power of a lens?")))
        // A subject opens its saved questions under its name, with the Filters button that opens the chapter filter.
        var subject: View = questions.window.decorView.findViewWithText("Physics")
        while (!subject.hasOnClickListeners()) subject = subject.parent as View
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the row's double-tap guard
        subject.performClick()
        Screens.waitFor { questions.findViewById<TextView>(R.id.savedQuestionFilter)?.isShown == true }
        assertTrue(Screens.texts(questions).toString(), app.getString(ResourceR.string.filters_cap) in Screens.texts(questions))
        // FILTERS opens the subject's chapters above its Apply button.
        server.answer("/api/v2/saved-question/chapter", """{"data":{"chapter":[{"_id":"ch-optics","title":"Ray Optics","count":1}]}}""")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        questions.findViewById<View>(R.id.savedQuestionFilter).performClick()
        fun sheet() = questions.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<DialogFragment>().singleOrNull()?.view
        Screens.waitFor { sheet()?.let { "Ray Optics" in StartScreen.texts(it) } == true }
        assertTrue(StartScreen.texts(sheet()!!).toString(), app.getString(ResourceR.string.apply) in StartScreen.texts(sheet()!!))

        val lessons = openFromVault(ZalsaTixActivity::class.java)
        Screens.waitForText(lessons, app.getString(ResourceR.string.saved_lessons_title))

        val notes = openFromVault(SavedNotesActivity::class.java)
        Screens.waitForText(notes, "Saved Notes")

        val videos = openFromVault(SavedVideosActivity::class.java)
        Screens.waitForText(videos, app.getString(ResourceR.string.saved_videos_title))

        val studyNotes = openFromVault(SavedDrariRoActivity::class.java)
        Screens.waitFor { Screens.texts(studyNotes).any { it.equals(app.getString(ResourceR.string.saved_notes), ignoreCase = true) } }
    }

    // Undo puts a removed video back, also after an earlier undo and for a searched video.
    @Test
    fun undoingARemovedSavedVideoListsItAgain() {
        server.answer("/api/v1/saved-entities/videos/subjects", """{"data":{"subjects":[{"_id":"subj-phy","title":"Physics","count":2}]}}""")
            .answer("/api/v1/saved-entities/videos", """{"success":true,"data":{"savedVideos":[{"id":"v-1","title":"Ray optics","type":"video"},{"id":"v-2","title":"Lenses","type":"video"}]}}""")
            .answer("/api/v1/saved-entities/videos/search", """{"success":true,"data":{"savedVideos":[{"id":"v-3","title":"Prisms","type":"video"}]}}""")
        val videos = openFromVault(SavedVideosActivity::class.java)
        Screens.waitForText(videos, "Lenses")
        val model = ViewModelProvider(videos)[SavedVideosSharedViewModel::class.java]
        model.removeVideoFromLists("v-2", arrayListOf("subj-phy"))
        model.restoreRemovedVideo()
        model.searchVideos("Prisms", "")
        Screens.waitFor { model.getSearchResultLiveData().value is RequestResult.Success<*> }
        model.removeVideoFromLists("v-3", arrayListOf("subj-phy"))
        model.restoreRemovedVideo()
        val shown = Screens.waitForText(videos, "Lenses")
        assertTrue(shown.toString(), "Ray optics" in shown)
    }

    // A chapter of the saved items' filter loaded again with a new tick or title is drawn again; an unchanged one is not.
    @Test
    fun aFilterChapterWhoseTickOrTitleChangesIsDrawnAgain() {
        val diff = SavedItemDiffCallback()
        val chapter = SavedItemChapter("ch-optics", "Ray Optics", "1", false)
        assertFalse(diff.areContentsTheSame(chapter, chapter.copy(selected = true)))
        assertFalse(diff.areContentsTheSame(chapter, chapter.copy(title = "Wave Optics")))
        assertTrue(diff.areContentsTheSame(chapter, chapter.copy()))
    }

    @Test
    fun backFromASubjectsSavedQuestionsListsTheSubjectsAgain() {
        server.answer("/api/v2/saved-question/subjects", """{"data":{"subjects":[{"_id":"subj-phy","title":"Physics","count":1}]}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[{"id":"sv-1","qid":"pq-2","title":"Power of a lens?",
                "lang":"English","languages":["English"],"type":"mcq","createdOn":"2026-12-10T08:00:00Z","data":{"value":"<p>Power of a lens?</p>"}}]}}""")
        val questions = openFromVault(SavedQuestionsActivity::class.java)
        Screens.waitForText(questions, "Physics")
        var subject: View = questions.window.decorView.findViewWithText("Physics")
        while (!subject.hasOnClickListeners()) subject = subject.parent as View
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the row's double-tap guard
        subject.performClick()
        Screens.waitFor { questions.findViewById<TextView>(R.id.savedQuestionFilter)?.isShown == true }
        // The back arrow returns to the subjects, listed as before.
        questions.findViewById<View>(com.dornerio.tbapp.ui.R.id.back_arrow_iv).performClick()
        Screens.waitFor { questions.findViewById<TextView>(R.id.savedQuestionFilter)?.isShown != true }
        val shown = Screens.waitForText(questions, "Physics")
        assertTrue(shown.toString(), shown.containsAll(listOf(app.getString(ResourceR.string.recently_saved), "Power of a lens?")))
    }

    @Test
    fun aRecentlySavedQuestionTouchedOpensInTheQuestionPager() {
        server.answer("/api/v2/saved-question/subjects", """{"data":{"subjects":[{"_id":"subj-phy","title":"Physics","count":1}]}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[{"id":"sv-1","qid":"pq-2","title":"Mock 1 | Physics | ",
                "lang":"English","languages":["English"],"type":"mcq","createdOn":"2026-12-10T08:00:00Z","data":{"value":"<p>Power of a lens?</p>"}}]}}""")
        val questions = openFromVault(SavedQuestionsActivity::class.java)
        Screens.waitForText(questions, "Power of a lens?")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the row's double-tap guard
        var row: View = questions.window.decorView.findViewWithText("Power of a lens?")
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        // The question opens in the saved questions pager, whose page shows its text.
        val pager = Screens.open<SavedQuestionsActivity>(shadowOf(questions).nextStartedActivity)
        fun page() = pager.findViewById<android.webkit.WebView>(com.dornerio.tbapp.saved_module.R.id.web_view_question)
        Screens.waitFor { page()?.isShown == true && shadowOf(page()).lastLoadDataWithBaseURL != null }
        assertTrue(shadowOf(page()).lastLoadDataWithBaseURL.data, "Power of a lens?" in shadowOf(page()).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun studyNotesSearchListsTheNotesFoundForTheTypedQuery() {
        server.answer("/api/v1/saved-entities/notes/search", """{"success":true,"data":{"savedNotes":[{"id":"n-1","title":"Laws of motion"}]}}""")
        val studyNotes = openFromVault(SavedDrariRoActivity::class.java)
        // The toolbar's search icon opens the search page; the typed query is searched.
        val search = studyNotes.findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)!!
        Screens.waitFor { search.isShown }
        search.findViewById<View>(androidx.appcompat.R.id.search_button).performClick()
        search.findViewById<TextView>(androidx.appcompat.R.id.search_src_text).text = "laws"
        val shown = Screens.waitForText(studyNotes, "Laws of motion")
        assertTrue(shown.toString(), app.getString(ResourceR.string.search_result_query).replace("{query}", "laws") in shown)
    }

    // A page whose view the fragment manager makes again (detached and attached, as when a page
    // comes back from the back stack) lists its items again on the new view.
    private fun remakeView(screen: FragmentActivity, page: Fragment) {
        screen.supportFragmentManager.beginTransaction().detach(page).commitNow()
        screen.supportFragmentManager.beginTransaction().attach(page).commitNow()
    }

    @Test
    fun studyNotesSearchListsItsResultsAgainOnANewView() {
        server.answer("/api/v1/saved-entities/notes/search", """{"success":true,"data":{"savedNotes":[{"id":"n-1","title":"Laws of motion"}]}}""")
        val studyNotes = openFromVault(SavedDrariRoActivity::class.java)
        val search = studyNotes.findViewById<SearchView>(com.dornerio.tbapp.ui.R.id.action_search)!!
        Screens.waitFor { search.isShown }
        search.findViewById<View>(androidx.appcompat.R.id.search_button).performClick()
        search.findViewById<TextView>(androidx.appcompat.R.id.search_src_text).text = "laws"
        Screens.waitForText(studyNotes, "Laws of motion")
        remakeView(studyNotes, studyNotes.supportFragmentManager.fragments.filterIsInstance<SavedDrariRoSearchFragment>().single())
        Screens.waitForText(studyNotes, "Laws of motion")
    }

    @Test
    fun aSubjectsSavedQuestionsAreListedAgainOnANewView() {
        server.answer("/api/v2/saved-question/subjects", """{"data":{"subjects":[{"_id":"subj-phy","title":"Physics","count":1}]}}""")
            .answer("/api/v2/saved-question-details", """{"success":true,"data":{"savedQuestions":[{"id":"sv-1","qid":"pq-2","title":"Power of a lens?",
                "lang":"English","languages":["English"],"type":"mcq","createdOn":"2026-12-10T08:00:00Z","data":{"value":"<p>Power of a lens?</p>"}}]}}""")
        val questions = openFromVault(SavedQuestionsActivity::class.java)
        Screens.waitForText(questions, "Physics")
        var subject: View = questions.window.decorView.findViewWithText("Physics")
        while (!subject.hasOnClickListeners()) subject = subject.parent as View
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the row's double-tap guard
        subject.performClick()
        Screens.waitFor { questions.findViewById<TextView>(R.id.savedQuestionFilter)?.isShown == true }
        Screens.waitForText(questions, "Power of a lens?")
        remakeView(questions, questions.supportFragmentManager.fragments.filterIsInstance<SavedSubjectQuestionsListFragment>().single())
        Screens.waitForText(questions, "Power of a lens?")
    }

    @Test
    fun savedLessonsSearchListsItsResultsAgainOnANewView() {
        server.answer("/api/v1/saved-entities/lessons/search", """{"success":true,"data":{"zalsaTix":[{"id":"l-1","title":"Kinematics basics","savedOn":"2026-12-10T08:00:00Z"}]}}""")
        val lessons = openFromVault(ZalsaTixActivity::class.java)
        Screens.waitForText(lessons, app.getString(ResourceR.string.saved_lessons_title))
        // The typed query, and the search page the lessons' search opens over the subjects.
        ViewModelProvider(lessons)[ZalsaTixSharedViewModel::class.java].searchQuery.value = "kinematics"
        val page = SavedLessonSearchFragment.newInstance(android.os.Bundle())
        lessons.supportFragmentManager.beginTransaction().add(R.id.fragment_container, page).addToBackStack("SavedLessonSearchFragment").commit()
        lessons.supportFragmentManager.executePendingTransactions()
        Screens.waitForText(lessons, "Kinematics basics")
        remakeView(lessons, page)
        Screens.waitForText(lessons, "Kinematics basics")
    }

    @Test
    fun savedTestsSayThereAreNoneAndListATestBookmarkedOnItsSeries() {
        val none = openFromVault(SavedTestsActivity::class.java)
        val empty = Screens.texts(none)
        assertTrue(empty.toString(), empty.containsAll(listOf(app.getString(ResourceR.string.saved_tests), app.getString(ResourceR.string.no_saved_tests))))

        // The bookmark on a test's card in its series saves the test; the series shows it twice
        // (under its section too), and the other card shows it saved as well.
        val series = openSeries("")
        bookmarks(series.window.decorView).first().performClick()
        waitForIcons(series, ResourceR.drawable.ic_basic_bookmarked)

        // The saved tests list it by its title; the test is locked for this student, so a tap opens
        // the pass sheet, and with an active pass the tap opens the test.
        val saved = openFromVault(SavedTestsActivity::class.java)
        val texts = Screens.texts(saved)
        assertTrue(texts.toString(), "SSC CGL Full Mock 7" in texts && app.getString(ResourceR.string.no_saved_tests) !in texts)
        row(saved.window.decorView)!!.performClick()
        Screens.waitFor { (saved.supportFragmentManager.findFragmentByTag(CombinedPassBottomSheet.getTag()) as? DialogFragment)?.dialog?.isShowing == true }
        assertNull(shadowOf(saved).nextStartedActivity)
        AppPrefs.setGlobalPassExpiry(Student.TBPassMeta().apply { expiry = "2099-01-01T00:00:00Z" })
        row(saved.window.decorView)!!.performClick()
        var next: Intent? = null
        Screens.waitFor { next = shadowOf(saved).nextStartedActivity; next != null }
        assertEquals(TestAttemptActivity::class.java.name, next!!.component!!.className)
        assertEquals("test-7", next!!.getStringExtra("test_id"))
    }

    private fun View.findViewWithText(text: String): View = ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    /** The series ts-1 as a user opens it, showing test-7 (with [flags] in its answer) on two cards. */
    private fun openSeries(flags: String): TestSeriesSectionsActivity {
        AppPrefs.saveServerToken("token-1", 3600)
        server.answer("/api/v1/test-series/ts-1", """{"testSeries":{"details":{"id":"ts-1","name":"SSC CGL Mock Series",
            "sections":[{"id":"s1","name":"Full Tests","subsections":[{"id":"ss1","name":"Mocks"}]}]}}}""")
            .answer("/api/v1/test-series/ts-1/tests/details", """{"success":true,"data":{"tests":[{"id":"test-7","title":"SSC CGL Full Mock 7","isAvailable":true$flags}]}}""")
            .answer("/api/v1/test-series/ts-1/tests/submissions", """{"success":true,"submittedTests":{},"resumableTests":{},"registeredTests":{}}""")
        val series = Screens.open<TestSeriesSectionsActivity> { TestSeriesSectionsActivity.launchWithId(it, "ts-1") }
        Screens.waitForText(series, "SSC CGL Full Mock 7")
        return series
    }

    private fun bookmarks(view: View): List<ImageView> = if (view is TextView && view.text == "SSC CGL Full Mock 7") listOf((view.parent as View).findViewById(R.id.bookmark))
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { bookmarks(g.getChildAt(it)) } }.orEmpty()

    /** Waits until both of test-7's cards show [icon]. */
    private fun waitForIcons(series: TestSeriesSectionsActivity, icon: Int) {
        fun icons(): List<Int> {
            Screens.texts(series)
            return bookmarks(series.window.decorView).filter { it.isShown }.map { shadowOf(it.drawable).createdFromResId }
        }
        try {
            Screens.waitFor { icons() == List(2) { icon } }
        } catch (e: IllegalStateException) {
            throw AssertionError("the cards' icons are ${icons()}")
        }
    }

    private fun row(view: View): View? = if (view is TextView && view.text == "SSC CGL Full Mock 7") view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it)) } }

    @Test
    fun aFreeSavedTestOpensFromTheSavedTestsListAsFromItsCard() {
        // The server marks the test free; with no pass, its card's tap opens it, and so does its saved row.
        val series = openSeries(""","isFree":true""")
        var card: View = row(series.window.decorView)!!
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        var next: Intent? = null
        Screens.waitFor { next = shadowOf(series).nextStartedActivity; next != null }
        assertEquals(TestAttemptActivity::class.java.name, next!!.component!!.className)
        bookmarks(series.window.decorView).first().performClick()
        val saved = openFromVault(SavedTestsActivity::class.java)
        row(saved.window.decorView)!!.performClick()
        next = null
        Screens.waitFor { next = shadowOf(saved).nextStartedActivity; next != null || saved.supportFragmentManager.findFragmentByTag(CombinedPassBottomSheet.getTag()) != null }
        assertNull("the pass sheet opened", saved.supportFragmentManager.findFragmentByTag(CombinedPassBottomSheet.getTag()))
        assertEquals(TestAttemptActivity::class.java.name, next!!.component!!.className)
        assertEquals("test-7", next!!.getStringExtra("test_id"))
    }

    @Test
    fun unsavingATestSavedBeforeItsSeriesOpenedTurnsBothItsCardsUnsaved() {
        // Saved earlier, the test shows saved on both its cards; unsaving it on one unsaves both.
        SavedTestStore.setSaved("test-7", true, "SSC CGL Full Mock 7")
        val series = openSeries("")
        waitForIcons(series, ResourceR.drawable.ic_basic_bookmarked)
        bookmarks(series.window.decorView).first().performClick()
        waitForIcons(series, ResourceR.drawable.ic_basic_bookmark)
    }

    private fun page(vararg titles: String) = Gson().fromJson(
        """{"success":true,"data":{"vaultReportedQuestions":[${titles.joinToString(",") { """{"qid":"q-$it","questionTitle":"$it","en":{"value":"<p>$it</p>"}}""" }}]}}""",
        EventReportedQuestions::class.java
    )

    @Test
    fun reportedQuestionsAreListedAndATapOpensThePagerOnThatQuestion() {
        val screen = openFromVault(ReportedQuestionsActivity::class.java)
        assertTrue(app.getString(ResourceR.string.reported_questions) in Screens.texts(screen))
        // The vault's answer reaches the screen on the event bus, as VaultApi posts it.
        de.greenrobot.event.EventBus.getDefault().post(page("Which river is longest?", "Who wrote the Gita?"))
        val list = screen.findViewById<RecyclerView>(R.id.reported_questions_list)!!
        Screens.waitFor { list.childCount == 2 }
        assertEquals("Who wrote the Gita?", (list.getChildAt(1) as TextView).text.toString())

        list.getChildAt(1).performClick()
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ReportedQuestionsPagerActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra(ReportedQuestionsPagerActivity.questionsPosKey, -1))
        assertEquals(listOf("q-Which river is longest?", "q-Who wrote the Gita?"),
            ReportedQuestionsPagerActivity.questions.map { (it as com.dornerio.tbapp.models.misc.ReportedQuestion).qid })
    }

    @Test
    fun thePagerOpensOnTheTappedReportedQuestion() {
        val screen = openFromVault(ReportedQuestionsActivity::class.java)
        de.greenrobot.event.EventBus.getDefault().post(page("Which river is longest?", "Who wrote the Gita?"))
        val list = screen.findViewById<RecyclerView>(R.id.reported_questions_list)!!
        Screens.waitFor { list.childCount == 2 }
        list.getChildAt(1).performClick()

        val pager = Screens.open<ReportedQuestionsPagerActivity>(shadowOf(screen).nextStartedActivity)
        Screens.waitForText(pager, app.getString(ResourceR.string.reported_questions))
        assertEquals(1, pager.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)!!.currentItem)
    }

    // A further page of reported questions, asked for as the user reaches the last one, leaves the
    // pager on the question shown, its counter over the longer list.
    @Test
    fun aFurtherPageOfReportedQuestionsKeepsThePagerOnTheQuestionShown() {
        val screen = openFromVault(ReportedQuestionsActivity::class.java)
        de.greenrobot.event.EventBus.getDefault().post(page("Which river is longest?", "Who wrote the Gita?"))
        val list = screen.findViewById<RecyclerView>(R.id.reported_questions_list)!!
        Screens.waitFor { list.childCount == 2 }
        list.getChildAt(1).performClick()
        val pager = Screens.open<ReportedQuestionsPagerActivity>(shadowOf(screen).nextStartedActivity)
        Screens.waitForText(pager, "2/2")

        de.greenrobot.event.EventBus.getDefault().post(page("Which is the largest desert?"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, pager.findViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)!!.currentItem)
        Screens.waitForText(pager, "2/3")
    }
}
