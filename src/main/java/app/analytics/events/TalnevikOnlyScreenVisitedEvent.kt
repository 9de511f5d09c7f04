/*
 * Builds the "talnevik_only_screen_visited" event as a map only. buildMap, called by getMap, puts
 * previousScreen, referrer, userType and screen from the attributes into a new paramMap each time.
 * There is no Bundle override here, and only WebEngage is reported as a receiving provider.
 */
package app.analytics.events

import com.dornerio.tbapp.analytics.analytics_events.attributes.TalnevikOnlyScreenVisitedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class TalnevikOnlyScreenVisitedEvent(attributes: TalnevikOnlyScreenVisitedEventAttributes) :
    AnalyticsEvent3() {
    private val attributes: TalnevikOnlyScreenVisitedEventAttributes
    private var eventName = "talnevik_only_screen_visited"

    init {
        // The this. prefix tells the property apart from the constructor parameter of the same
        // name.
        this.attributes = attributes
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMap(): java.util.HashMap<String, Any?> {
        return buildMap() as java.util.HashMap<String, Any?>
    }

    override fun buildMap(): HashMap<*, *> {
        paramMap = HashMap()
        put("previousScreen", attributes.previousScreen)
        put("referrer", attributes.referrer)
        put("userType", attributes.userType)
        put("screen", attributes.screen)

        return paramMap
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        return when (provider) {
            Provider.WEB_ENGAGE -> true
            else -> false
        }
    }

}
