/*
 * Builds a popup-open event as a parameter map of four values: previous screen, referrer, user
 * type and screen. The map is rebuilt through buildParams on each getParams call. There is no
 * Bundle override, and only the WebEngage provider is enabled.
 */
package app.analytics.events

import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.TalnevikOnlyPopupOpenEventAttributes

class   TalnevikOnlyPopupOpenEvent(private val attributes: TalnevikOnlyPopupOpenEventAttributes): AnalyticsEvent() {
    private val eventName = "talnevik_only_popup_open"

    override fun getEventName():String{
        return eventName
    }

    override fun getParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *>? {
        // Resetting the map first keeps entries from an earlier call out of the result.
        this.map = HashMap<String, Any>()
        addParam("previousScreen", attributes.previousScreen)
        addParam("referrer", attributes.referrer)
        addParam("userType", attributes.userType)
        addParam("screen", attributes.screen)
        return this.map
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        // A null provider, or any provider other than WebEngage, gives false.
        return if (provider == Provider.WEB_ENGAGE) {
            true
        } else {
            false
        }
    }



    companion object
}
