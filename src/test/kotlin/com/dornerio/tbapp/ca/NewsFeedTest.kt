package com.dornerio.tbapp.ca

// Job: the news feed link opens the current-affairs cards (CAActivity), which load the day's notes
// (a LiveData call, through the app's LiveData call adapter) and show them as cards; a card's share
// icon shares the note; a long press on a word opens the dictionary on it; the language sheet (its
// calendar icon) lists the notes' languages under Apply and Close, and Apply loads the notes in the
// chosen one.
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.ca_module.views.CAActivity
import com.dornerio.tbapp.ca_module.views.CardOverlayTextHighlighterDialogFragment
import com.dornerio.tbapp.ca_module.views.DictionaryDialog
import com.dornerio.tbapp.ca_module.views.CANewsLanguageChangeBottomSheetFragment
import com.dornerio.tbapp.start.StartScreen
import com.dornerio.tbapp.misc.Screens
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NewsFeedTest {
    private val server = ServerAnswers()

    @Before
    fun signIn() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
    }

    @After
    fun removeServer() = server.remove()

    @Test
    fun newsFeedLinkShowsTheDaysNotes() {
        // The feed asks for today's notes; servesOn starts with the day in the feed's "yy-MM-dd" form.
        val today = SimpleDateFormat("yy-MM-dd", Locale.US).format(Date())
        server.answer("/api/v1/current-affairs/daily", """{"success":true,"data":{"notes":[{"_id":"n1","servesOn":"$today",
            "note":{"title":"RBI keeps the repo rate at 6.5%","caValue":"<p>The Monetary Policy Committee kept the rate unchanged.</p>"}}]}}""").install()
        val next = Screens.linkTarget("testbook://tbapp/newsFeed")
        assertEquals(CAActivity::class.java.name, next.component!!.className)
        val feed = Screens.open<CAActivity>(next)
        Screens.waitFor(shown = { Screens.texts(feed) }) { "RBI keeps the repo rate at 6.5%" in Screens.texts(feed) }
        // The card is drawn in the window with the note's text under its title.
        assertTrue(Screens.texts(feed).toString(), Screens.texts(feed).any { it.startsWith("The Monetary Policy Committee kept the rate unchanged.") })
        assertTrue(server.calls.first { it.startsWith("/api/v1/current-affairs/daily?") }.startsWith("/api/v1/current-affairs/daily?date=$today&"))

        // The card's share icon is drawn beside Save, and a touch on it shares the note's title.
        val share = feed.findViewById<View>(com.dornerio.tbapp.ca_module.R.id.news_share_image)
        assertTrue("share icon ${share.width}x${share.height}", share.isShown && share.width > 0 && share.height > 0)
        share.performClick()
        val chooser = shadowOf(feed).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("RBI keeps the repo rate at 6.5%."))
    }

    // A long press on a word of an English card's text lays the word's overlay over the card and
    // opens the dictionary on that word.
    @Test
    fun aLongPressOnAWordOpensTheDictionaryOnIt() {
        val today = SimpleDateFormat("yy-MM-dd", Locale.US).format(Date())
        server.answer("/api/v1/current-affairs/daily", """{"success":true,"data":{"notes":[{"_id":"n1","servesOn":"$today",
            "note":{"title":"RBI keeps the repo rate at 6.5%","caValue":"<p>The Monetary Policy Committee kept the rate unchanged.</p>"}}]}}""").install()
        AppPrefs.setPageLanguage("en")
        val feed = Screens.open<CAActivity>(Screens.linkTarget("testbook://tbapp/newsFeed"))
        Screens.waitFor(shown = { Screens.texts(feed) }) { "RBI keeps the repo rate at 6.5%" in Screens.texts(feed) }

        val text = feed.findViewById<TextView>(com.dornerio.tbapp.ca_module.R.id.news_card_text)
        // The card's first word (under Robolectric, text positions and offsets agree only at the line's start).
        val offset = 1
        val line = text.layout.getLineForOffset(offset)
        val at = IntArray(2).also { text.getLocationInWindow(it) }
        val x = at[0] + text.totalPaddingLeft + text.layout.getPrimaryHorizontal(offset)
        val y = at[1] + text.totalPaddingTop + (text.layout.getLineTop(line) + text.layout.getLineBottom(line)) / 2f
        val downTime = SystemClock.uptimeMillis()
        feed.window.decorView.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200L))
        feed.window.decorView.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()

        val fragments = feed.supportFragmentManager.fragments
        assertTrue(fragments.toString(), fragments.any { it is CardOverlayTextHighlighterDialogFragment })
        val dictionary = fragments.filterIsInstance<DictionaryDialog>().single()
        assertTrue(dictionary.dialog!!.isShowing)
        assertEquals("The", dictionary.requireArguments().getString("clickedWord"))
    }

    @Test
    fun theLanguageSheetOffersTheLanguagesUnderApplyAndCloseAndApplyLoadsTheChosenOne() {
        val today = SimpleDateFormat("yy-MM-dd", Locale.US).format(Date())
        server.answer("/api/v1/current-affairs/daily", """{"success":true,"data":{"notes":[{"_id":"n1","servesOn":"$today",
            "note":{"title":"RBI keeps the repo rate at 6.5%","caValue":"<p>Unchanged.</p>"}}]}}""")
            .answer("/api/v1/common/data", """{"success":true,"data":{"languages":[{"language":"English"},{"language":"Hindi"}]}}""").install()
        val feed = Screens.open<CAActivity>(Screens.linkTarget("testbook://tbapp/newsFeed"))
        Screens.waitFor(shown = { Screens.texts(feed) }) { "RBI keeps the repo rate at 6.5%" in Screens.texts(feed) }
        feed.findViewById<View>(com.dornerio.tbapp.ca_module.R.id.calendarButton).performClick()
        val sheet = { feed.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .filterIsInstance<CANewsLanguageChangeBottomSheetFragment>().single().dialog!!.window!!.decorView }
        Screens.waitFor(shown = { Screens.texts(feed) }) { "Hindi" in runCatching { StartScreen.texts(sheet()) }.getOrDefault(emptyList()) }
        // The sheet's two buttons read Apply and Close beside the languages.
        val words = listOf(com.dornerio.tbapp.resource_module.R.string.apply, com.dornerio.tbapp.resource_module.R.string.close).map { feed.getString(it) }
        assertTrue(StartScreen.texts(sheet()).toString(), StartScreen.texts(sheet()).containsAll(words + listOf("English", "Hindi")))
        ArrayList<View>().also { sheet().findViewsWithText(it, "Hindi", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        ArrayList<View>().also { sheet().findViewsWithText(it, words[0], View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        Screens.waitFor(shown = { server.calls }) { server.calls.any { it.startsWith("/api/v1/current-affairs/daily?") && "Hindi" in it } }
    }

    @Test
    fun aDayWithoutNotesOpensOnThePreviousDaysNotesAndKeepsThem() {
        // Today's notes are not out yet: the feed steps back to yesterday, whose two notes it shows; the day before
        // yesterday, which it asks for behind yesterday's last card, has none either.
        val day = SimpleDateFormat("yy-MM-dd", Locale.US)
        val yesterday = day.format(Date(System.currentTimeMillis() - 86_400_000L))
        val dayBefore = day.format(Date(System.currentTimeMillis() - 2 * 86_400_000L))
        // The app's news cache starts empty, as on a new install (the database outlives a test of this JVM).
        com.dornerio.tbapp.database.AppDatabase.instance!!.openHelper.writableDatabase.execSQL("DELETE FROM NewsCard")
        server.answer("/api/v1/current-affairs/daily", """{"success":true,"data":{"notes":[
            {"_id":"n1","servesOn":"$yesterday","note":{"title":"Cabinet clears the Ken-Betwa river link","caValue":"<p>Two barrages in Bundelkhand.</p>"}},
            {"_id":"n2","servesOn":"$yesterday","note":{"title":"India wins the Asian Hockey Champions Trophy","caValue":"<p>The final was played in Rajgir.</p>"}}]}}""").install()
        val feed = Screens.open<CAActivity>(Screens.linkTarget("testbook://tbapp/newsFeed"))
        Screens.waitFor(shown = { Screens.texts(feed) to server.calls }) {
            "Cabinet clears the Ken-Betwa river link" in Screens.texts(feed) &&
                server.calls.any { it.startsWith("/api/v1/current-affairs/daily?date=$dayBefore&") }
        }
        repeat(10) { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) }
        assertTrue(Screens.texts(feed).toString(), "Cabinet clears the Ken-Betwa river link" in Screens.texts(feed))
    }
}
