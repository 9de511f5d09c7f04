/*
 * Reports a visit to a tabbed screen to WebEngage only, with the previous screen, referrer, user
 * type and screen. It does not override getBundle and supplies its values only through
 * buildParamMap, whose result buildParams returns cast to the typed signature.
 */
package app.analytics.events

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.TalneVikTabbedScreenVisitedEventAttributes

class TalneVikTabbedScreenVisitedEvent(private val attributes: TalneVikTabbedScreenVisitedEventAttributes) :
    AnalyticsEvent3() {

    private var eventName = "talnevik_tabbed_screen_visited"

    override fun getEventName(): String {
        return eventName
    }

    override fun buildParams(): HashMap<String?, Any?> {
        return buildParamMap() as HashMap<String?, Any?>
    }

    override fun buildParamMap(): HashMap<*, *> {
        // A fresh map on each call keeps entries from earlier calls out.
        binding = HashMap()
        put("previousScreen", attributes.previousScreen)
        put("referrer", attributes.referrer)
        put("userType", attributes.userType)
        put("screen", attributes.screen)
        return binding
    }

    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object
}
