/*
 * Sends subscription_product_changed to WebEngage only, with screen, goal and product fields taken
 * from SubscriptionProductChangedAttributes. It builds no Bundle. getTypedMap casts the result of
 * getMap, which builds a new map from the attributes on each call.
 */
package app.analytics.events

import app.analytics.SubscriptionProductChangedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class SubscriptionProductChangedEvent(private val attributes: SubscriptionProductChangedAttributes) : AnalyticsEvent3() {

    override fun getTypedMap(): HashMap<String?, Any?> {
        return getMap() as HashMap<String?, Any?>
    }

    override fun getMap(): HashMap<*, *>? {
        map = HashMap()
        addToMap(SCREEN, attributes.screen)
        addToMap(GOAL_ID, attributes.goalId)
        addToMap(GOAL_NAME, attributes.goalName)
        addToMap(PRODUCT_ID, attributes.productId)
        addToMap(PRODUCT_NAME, attributes.productName)
        return map
    }

    /**
     * Every other provider, and null, gets false, so isTrackedBy is false for Firebase.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.WEB_ENGAGE -> true
            else -> false
        }
    }

    override fun getEventName(): String {
        return EVENT_NAME
    }

    /**
     * The key constants are public, while the event name stays private.
     */
    companion object {
        private const val EVENT_NAME = "subscription_product_changed"
        const val SCREEN = "screen"
        const val GOAL_ID = "goalID"
        const val GOAL_NAME = "goalName"
        const val PRODUCT_ID = "productID"
        const val PRODUCT_NAME = "productName"
    }
}
