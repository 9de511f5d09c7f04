/*
 * Describes the apply_coupon_clicked analytics event in two forms built from the same attributes:
 * a Bundle filled once at construction, and a parameter map rebuilt on each buildEventMap call.
 * Both forms carry the same eight keys: goal, product, screen, product type, cost and category
 * fields. isEnabledFor limits the event to the FIREBASE and WEB_ENGAGE providers, and returns
 * false for null or any other provider.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ApplyCouponClickedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ApplyCouponClickedEvent2(
    private val attributes: ApplyCouponClickedEventAttributes,
) : AnalyticsEvent3() {
    companion object {
        private const val EVENT_NAME = "apply_coupon_clicked"
    }

    override fun getEventName(): String
        = EVENT_NAME

    override fun getBundle(): Bundle = bundle
    /**
     * Evaluated once when the object is constructed, after the primary constructor has set
     * attributes. It keeps the attribute values as they stood at that moment.
     */
    private val bundle: Bundle = Bundle().apply {
            putString("goalID", attributes.goalId)
            putString("goalName", attributes.goalName)
            putString("productID", attributes.productId)
            putString("productName", attributes.productName)
            putString("screen", attributes.screen)
            putString("productType", attributes.productType)
            putString("productCost", attributes.productCost)
            putString("category", attributes.category)
        }

    /**
     * The cast is unchecked: generic types are erased at runtime, so it never fails here, whatever
     * the map holds.
     */
    override fun getEventParams(): HashMap<String, Any>
        = buildEventMap() as HashMap<String, Any>

    override fun buildEventMap(): HashMap<*, *> {
        this.binding = HashMap()
        return this.binding.apply {
            putParam("goalID", attributes.goalId)
            putParam("goalName", attributes.goalName)
            putParam("productID", attributes.productId)
            putParam("productName", attributes.productName)
            putParam("screen", attributes.screen)
            putParam("productType", attributes.productType)
            putParam("productCost", attributes.productCost)
            putParam("category", attributes.category)
        }
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.FIREBASE,
            AnalyticsTracker.Provider.WEB_ENGAGE -> true
            else -> false
        }
    }

}
