/*
 * Reports an EMI availability check with five values, built as a parameter map on each getParams
 * call. It has no Bundle override, and only the WebEngage provider is enabled.
 */
package app.analytics.events

import app.analytics.EmiAvailabilityCheckedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class EmiAvailabilityCheckedEvent (private val attributes: EmiAvailabilityCheckedEventAttributes): AnalyticsEvent() {
    override fun getParams(): HashMap<String, Any> {
        // The map is replaced first, so each call returns only this event's five entries.
        this.map = HashMap<String, Any>()
        addParam("productName", attributes.productName)
        addParam("productID", attributes.productID)
        addParam("screen", attributes.screen)
        addParam("couponApplied", attributes.couponApplied)
        addParam("productType", attributes.productType)
        return this.map as HashMap<String, Any>
    }

    /**
     * A null provider, or any provider other than WebEngage, gives false.
     */
    override fun isEnabledFor(provider: Provider?): Boolean {
        return if (provider == Provider.WEB_ENGAGE) {
            true
        } else {
            false
        }
    }

    override fun getEventName(): String {
        return "emi_availability_checked"
    }
    companion object
}
