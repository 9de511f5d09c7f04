/*
 * Reports the single-plan comparison screen visit to WebEngage only. The payload is a params map
 * of five attributes, rebuilt on each getParams call.
 */
package app.analytics.events

import app.analytics.SinglePlanComparisonScreenVisitedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

/**
 * Event for single_plan_comparison_screen_visited events.
 */
class SinglePlanComparisonVisitedEvent(
    private val attributes: SinglePlanComparisonScreenVisitedEventAttributes
) : AnalyticsEvent3() {
    
    companion object {
        /**
         * Held as a companion constant so callers can refer to the event name without an instance.
         */
        const val EVENT_NAME = "single_plan_comparison_screen_visited"
    }
    
    override fun getEventName(): String = EVENT_NAME
    
    override fun getParams(): HashMap<String, Any?> {
        return buildUntypedParams() as HashMap<String, Any?>
    }
    
    override fun buildUntypedParams(): HashMap<*, *> {
        // A new map on each call stops entries from an earlier build from carrying over.
        map = HashMap()
        addParam("previousScreen", attributes.previousScreen)
        addParam("referrer", attributes.referrer)
        addParam("userType", attributes.userType)
        addParam("screen", attributes.screen)
        addParam("productType", attributes.productType)
        return map
    }
    
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.WEB_ENGAGE -> true
            else -> false
        }
    }
}
