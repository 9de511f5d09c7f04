/*
 * Builds the "pass_tabbed_popup_open" event, which has no bundle and reports only WebEngage as
 * enabled. Its WebEngage params come from buildParams, which puts four attribute values into a
 * newly created map.
 */
package app.analytics.events

import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.PassTabbedPopupOpenEventAttributes
import java.util.HashMap

class PassTabbedPopupOpenEvent(private val attributes: PassTabbedPopupOpenEventAttributes) : AnalyticsEvent() {
    companion object {}

    private var eventName: String = "pass_tabbed_popup_open"

    override fun getEventName() = eventName

    override fun getWebEngageParams(): HashMap<String?, Any?> {
        return buildParams() as HashMap<String?, Any?>
    }

    override fun isEnabledFor(channel: Provider?): Boolean {
        return channel == Provider.WEB_ENGAGE
    }

    /**
     * Because a new map is made per call, repeated calls return the same four keys rather than
     * accumulated ones.
     */
    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("previousScreen", attributes.previousScreen)
        addParam("referrer", attributes.referrer)
        addParam("userType", attributes.userType)
        addParam("screen", attributes.screen)
        return map
    }
}
