// Job: a purchased goal's live series (AllPostCaltaZaActivity.start, the GalraVel dashboard's "view
// all"): the tag-wise pager shows the goal's tags from the answer with the first tag's series, and
// choosing another tag shows that tag's series.
package com.dornerio.tbapp.goal

import com.dornerio.tbapp.goal.Screens.open
import com.dornerio.tbapp.goal.Screens.waitForTexts
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.tb_super.postPurchase.caltaza.AllPostCaltaZaActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric runs the activity, its Compose content and the main looper on the JVM, so the test
 * drives the real screen without a device.
 */
@RunWith(RobolectricTestRunner::class)
class GoalLiveSeriesTest {

    /**
     * One fake server per test. Both halves of the test read its answers and its recorded `calls`.
     */
    private val server = ServerAnswers()

    /**
     * JUnit runs this after every test, failed ones included, so the installed server is always
     * taken down.
     */
    @After
    fun removeServer() = server.remove()

    /**
     * Builds an ongoing-series answer holding one series whose id and title both come from
     * `title`; for example, `series("Algebra Live Series")` yields the id "s-Algebra Live Series".
     */
    private fun series(title: String) =
        """{"success":true,"details":{"ongoingSeries":[{"_id":"s-$title","properties":{"title":"$title","features":[]},"marketingDetails":{"seriesImage":""}}]}}"""

    @Test
    fun tagWisePagerShowsEachTagsSeries() {
        // The tags are listed Maths first, then English. The pager opens on the first tag, so the
        // first series request should carry the Maths tag's id.
        server.answer("/api/v1/goals/goal-1/tag-stats", """{"success":true,"data":{"masterClassSeries":[
                {"_id":"tag-maths","titles":"Maths"},{"_id":"tag-eng","titles":"English"}]}}""")
            .answer("/api/v1/mclass-series/ongoing", series("Algebra Live Series"))
            .answer("/api/v1/goals/goal-1", """{"success":true,"data":{"goal":{"_id":"goal-1","properties":{"title":"SSC Pass"}}}}""")
            .answer("/api/v1/mclass-series/lessons", """{"success":true,"data":{"lessons":[]}}""")
            .install()
        val screen = open(AllPostCaltaZaActivity::class.java) { AllPostCaltaZaActivity.start(it, "goal-1", "SSC Pass", "", "", "") }
        val texts = waitForTexts(screen) { "Algebra Live Series" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Maths", "English")))
        // This checks that the series request was filtered by the first tag's id, not only that
        // some series appeared.
        assertTrue(server.calls.toString(), server.calls.any { "customTagIds=tag-maths" in it })

        // Swapping the ongoing answer before the tap lets the next wait tell the English tag's
        // result apart from the Maths series already shown.
        server.answer("/api/v1/mclass-series/ongoing", series("Grammar Live Series"))
        // `clickText` goes through Compose semantics, so the English tab must be a clickable node
        // or lie under one.
        clickText(screen.window.decorView, "English")
        waitForTexts(screen) { "Grammar Live Series" in it }
        assertTrue(server.calls.toString(), server.calls.any { "customTagIds=tag-eng" in it })
    }
}
