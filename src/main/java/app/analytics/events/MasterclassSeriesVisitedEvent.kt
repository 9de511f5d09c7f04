/*
 * Reports a visit to a masterclass series to Firebase and WebEngage. Four fields of an action
 * button state are copied under product, screen and target keys. The screen value is not copied as
 * is: both the bundle and the map pass the event name and ctaUrl through
 * ScreenNameHelper.getFormattedScreenName. The bundle is built once at construction, while the map
 * is rebuilt on each getRawMap call.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ActionButtonState
import app.analytics.screen.ScreenNameHelper
import com.dornerio.tbapp.analytics.AnalyticsTracker

class MasterclassSeriesVisitedEvent(private val attributes: ActionButtonState) : AnalyticsEvent3() {

    private val bundle: Bundle = Bundle().apply {
        putString("productID", attributes.ctaText)
        // This uses a literal equal to eventName because property initializers run in declaration
        // order, so eventName is still unassigned while this bundle is built. Keep the literal and
        // eventName in sync.
        putString("screen",ScreenNameHelper.getFormattedScreenName("masterclass_series_visited",attributes.ctaUrl))
        putString("productName", attributes.iconUrl)
        putString("target", attributes.badge)
    }

    private val eventName = "masterclass_series_visited"

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = eventName

    override fun getAttributesMap(): HashMap<String, @JvmSuppressWildcards Any?> =
        rawMap as HashMap<String, Any?>

    override fun getRawMap(): HashMap<*, *> {
        binding = HashMap()
        addAttribute("productID", attributes.ctaText)
        addAttribute("screen",ScreenNameHelper.getFormattedScreenName(eventName,attributes.ctaUrl))
        addAttribute("productName", attributes.iconUrl)
        addAttribute("target", attributes.badge)
        return binding
    }

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?) =
        when (channel) {
            AnalyticsTracker.Provider.FIREBASE -> true
            AnalyticsTracker.Provider.WEB_ENGAGE -> true
            else -> false
        }

    companion object
}
