package com.dornerio.tbapp.masterclass

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.dornerio.tbapp.masterclass.ui.allSeries.AllMasterclassSeriesActivity
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.courses.shownTexts
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.dornerio.tbapp.resource_module.R as ResourceR

// Masterclass (free live class) screens: all series and a series' details tabs; with the server out
// of reach each shows its empty state.
@RunWith(RobolectricTestRunner::class)
class MasterclassScreensTest {

    private inline fun <reified T : Activity> open(launch: (Activity) -> Unit): T {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        launch(host)
        val screen = Robolectric.buildActivity(T::class.java, shadowOf(host).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun allSeriesShowTheirTitleAndEmptyState() {
        val screen = open<AllMasterclassSeriesActivity> { AllMasterclassSeriesActivity.start(it) }

        val texts = shownTexts(screen, screen.getString(ResourceR.string.no_data_found))
        assertTrue(texts.toString(), screen.getString(ResourceR.string.live_classes_title) in texts)
        assertTrue(texts.toString(), screen.getString(ResourceR.string.no_data_found) in texts)
    }

    // Nothing in the app builds this screen's intent; it is opened with its own extra keys.
    @Test
    fun seriesDetailsShowUpcomingAndPreviousTabs() {
        val screen = open<SeriesDetailsTabActivity> {
            it.startActivity(Intent(it, SeriesDetailsTabActivity::class.java)
                .putExtra(SeriesDetailsTabActivity.MASTERCLASS_ID, "mc-1")
                .putExtra(SeriesDetailsTabActivity.SERIES_TITLE, "Polity Series"))
        }

        val texts = shownTexts(screen, "Upcoming class tab", "Previous classes", "No upcoming title")
        for (text in listOf("Upcoming class tab", "Previous classes", "No upcoming title")) {
            assertTrue(texts.toString(), text in texts)
        }
    }
}
