/*
 * Reports the plan comparison popup being shown, only to WebEngage, with five values built into a
 * params map through the inherited map and addParam; no Bundle is overridden here.
 */
package events

import app.analytics.SinglePlanComparisonPopupVisitedEventAttributes
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

/**
 * Event for single_plan_comparison_popup_visited events (the plan comparison shown as a popup);
 * sent only to WebEngage, like [app.analytics.events.SinglePlanComparisonVisitedEvent].
 */
class SinglePlanComparisonPopupVisitedEvent(
    private val attributes: SinglePlanComparisonPopupVisitedEventAttributes
) : AnalyticsEvent3() {

    /**
     * Public constant, reachable as SinglePlanComparisonPopupVisitedEvent.EVENT_NAME without an
     * instance.
     */
    companion object {
        const val EVENT_NAME = "single_plan_comparison_popup_visited"
    }

    override fun getEventName(): String = EVENT_NAME

    /**
     * Casts the untyped map built below; each call rebuilds it.
     */
    override fun getParams(): HashMap<String, Any?> {
        return buildUntypedParams() as HashMap<String, Any?>
    }

    override fun buildUntypedParams(): HashMap<*, *> {
        // A new map per call keeps earlier values from carrying over.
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
