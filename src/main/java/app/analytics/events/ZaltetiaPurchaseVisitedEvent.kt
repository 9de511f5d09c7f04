/*
 * Builds the zaltetia_purchase_screen_visited event for Firebase, Branch and WebEngage from one
 * attributes object. A Bundle is filled once at construction. A params map with the same keys and
 * the same skip rules is rebuilt on each getParams call, so edits to one list must be mirrored in
 * the other.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.GarriRexScreenVisitedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

/**
 * Event for zaltetia_purchase_screen_visited events.
 * Supports Firebase, Branch and WebEngage.
 */
class ZaltetiaPurchaseVisitedEvent(
    private val attributes: GarriRexScreenVisitedEventAttributes
) : AnalyticsEvent3() {
    
    private var bundle: Bundle = Bundle()
    
    init {
        bundle = Bundle().apply {
            putString("screen", attributes.screen)
            putString("productID", attributes.productID)
            putString("productName", attributes.productName)
            putString("goalID", attributes.goalID)
            putString("goalName", attributes.goalName)
            putString("type", attributes.type)
            // subscriptionCategory is left out when it is null or blank. For example, a value of
            // three spaces is skipped, while a real category name is kept.
            attributes.subscriptionCategory?.let { 
                if (it.isNotBlank()) {
                    putString("subscriptionCategory", it)
                }
            }
            // emiPlanPrice is added only when present, stored as an Int in the Bundle.
            attributes.emiPlanPrice?.let { 
                putInt("emiPlanPrice", it)
            }
        }
    }
    
    override fun getBundle(): Bundle = bundle
    
    override fun getParams(): HashMap<String, Any?> {
        return buildUntypedParams() as HashMap<String, Any?>
    }
    
    override fun buildUntypedParams(): HashMap<*, *> {
        // Starting from a new map keeps entries from an earlier call out of this result.
        map = HashMap()
        addParam("screen", attributes.screen)
        addParam("productID", attributes.productID)
        addParam("productName", attributes.productName)
        addParam("goalID", attributes.goalID)
        addParam("goalName", attributes.goalName)
        addParam("type", attributes.type)
        attributes.subscriptionCategory?.let { 
            if (it.isNotBlank()) {
                addParam("subscriptionCategory", it)
            }
        }
        attributes.emiPlanPrice?.let { 
            addParam("emiPlanPrice", it)
        }
        return map
    }
    
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.WEB_ENGAGE,
            AnalyticsTracker.Provider.BRANCH,
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }
    }
    
    /**
     * Returns a literal rather than a stored field, so every instance reports the same name.
     */
    override fun getEventName(): String {
        return "zaltetia_purchase_screen_visited"
    }

}
