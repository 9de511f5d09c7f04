/*
 * Reports a talnevik_tabbed_popup_open event to WEB_ENGAGE only. Previous screen, referrer, user
 * type and screen are rebuilt into `map` on each buildParamMap call, and getStringMap returns that
 * map.
 */
package app.analytics.events

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.TalnevikTabbedPopupOpenEventAttributes

class TalnevikTabbedPopupOpenEvent(private val attributes: TalnevikTabbedPopupOpenEventAttributes): AnalyticsEvent3() {
    override fun getEventName(): String {
       return "talnevik_tabbed_popup_open"
    }

    override fun getStringMap(): HashMap<String?, Any?> {
       return buildParamMap() as HashMap<String?, Any?>
    }

    override fun buildParamMap(): HashMap<*, *>? {
        map = HashMap()
        put("previousScreen", attributes.previousScreen)
        put("referrer", attributes.referrer)
        put("userType", attributes.userType)
        put("screen", attributes.screen)
        return map
    }

    /**
     * Null and every other provider give false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object
}
