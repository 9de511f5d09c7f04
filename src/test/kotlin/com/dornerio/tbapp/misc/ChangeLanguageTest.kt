/*
 * Exercises the language screen through real intents and touch events. One test serves a list,
 * picks a row and follows the restart; one checks a plain back; one starts with a failing list and
 * retries. Each test saves a signed-in student first, and the shared server is removed afterwards.
 * Answers are added to the server before install, except in the retry test, which adds one after
 * install and expects the retry to receive it. The private tap helper dispatches a down and an up
 * event to the window instead of calling performClick, so the touch goes through the view tree's
 * own dispatch.
 */
package com.dornerio.tbapp.misc

// Change language: the in-app link opens the language list the server sends (without languages
// this version can't show); a tap on one's row stores it and restarts the screen as a
// dashboard-bound one, whose back leads to the dashboard.
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.changeLanguage.ChangeLanguageActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChangeLanguageTest {

    /**
     * Starts with no answers; each test adds the ones it needs.
     */
    private val server = ServerAnswers()

    @Before
    fun signedInUser() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
    }

    @After
    fun removeServer() = server.remove()

    @Test
    fun choosingALanguageStoresItAndRestartsTowardsTheDashboard() {
        // Three languages are served but two rows are expected, so the list leaves out the Tamil
        // entry, the one with the highest versionCode.
        server.answer(
            "/api/v1/common/data",
            """{"success":true,"data":{"languages":[
              {"_id":"1","code":"en","name":"English","altText":"English","versionCode":1},
              {"_id":"2","code":"hn","name":"Hindi","altText":"Hindi-A","versionCode":7160005},
              {"_id":"3","code":"ta","name":"Tamil","altText":"Tamil-A","versionCode":7160006}]}}"""
        ).install()
        val next = Screens.linkTarget("testbook://tbapp/changelang")
        assertEquals(ChangeLanguageActivity::class.java.name, next.component!!.className)
        val screen = Screens.open<ChangeLanguageActivity>(next)
        val list = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits on the adapter count because the rows are filled only after the request returns.
        Screens.waitFor { list.adapter?.itemCount == 2 }
        val texts = Screens.texts(screen)
        // Each row shows the name and then the alternative name, so English appears twice;
        // comparing the exact list also checks the order below the title.
        assertEquals(texts.toString(), listOf("Change language", "English", "English", "Hindi", "Hindi-A"), texts)

        // The user taps the Hindi row (on its alternative name) in the window.
        tap(screen, "Hindi-A")
        // The code is stored as served, while the preferred language is the altText lowercased:
        // Hindi-A becomes hindi-a.
        assertEquals("hn", AppPrefs.getLanguage())
        assertEquals("hindi-a", AppPrefs.getPrefLanguage())
        assertTrue(screen.isFinishing)
        val restarted = shadowOf(screen).nextStartedActivity
        assertEquals(ChangeLanguageActivity::class.java.name, restarted.component!!.className)
        assertTrue(restarted.getBooleanExtra("dashboard_navigation", false))
        // The restart clears the task, so the closed screen is not left beneath the new one.
        assertTrue(restarted.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)

        // The restarted screen marks the chosen language's row (and no longer English's).
        val again = Screens.open<ChangeLanguageActivity>(restarted)
        val rows = again.findViewById<RecyclerView>(R.id.recycler_view)!!
        Screens.waitFor { rows.adapter?.itemCount == 2 }
        // Finds the one laid-out row whose languageName text matches and reports whether its
        // selectedIndicator is shown; single fails when no row matches or when several do.
        fun marked(name: String) = (0 until rows.childCount).map { rows.getChildAt(it) }
            .single { row -> row.findViewById<TextView>(R.id.languageName).text == name }
            .findViewById<View>(R.id.selectedIndicator).isShown
        assertTrue(marked("Hindi"))
        assertFalse(marked("English"))

        // Back from the restarted screen goes to the dashboard instead of the closed one.
        again.onBackPressed()
        // The dashboard start is read only after it is recorded, so the test waits for it instead
        // of reading at once.
        Screens.waitFor { shadowOf(again).peekNextStartedActivity() != null }
        assertEquals(DashboardActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
        assertTrue(again.isFinishing)
    }

    /** A finger's tap on the middle of the text [text] as the window shows it. */
    private fun tap(screen: android.app.Activity, text: String) {
        // Returns the first TextView, depth-first, whose whole text equals the target.
        fun find(view: View): View? =
            if (view is TextView && view.text.toString() == text) view
            else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val decor = screen.window.decorView
        val target = find(decor) ?: throw AssertionError("no view shows \"$text\"")
        // The view's position in the window plus half its size gives its centre in window
        // coordinates, the space the decor view dispatch uses. For example, a 200 by 48 view at
        // (40, 300) is tapped at (140, 324).
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val x = at[0] + target.width / 2f
        val y = at[1] + target.height / 2f
        // Both events share one timestamp, so the pair reads as an immediate tap; each event is
        // recycled after dispatch.
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, y, 0).also { decor.dispatchTouchEvent(it) }.recycle()
        }
        // Idles the main looper so work posted by the click runs before the caller's assertions.
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun backWithoutTheDashboardMarkSimplyCloses() {
        // Opened with a plain intent without dashboard_navigation, so back takes the screen's
        // ordinary path.
        val screen = Screens.open<ChangeLanguageActivity>(Screens.launched { it.startActivity(Intent(it, ChangeLanguageActivity::class.java)) })
        screen.onBackPressed()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
        // Passes whether nothing was started or something other than the dashboard was.
        assertFalse(shadowOf(screen).nextStartedActivity?.component?.className == DashboardActivity::class.java.name)
    }

    // A list that can't load shows its error with Retry, and Retry loads the languages.
    @Test
    fun failedListShowsTheErrorAndItsRetryLoadsTheLanguages() {
        // Installed with no answer for the language list, so the first load fails.
        server.install()
        val screen = Screens.open<ChangeLanguageActivity>(Screens.launched { it.startActivity(Intent(it, ChangeLanguageActivity::class.java)) })
        Screens.waitFor(shown = { Screens.texts(screen) }) { "Retry" in Screens.texts(screen) }
        assertTrue(Screens.texts(screen).toString(), "Something went wrong" in Screens.texts(screen))

        // Added after install; the retry below expects this answer to be served.
        server.answer("/api/v1/common/data", """{"success":true,"data":{"languages":[{"_id":"1","code":"en","name":"English","altText":"English","versionCode":1}]}}""")
        tap(screen, "Retry")
        Screens.waitFor(shown = { Screens.texts(screen) }) { Screens.texts(screen) == listOf("Change language", "English", "English") }
    }
}
