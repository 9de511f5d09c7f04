// Jobs: browsing select courses — the suggested courses page (AllSuggestedCoursesActivity.start) shows
// the upcoming courses the server's answer lists, in a list below its title bar; a course category's page
// (CourseCategoriesContentActivity.start) shows under its title the courses the server's answer
// lists, and a tapped course opens its selling page.
package com.dornerio.tbapp.select

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.select.testbookSelect.views.activities.AllSuggestedCoursesActivity
import com.dornerio.tbapp.select.testbookSelect.views.activities.CourseCategoriesContentActivity
import com.dornerio.tbapp.misc.Screens
import com.dornerio.tbapp.models.velviRa.VelviRaStartParams
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.select.velviRa.VelviRaActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelectCatalogueTest {

    /**
     * A new instance per test, so answers and calls do not carry over between tests.
     */
    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun suggestedCoursesShowTheUpcomingCourses() {
        // One upcoming course is listed under suggestedCourse, with empty labels.
        server.answer("/api/v1/classes/upcoming", """{"success":true,"data":{"labels":{},"suggestedCourse":[{"_id":"c1","titles":"SBI PO Live Course",
            "classProperties":{"classType":{"classFrom":"2020-01-01T00:00:00Z"}}}]}}""").install()
        val screen = open(AllSuggestedCoursesActivity::class.java) { AllSuggestedCoursesActivity.start(it, false) }
        // First waits for the request with a query, showing the recorded calls if it never comes.
        Screens.waitFor(shown = { server.calls }) { server.calls.any { it.startsWith("/api/v1/classes/upcoming?") } }
        // Lays out the window on every poll, so the texts and later positions reflect a laid-out
        // screen.
        val texts = waitForTexts(screen) { Screens.layOut(screen.window.decorView); "SBI PO Live Course" in it }
        assertTrue(texts.toString(), "Suggested courses" in texts)
        // The title bar is taken to be the parent of the first view showing the title.
        val bar = screen.window.decorView.findViewsWithText("Suggested courses").parent as View
        // Walks up from the course's text, starting with that view itself, to its nearest
        // RecyclerView ancestor.
        val list = generateSequence(screen.window.decorView.findViewsWithText("SBI PO Live Course")) { it.parent as? View }.first { it is RecyclerView }
        val (barAt, listAt) = IntArray(2).also(bar::getLocationInWindow) to IntArray(2).also(list::getLocationInWindow)
        // The list's top must be at or below the bar's bottom. With the bar at y 0 and height 56,
        // the list must start at y 56 or lower.
        assertTrue("list at ${listAt[1]}, title bar ends at ${barAt[1] + bar.height}", listAt[1] >= barAt[1] + bar.height)
    }

    /**
     * Returns the first view whose text matches. first() throws NoSuchElementException if none
     * does.
     */
    private fun View.findViewsWithText(text: String): View =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.first()

    @Test
    fun categoryPageShowsItsCoursesAndOpensOne() {
        // Two products come back, so the check below can tell that the tapped one is the one
        // opened.
        server.answer("/api/v1/tsg/cat-1/classes", """{"success":true,"data":{"products":[{"_id":"course-7","titles":"IBPS PO Foundation","type":"course"},
            {"_id":"course-8","titles":"SBI Clerk Crash Course","type":"course"}]}}""").install()
        val screen = open(CourseCategoriesContentActivity::class.java) {
            CourseCategoriesContentActivity.start(it, "cat-1", "Banking", false)
        }
        // Waits until the category title and both course titles show together.
        waitForTexts(screen) { Screens.layOut(screen.window.decorView); it.containsAll(listOf("Banking", "IBPS PO Foundation", "SBI Clerk Crash Course")) }

        val title = screen.window.decorView.findViewsWithText("IBPS PO Foundation")
        // Clicks the nearest view with a click listener, starting with the title view itself.
        generateSequence(title) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Robolectric records the intent the click started, rather than launching it.
        val course = shadowOf(screen).nextStartedActivity
        assertEquals(VelviRaActivity::class.java.name, course.component!!.className)
        // The start bundle must carry the tapped course's id, not the other course's.
        assertEquals("course-7", course.getParcelableExtra<VelviRaStartParams>("startBundle")!!.courseId)
    }
}
