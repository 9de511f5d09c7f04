/*
 * Each test saves a signed-in student, registers JSON answers on a ServerAnswers fake for the
 * student's notification path, opens NotificationActivity by the in-app link or by its start
 * method, and polls with Screens.waitFor until the list or a state view shows. Requests are then
 * checked through server.calls, where list loads are the calls with a query after the path. A
 * missing answer is used to force the error state.
 */
package com.dornerio.tbapp.misc

// Notification list: the in-app link opens the user's notifications from the server, each with its
// title, text and call to action; a tap opens the notification's link. An empty first page shows the
// empty state; a failed load shows the error state, whose retry loads again.
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.goal.state.AppPrefs
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.notifications.R
import com.dornerio.tbapp.notifications.notificationList.NotificationActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationListTest {

    /**
     * A new fake server for each test; answers take effect on install, and it is removed after
     * each test.
     */
    private val server = ServerAnswers()
    /**
     * A getter, so the path is built at each use from the user id that signedInUser saved.
     */
    private val path get() = "/api/v2/students/${AppPrefs.getUserId()}/notification"

    @Before
    fun signedInUser() {
        // The student and completed onboarding are set before any screen opens.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
    }

    @After
    fun removeServer() = server.remove()

    /**
     * Wraps rows in the data.notifications.results envelope; with no rows it gives an empty
     * results array, the empty first page the second test needs.
     */
    private fun page(vararg results: String) = """{"data":{"notifications":{"results":[${results.joinToString(",")}]}}}"""

    @Test
    fun notificationsLinkListsTheNotificationsAndATapOpensItsLink() {
        // The text holds <b>today</b>; the check below expects "Attempt it today", so the tags
        // must not show as text.
        server.answer(path, page("""{"id":"n1","is_read":false,"is_seen":true,"activities":[{"id":"a1",
            "title":"Mock test is live","text":"Attempt it <b>today</b>","on":"2024-03-05T10:00:00Z",
            "action":"testbook://tbapp/pass","ctas":[{"name":"Attempt now","action":"testbook://tbapp/pass"}]}]}""")).install()
        // The link passes through ApplinkActivity and the dashboard, which starts the screen.
        val next = Screens.linkTarget("testbook://tbapp/notifications")
        assertEquals(NotificationActivity::class.java.name, next.component!!.className)
        val screen = Screens.open<NotificationActivity>(next)
        val list = screen.findViewById<RecyclerView>(R.id.notificationsRecyclerView)!!
        Screens.waitFor { list.adapter?.itemCount == 1 }
        val listCalls = server.calls.filter { it.startsWith(path + "?") }
        // The first list load must ask for the page that starts at skip=0.
        assertTrue(listCalls.toString(), listCalls.first().contains("skip=0"))
        val texts = Screens.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Notification", "Mock test is live", "Attempt it today", "Attempt now", "DELETE")))
        // The title's text comes before the body's text in the screen's text order.
        assertTrue("the title leads its row: $texts", texts.indexOf("Mock test is live") < texts.indexOf("Attempt it today"))

        // Tapping the row itself must start an ACTION_VIEW for the notification's action link.
        list.getChildAt(0).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("testbook://tbapp/pass", opened.dataString)
    }

    @Test
    fun emptyListShowsTheEmptyStateAndAFailedLoadItsErrorWithRetry() {
        server.answer(path, page()).install()
        val empty = Screens.open<NotificationActivity>(Screens.launched { NotificationActivity.start(it) })
        Screens.waitFor(shown = { Screens.texts(empty) }) { "No notifications yet" in Screens.texts(empty) }
        assertEquals(View.GONE, empty.findViewById<View>(R.id.notificationsRecyclerView)!!.visibility)

        // With the path's answer dropped, the second screen's load is expected to fail.
        server.drop(path)
        val failed = Screens.open<NotificationActivity>(Screens.launched { NotificationActivity.start(it) })
        val error = failed.findViewById<View>(R.id.errorStateLayout)!!
        Screens.waitFor { error.visibility == View.VISIBLE }
        // Once the error shows, the progress bar must be hidden.
        assertEquals(View.GONE, failed.findViewById<View>(R.id.progress_bar)!!.visibility)
        assertTrue(Screens.texts(failed).toString(), "Retry" in Screens.texts(failed))

        // The new answer is registered without another install, before retry is tapped.
        server.answer(path, page("""{"id":"n2","is_read":true,"is_seen":true,"activities":[{"id":"a2","title":"Results are out","text":"See your rank"}]}"""))
        // Counted before the tap, so a larger count afterwards proves retry sent a new list
        // request.
        val calls = server.calls.count { it.startsWith(path + "?") }
        error.findViewById<View>(R.id.retry_button)!!.performClick()
        val list = failed.findViewById<RecyclerView>(R.id.notificationsRecyclerView)!!
        Screens.waitFor { list.adapter?.itemCount == 1 }
        assertTrue("retry loads again", server.calls.count { it.startsWith(path + "?") } > calls)
        assertEquals(View.VISIBLE, list.visibility)
    }

    @Test
    fun aDeletedNotificationStaysGoneWhenTheNextPageLoads() {
        // Six rows make a first page large enough to scroll for the next page.
        fun row(n: Int) = """{"id":"n$n","is_read":true,"is_seen":true,"activities":[{"id":"a$n","title":"Notice $n","text":"Text $n"}]}"""
        server.answer(path, page(*(1..6).map { row(it) }.toTypedArray())).install()
        val screen = Screens.open<NotificationActivity>(Screens.launched { NotificationActivity.start(it) })
        val list = screen.findViewById<RecyclerView>(R.id.notificationsRecyclerView)!!
        Screens.waitFor { list.adapter?.itemCount == 6 }

        list.getChildAt(0).findViewById<View>(R.id.deleteButton)!!.performClick()
        Screens.waitFor { list.adapter?.itemCount == 5 }
        // The delete goes to the list path with the activity id as query, a1 rather than the
        // notification id n1.
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith(path + "?activities=a1") })

        // The next page answers with only row 7.
        server.answer(path, page(row(7)))
        list.scrollBy(0, list.height * 3)
        // Waits until row 7 shows or the count changes, so a wrong count fails below rather than
        // timing out.
        Screens.waitFor(shown = { Screens.texts(screen) }) { "Notice 7" in Screens.texts(screen) || list.adapter?.itemCount != 5 }
        // 5 left after the delete plus 1 new row gives 6; 7 would mean row 1 came back.
        assertEquals(6, list.adapter?.itemCount)
        list.scrollToPosition(0)
        Screens.waitFor { list.childCount > 0 }
        // Scrolled back to the top, "Notice 1" must not be among the shown texts.
        assertTrue("the deleted notification stays gone: ${Screens.texts(screen)}", "Notice 1" !in Screens.texts(screen))
    }
}
