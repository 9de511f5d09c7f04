/*
 * Drives the app under Robolectric from the launcher's router into the dashboard and checks what
 * the Tests, Study and Courses tabs and the notification bell show. Each test saves a student,
 * marks onboarding done and sets up answers on one ServerAnswers instance, and the @After removes
 * that instance. Each test then builds the activity and polls with waitFor, which idles the main
 * looper and re-reads the shown texts through StartScreen.texts. Taps find a shown TextView by its
 * text in a depth-first walk of the decor view and click it or its nearest clickable ancestor. The
 * failure tests swap in a good answer before tapping Retry, so a second load is what makes the
 * content appear.
 */
package com.dornerio.tbapp.start

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.dashboard.ExploreTestSeriesRepo
import app.goal.state.AppPrefs
import com.dornerio.tbapp.android.DashboardActivity
import com.dornerio.tbapp.android.router.RouterActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.notifications.notificationList.NotificationActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// A signed-in user who has finished onboarding is routed from the launcher to the dashboard,
// which opens with its tabs. When the Tests tab's lists cannot load, the tab shows the server's
// error with a Retry, which loads them again.
@RunWith(RobolectricTestRunner::class)
class DashboardRouteTest {

    /**
     * Shared by every test in the class; removeServer runs after each test whether it passed or
     * failed.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun returningUserReachesTheDashboard() {
        // Both prefs are set before the router is built, since its setup is what picks the next
        // screen that the assertion below reads.
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()

        val router = Robolectric.buildActivity(RouterActivity::class.java).setup().get()
        // Robolectric records the started intent but does not launch it, so the dashboard is built
        // by hand from this same intent.
        val next = shadowOf(router).nextStartedActivity
        assertEquals(DashboardActivity::class.java.name, next.component!!.className)

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, next).setup().get()
        // Runs the main-thread work posted during setup, so the tabs are in the tree before their
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartScreen.texts(dashboard.window.decorView)
        // The list of all shown texts is the failure message, so a missing tab shows what was
        // there instead.
        for (tab in listOf("Tests", "Practice", "Courses", "Pass")) {
            assertTrue(texts.toString(), tab in texts)
        }
        // The app's title shows once, in the action bar.
        assertEquals(texts.toString(), 1, texts.count { it == "Exam Prep" })

        // The bell shows the unseen notifications' count, and a touch on it opens the notifications.
        server.answer("/api/v2/students/student-1/notification/count", """{"success":true,"data":{"unseen":7}}""").install()
        // A second dashboard is built after the answer is installed, because the first one was
        // built before any answer existed.
        val tests = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        var shown = emptyList<String>()
        // The count arrives after setup returns, so the test polls until "7" is among the shown
        // texts.
        waitFor { shown = StartScreen.texts(tests.window.decorView); "7" in shown }
        // Flattens the tree depth-first, parent before children, hidden views included; the filter
        // below keeps only shown ones.
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // single fails if no shown TextView reads "7" or if more than one does.
        val badge = views(tests.window.decorView).single { it is TextView && it.isShown && it.text == "7" }
        // Index 0 holds x and index 1 holds y. For example, with x 1000 and width 40 in a
        // 1080-wide decor, 1040 < 1080 passes.
        val at = IntArray(2).also { badge.getLocationInWindow(it) }
        assertTrue("the badge stands clear of the window's edge: ${at[0]} + ${badge.width}", at[0] + badge.width < tests.window.decorView.width)
        (badge.parent as View).performClick()
        assertEquals(NotificationActivity::class.java.name, shadowOf(tests).nextStartedActivity.component!!.className)
    }

    @Test
    fun testsTabShowsTheErrorAndRetriesWhenItsListsFail() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
        // Installed with no answers, so the tab's loads get none; the repository check below shows
        // this reaches the caller as a failure.
        server.install()
        // The tab's lists failing reach the tab as an error, not as an empty list (the notification
        // count, which the tab also loads, hides the error view when it answers, so it fails here too).
        assertTrue(runCatching { runBlocking { ExploreTestSeriesRepo(RuntimeEnvironment.getApplication().resources).getExploreTestSeriesData() } }.isFailure)

        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        // Read from resources, so the test follows the string's wording wherever it is defined.
        val retry = dashboard.getString(ResourceR.string.retry)
        // Counts recorded calls to the popular list that carry a query. The first load makes one,
        // so a count of 2 means Retry loaded again.
        fun popularCalls() = server.calls.count { it.startsWith("/api/v1/test-series/popular?") }
        var texts = emptyList<String>()
        waitFor { texts = StartScreen.texts(dashboard.window.decorView); retry in texts }
        assertTrue(texts.toString(), dashboard.getString(ResourceR.string.something_went_wrong) in texts)

        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Clicks the Retry TextView itself; single throws if it is not shown or is shown twice.
        views(dashboard.window.decorView).filterIsInstance<TextView>().single { it.isShown && it.text == retry }.performClick()
        // If the second call never comes, waitFor fails and prints the calls made.
        waitFor { popularCalls() == 2 }
    }

    @Test
    fun studyTabShowsRetryWhenItsCategoriesFailAndItsTapLoadsThem() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
        // Only categories fails, with a 500 status, so the Study tab's failure comes from that
        // call alone.
        server.answer("/api/v2.2/classes/categories", """{"success":false,"message":"down"}""", 500).install()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        // Climbs from the shown TextView through its parents to the first clickable one, which may
        // be the TextView itself; first throws if none is clickable.
        fun tap(text: String) = views(dashboard.window.decorView).filterIsInstance<TextView>().single { it.isShown && it.text == text }
            .let { shown -> generateSequence<View>(shown) { it.parent as? View }.first { it.isClickable }.performClick() }
        var texts = emptyList<String>()
        // tap needs a shown view, so the test waits until the Study label is displayed.
        waitFor { texts = StartScreen.texts(dashboard.window.decorView); "Study" in texts }
        tap("Study")
        // The Study and Courses tabs use empty_state_retry, a different string from the Tests
        // tab's retry.
        val retry = dashboard.getString(ResourceR.string.empty_state_retry)
        waitFor { texts = StartScreen.texts(dashboard.window.decorView); retry in texts }

        // The answer is replaced on the already installed server without calling install again;
        // the wait below depends on the next load getting it.
        server.answer("/api/v2.2/classes/categories", """{"success":true,"data":[{"categoryId":"cc-teach","categoryName":"Teaching Courses","count":5}]}""")
        tap(retry)
        waitFor { texts = StartScreen.texts(dashboard.window.decorView); "Teaching Courses" in texts }
        // The retry must be gone once the categories show, so content replaces the error state.
        assertTrue(texts.toString(), retry !in texts)
    }

    @Test
    fun coursesTabShowsRetryWhenItsCoursesFailAndItsTapLoadsThem() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
        // Only all_classes fails. Every other call here gets a success answer, for example one
        // subject whose class list is empty.
        server.answer("/api/v2.2/students/me/all_classes", """{"success":false,"message":"down"}""", 500)
            .answer("/api/v2/students/me/pass-details", """{"success":true,"data":{}}""")
            .answer("/api/v2/products/tbpasses", """{"success":true,"data":{"activePassStudents":[],"tbPasses":[]}}""")
            .answer("/api/v1/pass-screen", """{"success":true,"data":{}}""")
            .answer("/api/v2/students/me/referral-card", """{"success":false}""")
            .answer("/api/v2.2/classes/categories", """{"success":true,"data":[]}""")
            .answer("/api/v1/classes/variants", """{"curTime":"2026-12-15T05:00:00Z","data":{"classes":[]}}""")
            .answer("/api/v1/classes/subject-tags", """{"data":[{"subjectId":"sub-cdp","subjectName":"Child Development","count":4}]}""")
            .answer("/api/v2/global-tag-tree/sub-cdp/classes", """{"data":{"classes":[]}}""").install()
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java).setup().get()
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun tap(text: String) = views(dashboard.window.decorView).filterIsInstance<TextView>().single { it.isShown && it.text == text }
            .let { shown -> generateSequence<View>(shown) { it.parent as? View }.first { it.isClickable }.performClick() }
        var texts = emptyList<String>()
        waitFor { texts = StartScreen.texts(dashboard.window.decorView); "Courses" in texts }
        tap("Courses")
        // Same label as the Study tab's retry.
        val retry = dashboard.getString(ResourceR.string.empty_state_retry)
        waitFor { texts = StartScreen.texts(dashboard.window.decorView); retry in texts }

        // One enrolled class at 35 percent; its titles field is the text the wait below looks for.
        server.answer("/api/v2.2/students/me/all_classes", """{"curTime":"2026-12-15T05:00:00Z","data":{"enrolledClasses":[{"classes":{"_id":"crs-kvs","titles":"KVS PRT Crash Course"},"percentage":35}],"unenrolledClasses":[]}}""")
        tap(retry)
        waitFor { texts = StartScreen.texts(dashboard.window.decorView); "KVS PRT Crash Course" in texts }
        // As in the Study test, the retry must not stay beside the loaded course.
        assertTrue(texts.toString(), retry !in texts)
    }

    /**
     * Runs up to 100 rounds of idle, check, then a 100 ms sleep, so it gives up after about ten
     * seconds. The check comes right after idling, so a condition that is already true passes with
     * no sleep.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(100)
        }
        // The recorded server calls are the failure message, to show which loads were made.
        throw AssertionError("timed out; calls: ${server.calls}")
    }
}
