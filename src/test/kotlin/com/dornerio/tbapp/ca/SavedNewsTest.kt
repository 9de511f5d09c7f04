package com.dornerio.tbapp.ca

// Jobs: the student's saved current-affairs news (SavedNewsActivity, from the Saved items page and
// the saved-news deep link) opens under its title and lists the bookmarks of the server's answer, and
// a tap opens the card (the list filling the page under the title, inside its pull to refresh), a
// card's bookmark asks whether to remove it (Cancel, Remove), or
// with none saved says so; a saved news card opened from that list (BookmarkViewActivity.launch) shows
// the bookmarks from that card on, under a back arrow that closes it.
import android.content.Intent
import android.view.View
import app.goal.state.AppPrefs
import com.dornerio.tbapp.ca_module.SavedNewsActivity
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.ca_module.views.BookmarkViewActivity
import com.dornerio.tbapp.ca_module.views.BookmarkViewFragment
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.saved.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import com.dornerio.tbapp.resource_module.R as ResourceR

@RunWith(RobolectricTestRunner::class)
class SavedNewsTest {

    private val server = ServerAnswers()

    @Before
    fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
    }

    @After
    fun removeServer() = server.remove()

    private fun bookmarksLoaded() = Screens.waitFor { server.calls.any { it.startsWith("/api/v2/current-affairs/me/bookmarks?") } }

    @Test
    fun savedNewsListsTheBookmarksAndATapOpensTheCard() {
        server.answer("/api/v2/current-affairs/me/bookmarks", """{"success":true,"data":{"notes":[{"_id":"n1","servesOn":"2024-05-01T00:00:00Z",
            "caNote":[{"language":["English"],"value":{"title":"RBI keeps the repo rate at 6.5%","caValue":""}}]}]}}""").install()
        val app = RuntimeEnvironment.getApplication()
        val saved = Screens.open<SavedNewsActivity>(Intent(app, SavedNewsActivity::class.java))
        Screens.waitForText(saved, app.getString(ResourceR.string.saved_news))
        bookmarksLoaded()
        Screens.waitForText(saved, "RBI keeps the repo rate at 6.5%")
        val list = saved.findViewById<View>(com.dornerio.tbapp.ca_module.R.id.news_recycler_view)
        assertEquals("the list fills the page under the title", saved.findViewById<View>(com.dornerio.tbapp.ca_module.R.id.saved_news_container).height, list.height)
        assertSame(saved.findViewById(com.dornerio.tbapp.ca_module.R.id.swipe_refresh), list.parent)
        var card: View = saved.findViewById(com.dornerio.tbapp.ca_module.R.id.card_title)
        while (!card.hasOnClickListeners()) card = card.parent as View
        card.performClick()
        val opened = shadowOf(saved).nextStartedActivity
        assertEquals(BookmarkViewActivity::class.java.name, opened.component!!.className)
    }

    /** The texts drawn (laid out with a height) in a dialog's window. */
    private fun texts(view: View): List<String> = if (!view.isShown || view.height == 0) emptyList()
        else listOfNotNull((view as? android.widget.TextView)?.text?.toString()?.takeIf { it.isNotBlank() }) +
            ((view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aSavedCardsBookmarkAsksToRemoveItWithCancelAndRemove() {
        server.answer("/api/v2/current-affairs/me/bookmarks", """{"success":true,"data":{"notes":[{"_id":"n1","servesOn":"2024-05-01T00:00:00Z","isBookmarked":true,
            "caNote":[{"language":["English"],"value":{"title":"RBI keeps the repo rate at 6.5%","caValue":""}}]}]}}""").install()
        val app = RuntimeEnvironment.getApplication()
        val saved = Screens.open<SavedNewsActivity>(Intent(app, SavedNewsActivity::class.java))
        bookmarksLoaded()
        Screens.waitForText(saved, "RBI keeps the repo rate at 6.5%")
        saved.findViewById<View>(com.dornerio.tbapp.ca_module.R.id.card_bookmark).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        Screens.waitFor { dialog.window!!.decorView.height > 0 }
        // The question stands above its two buttons, each with its word.
        assertEquals(listOf("Do you want to remove this saved News ?", app.getString(ResourceR.string.cancel), app.getString(ResourceR.string.remove)),
            texts(dialog.window!!.decorView))
        dialog.findViewById<View>(com.dornerio.tbapp.ca_module.R.id.remove_tv).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun savedNewsWithNoneSavedSaysSo() {
        // None kept on this device from an earlier run either.
        AppDatabase.instance!!.openHelper.writableDatabase.execSQL("DELETE FROM NewsCard")
        server.answer("/api/v2/current-affairs/me/bookmarks", """{"success":true,"data":{"notes":[]}}""").install()
        val app = RuntimeEnvironment.getApplication()
        val saved = Screens.open<SavedNewsActivity>(Intent(app, SavedNewsActivity::class.java))
        bookmarksLoaded()
        Screens.waitForText(saved, app.getString(ResourceR.string.nothing_here_text))
    }

    @Test
    fun aSavedCardOpensAtItsPlaceInTheBookmarks() {
        server.install()
        val card = Screens.open<BookmarkViewActivity> { BookmarkViewActivity.launch(it, 3) }
        val page = card.supportFragmentManager.fragments.filterIsInstance<BookmarkViewFragment>().single()
        assertEquals(3, page.requireArguments().getInt("position"))
        bookmarksLoaded()
        // Its back arrow is drawn at the top, and a touch on it closes the card.
        val back = card.findViewById<View>(com.dornerio.tbapp.ca_module.R.id.back_button)
        assertTrue("back arrow ${back.width}x${back.height}", back.isShown && back.width > 0 && back.height > 0)
        back.performClick()
        assertTrue(card.isFinishing)
    }
}
