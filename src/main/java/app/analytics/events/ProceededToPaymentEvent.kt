/*
 * Reports proceeding to payment as "proceeded_to_payment" and is enabled only for WebEngage. Its
 * data goes out through getParams, which refills the inherited paramMap from the attributes on
 * every call. getStringParams returns the inherited params as a string-keyed map.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ProceededToPaymentEventAttributes

class ProceededToPaymentEvent(private val attributes: ProceededToPaymentEventAttributes) : AnalyticsEvent3() {

    private var bundle = Bundle()
    private var eventName = "proceeded_to_payment"

    override fun isEventEnabled(channel: AnalyticsTracker.Provider?): Boolean =
        channel == AnalyticsTracker.Provider.WEB_ENGAGE

    override fun getEventName(): String {
        return this.eventName
    }

    override fun getStringParams(): HashMap<String, Any?>? {
        return this.params as HashMap<String, Any?>
    }

    override fun getParams(): HashMap<*, *>? {
        paramMap= HashMap()
        putParam("previousScreen", this.attributes.previousScreen)
        putParam("referrer", this.attributes.referrer)
        putParam("userType", this.attributes.userType)
        putParam("screen", this.attributes.screen)
        putParam("couponApplied", this.attributes.couponApplied)
        putParam("couponCode", this.attributes.couponCode)
        // Two keys differ from their fields: discountAmount takes discountPrice and payableAmount
        // takes amount, so renaming either side changes what WebEngage receives.
        putParam("discountAmount", this.attributes.discountPrice)
        putParam("payableAmount", this.attributes.amount)
        putParam("productCost", this.attributes.productCost)
        putParam("productID", this.attributes.productID)
        putParam("productName", this.attributes.productName)
        putParam("productType", this.attributes.productType)

        return paramMap
    }

    companion object
}
