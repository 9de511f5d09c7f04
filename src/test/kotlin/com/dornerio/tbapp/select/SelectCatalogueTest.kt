// Jobs: browsing select courses — the suggested courses page (AllSuggestedCoursesActivity.start) shows
// the upcoming courses the server's answer lists; a course category's page
// (CourseCategoriesContentActivity.start) opens under its title and, with the server out of reach,
// offers to retry.
package com.dornerio.tbapp.select

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.select.testbookSelect.views.activities.AllSuggestedCoursesActivity
import com.dornerio.tbapp.select.testbookSelect.views.activities.CourseCategoriesContentActivity
import com.dornerio.tbapp.misc.Screens
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SelectCatalogueTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    @Test
    fun suggestedCoursesShowTheUpcomingCourses() {
        server.answer("/api/v1/classes/upcoming", """{"success":true,"data":{"labels":{},"suggestedCourse":[{"_id":"c1","titles":"SBI PO Live Course",
            "classProperties":{"classType":{"classFrom":"2020-01-01T00:00:00Z"}}}]}}""").install()
        val screen = open(AllSuggestedCoursesActivity::class.java) { AllSuggestedCoursesActivity.start(it, false) }
        Screens.waitFor(shown = { server.calls }) { server.calls.any { it.startsWith("/api/v1/classes/upcoming?") } }
        val texts = waitForTexts(screen) { Screens.layOut(screen.window.decorView); "SBI PO Live Course" in it }
        assertTrue(texts.toString(), "Suggested courses" in texts)
    }

    @Test
    fun categoryPageOpensUnderItsTitleAndOffersRetry() {
        val screen = open(CourseCategoriesContentActivity::class.java) {
            CourseCategoriesContentActivity.start(it, "cat-1", "Banking", false)
        }
        waitForTexts(screen) { "Banking" in it && "Retry" in it }
    }
}
