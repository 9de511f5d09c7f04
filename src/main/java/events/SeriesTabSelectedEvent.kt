/*
 * Reports the opening of a masterclass series tab to Firebase and WebEngage with six values, sent
 * both in a Bundle and in a params map built through the inherited map and addParam under the same
 * keys.
 */
package events

import android.os.Bundle
import app.analytics.EventPropertiesBuilder
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * The previous-classes tab of a masterclass series was opened: the series (also as the
 * masterclass series), the screen and the series' first target.
 */
class SeriesTabSelectedEvent(private val attributes: EventPropertiesBuilder) : AnalyticsEvent3() {

    override fun getEventName(): String = "masterclass_series_tab_selected"

    /**
     * The keys here and in buildParams match, so a key change belongs in both.
     */
    override fun getBundle(): Bundle = Bundle().apply {
        putString("seriesID", attributes.seriesId)
        putString("seriesName", attributes.seriesName)
        putString("mcSeriesID", attributes.mcSeriesId)
        putString("mcSeriesName", attributes.mcSeriesName)
        putString("screen", attributes.screen)
        putString("target", attributes.target)
    }

    /**
     * Resetting map first gives each call a fresh result, so calls do not pile onto earlier
     * params.
     */
    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("seriesID", attributes.seriesId)
        addParam("seriesName", attributes.seriesName)
        addParam("mcSeriesID", attributes.mcSeriesId)
        addParam("mcSeriesName", attributes.mcSeriesName)
        addParam("screen", attributes.screen)
        addParam("target", attributes.target)
        return map
    }

    /**
     * Null and every other provider give false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
