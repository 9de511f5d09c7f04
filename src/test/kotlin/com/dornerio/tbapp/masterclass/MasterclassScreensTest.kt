/*
 * Robolectric tests of two masterclass screens. Each test registers JSON answers by path on a
 * ServerAnswers, installs them and opens the screen through open. It then waits with courses'
 * shownTexts for the texts it names and asserts on what is shown. Frames are not paused here,
 * unlike the Compose-stepping tests. @After removes the server so one test's answers do not reach
 * the next.
 */
package com.dornerio.tbapp.masterclass

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.courses.shownTexts
import com.dornerio.tbapp.network.ServerAnswers
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// Masterclass (free live class) screens: all series show the server's groups (tabs) and the first
// group's ongoing series; a series' details show its upcoming classes from the server.
@RunWith(RobolectricTestRunner::class)
class MasterclassScreensTest {

    private val server = ServerAnswers()

    @After
    fun removeServer() = server.remove()

    /**
     * A plain host activity does the launching, so the screen is built from the intent the launch
     * code creates. The looper is idled once before returning so posted work runs.
     */
    private inline fun <reified T : Activity> open(launch: (Activity) -> Unit): T {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        val screen = Robolectric.buildActivity(T::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun allSeriesShowTheSeriesOfTheFirstGroup() {
        // The first group's name becomes its tab, and the ongoing answer supplies that group's
        // series list.
        server.answer(
            "/api/v1/mclass-series/super-groups",
            """{"success":true,"details":{"superGroups":[{"_id":"sg-1","name":"Banking","count":1,"hasOngoing":true}]}}"""
        ).answer(
            "/api/v1/mclass-series/ongoing",
            """{"details":{"ongoingSeries":[{"_id":"ser-1","isEnrolled":true,"properties":{"title":"Polity Series",
              "startTime":"2099-01-01T10:00:00Z","endTime":"2099-02-01T10:00:00Z"}}]}}"""
        ).install()
        val screen = open<AllMasterclassSeriesActivity> { AllMasterclassSeriesActivity.start(it) }

        // The label comes from the string resource, so the check follows that resource rather than
        // fixed text.
        val ongoing = screen.getString(ResourceR.string.ongoing_live_class_series)
        val texts = shownTexts(screen, "Banking", ongoing)
        for (text in listOf(screen.getString(ResourceR.string.live_classes_title), "Banking", ongoing)) {
            // The message carries server.calls, so a failure shows which paths were requested.
            assertTrue("$texts ${server.calls}", text in texts)
        }
    }

    // Nothing in the app builds this screen's intent; it is opened with its own extra keys.
    @Test
    fun seriesDetailsShowTheUpcomingClasses() {
        // The path holds "mc-1", the id passed as MASTERCLASS_ID below.
        server.answer(
            "/api/v1/mclass-series/mc-1/lessons",
            """{"success":true,"curTime":"2098-12-01T10:00:00Z","details":{"lessons":[{"_id":"les-1","mcSeriesId":"mc-1",
              "mcSeriesName":"Polity Series","instructors":[{"name":"Asha Rao"}],
              "properties":{"name":"Fundamental Rights","startTime":"2099-01-01T10:00:00Z","availFrom":"2099-01-01T10:00:00Z"}}]}}"""
        ).install()
        val screen = open<SeriesDetailsTabActivity> {
            // The intent is built by hand with the activity's own extra key constants.
            it.startActivity(Intent(it, SeriesDetailsTabActivity::class.java)
                .putExtra(SeriesDetailsTabActivity.MASTERCLASS_ID, "mc-1")
                .putExtra(SeriesDetailsTabActivity.SERIES_TITLE, "Polity Series"))
        }

        val texts = shownTexts(screen, "Fundamental Rights")
        // "Upcoming" and "Previous classes" are the screen's own words, and "Fundamental Rights"
        // is the lesson name from the answer.
        for (text in listOf("Upcoming", "Previous classes", "Fundamental Rights")) {
            assertTrue("$texts ${server.calls}", text in texts)
        }
    }
}
