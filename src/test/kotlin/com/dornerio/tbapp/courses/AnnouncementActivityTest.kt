/*
 * Opens AnnouncementActivity through its start helper with a document id and collection, against
 * canned server answers or none, and reads what it draws. Two tests answer the general
 * announcements path and check the message's place under the title and that no error, no-network
 * or progress overlay is visible. The others use no server, forcing a failed seen-count write with
 * a SQLite trigger and launching without the doc_id extra. Every installed ServerAnswers is
 * removed after each test.
 */
package com.dornerio.tbapp.courses

import android.graphics.Rect
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import announcements.AnnouncementsViewModel
import com.dornerio.tbapp.announcement_module.announcements.AnnouncementActivity
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.start.StartScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.announcement_module.R as AnnouncementR
import com.dornerio.tbapp.ui.R as UiR

// One announcement of a course opens under the announcement title for the document and collection
// its link names, listing the course's announcements below the title (or saying it has none); a
// launch without a document id is refused.
@RunWith(RobolectricTestRunner::class)
class AnnouncementActivityTest {
    /**
     * Installed only by the tests that answer announcements; the others open the screen with no
     * answers.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun courseAnnouncementsAreListedUnderTheTitle() {
        // One announcement with a count of 1, for the course and collection passed to start.
        server.answer("/api/v1/gen-announcements", """{"success":true,"data":{"announcements":[
            {"_id":"an-1","announcedBy":{"name":"Ravi Kumar"},"createdOn":"2026-12-10T08:00:00Z","msg":"Live class on monsoons moved to Friday"}],"count":1}}""").install()
        val screen = open<AnnouncementActivity> { AnnouncementActivity.start(it, "crs-geo-7", "classes") }

        val texts = shownTexts(screen, "Live class on monsoons moved to Friday")
        assertTrue(texts.toString(), "Live class on monsoons moved to Friday" in texts)
        // Global rectangles are in window coordinates, so this holds only when the message's top
        // is at or below the title's bottom.
        assertTrue(drawn(screen, "Live class on monsoons moved to Friday").top >= drawn(screen, screen.getString(AnnouncementR.string.announcement_title)).bottom)
    }

    @Test
    fun loadedAnnouncementsShowNoErrorOrSpinnerOverThem() {
        server.answer("/api/v1/gen-announcements", """{"success":true,"data":{"announcements":[
            {"_id":"an-2","announcedBy":{"name":"Ravi Kumar"},"createdOn":"2026-12-11T08:00:00Z","msg":"Mock test on Sunday"}],"count":1}}""").install()
        val screen = open<AnnouncementActivity> { AnnouncementActivity.start(it, "crs-geo-7", "classes") }

        shownTexts(screen, "Mock test on Sunday")
        // Each of the error, no-network and progress containers must not be VISIBLE; a container
        // that is absent also passes.
        for (id in listOf(UiR.id.empty_state_error_container, UiR.id.empty_state_no_network_container, UiR.id.progress_bar_container)) {
            assertTrue(screen.resources.getResourceEntryName(id), screen.findViewById<View>(id)?.visibility != View.VISIBLE)
        }
    }

    /**
     * single() fails unless exactly one view shows the text; the rectangle is its visible area in
     * window coordinates.
     */
    private fun drawn(screen: android.app.Activity, text: String) = Rect().also { rect ->
        ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single().getGlobalVisibleRect(rect)
    }

    @Test
    fun announcementOpensForItsDocument() {
        val screen = open<AnnouncementActivity> { AnnouncementActivity.start(it, "doc-1", "classes") }

        assertTrue(screen.getString(AnnouncementR.string.announcement_title) in StartScreen.texts(screen.window.decorView))
        // The server can't be reached, so the course has no announcements, and the page says so.
        val texts = shownTexts(screen, "No announcements yet")
        assertTrue(texts.toString(), texts.containsAll(listOf("No announcements yet", "Announcements will show here")))
        // The screen hosts one fragment, whose arguments carry the launch's doc id and collection.
        val args = screen.supportFragmentManager.fragments.single().requireArguments()
        assertEquals(listOf("doc-1", "classes"), listOf(args.getString("doc_id"), args.getString("collection")))
    }

    @Test
    fun aFailedSaveOfTheSeenCountDoesNotCrashTheScreen() {
        val screen = open<AnnouncementActivity> { AnnouncementActivity.start(it, "doc-1", "classes") }
        val viewModel = ViewModelProvider(screen)[AnnouncementsViewModel::class.java]
        // The database refuses the write, as an unavailable one does.
        val db = AppDatabase.instance!!.openHelper.writableDatabase
        // A TEMP trigger aborts every insert into announcementCount; it lives only on this
        // connection and is dropped in finally.
        db.execSQL("CREATE TEMP TRIGGER refuse_count BEFORE INSERT ON announcementCount BEGIN SELECT RAISE(ABORT, 'database unavailable'); END")
        val uncaught = ArrayList<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        // Exceptions on this thread are collected instead of ending the test, and the old handler
        // is put back in finally.
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> uncaught += e }
        try {
            viewModel.setAnnouncementCounter(3, "doc-1", "classes")
            shadowOf(Looper.getMainLooper()).idle()
        } finally {
            thread.uncaughtExceptionHandler = handler
            db.execSQL("DROP TRIGGER refuse_count")
        }
        // The refused insert must surface as no uncaught exception.
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun launchWithoutDocumentIsRefused() {
        // The intent start builds, without its doc_id extra.
        val intent = launched { AnnouncementActivity.start(it, "doc-1", "classes") }.apply { removeExtra("doc_id") }

        // setup() throws the activity's IllegalArgumentException, whose message is checked next.
        val error = assertThrows(IllegalArgumentException::class.java) { Robolectric.buildActivity(AnnouncementActivity::class.java, intent).setup() }
        assertEquals("Doc ID is required", error.message)
    }
}
