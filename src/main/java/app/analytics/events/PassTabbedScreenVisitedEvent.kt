/*
 * Reports a visit to the pass tab of a tabbed screen as pass_tabbed_screen_visited, for WebEngage
 * only. buildParamMap refills binding with four attributes, and buildParams returns that same map
 * under a cast.
 */
package app.analytics.events

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PassTabbedScreenVisitedEventAttributes

/**
 * The pass tab of a combined pass screen was visited; the Pass counterpart of
 * TalneVikTabbedScreenVisitedEvent, sent to WebEngage only.
 */
class PassTabbedScreenVisitedEvent(private val attributes: PassTabbedScreenVisitedEventAttributes) :
    AnalyticsEvent3() {

    override fun getEventName(): String = "pass_tabbed_screen_visited"

    override fun buildParams(): HashMap<String?, Any?> {
        // The cast changes only the static type; the object returned is the map that buildParamMap
        // just built.
        return buildParamMap() as HashMap<String?, Any?>
    }

    override fun buildParamMap(): HashMap<*, *> {
        // binding is replaced by a new empty map on each call, so entries from an earlier call do
        // not carry over into the four puts that follow.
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
}
