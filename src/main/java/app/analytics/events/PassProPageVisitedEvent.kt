package app.analytics.events

import app.analytics.PassPageVisitedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A Pass Pro tab (plans page) was visited, with the user's plan type and the screen it was visited on; sent to WebEngage only. */
class PassProPageVisitedEvent(private val attributes: PassPageVisitedAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "pass_pro_page_visited"

    override fun buildParams(): HashMap<String?, Any?> {
        return buildParamMap() as HashMap<String?, Any?>
    }

    override fun buildParamMap(): HashMap<*, *> {
        binding = HashMap()
        put("userType", attributes.userType)
        put("screen", attributes.screen)
        return binding
    }

    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }
}
