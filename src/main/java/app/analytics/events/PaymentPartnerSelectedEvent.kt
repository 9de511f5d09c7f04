/*
 * Reports which payment partner was chosen, to Firebase and WebEngage. The same nine attribute
 * fields feed both the Bundle, built once when the event is created, and the params map that
 * buildParams rebuilds on each getParams call. A key added to one should therefore be mirrored in
 * the other.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.PaymentPartnerSelectedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class PaymentPartnerSelectedEvent(private val attributes: PaymentPartnerSelectedEventAttributes) : AnalyticsEvent() {
    private val bundle = Bundle().apply {
        // Some keys differ from the attribute names: medium comes from paymentMedium, position
        // from paymentMediumPosition, and goalName from goalTitle.
        putString("medium", attributes.paymentMedium)
        putString("ppId", attributes.ppId)
        putString("productId", attributes.productId)
        putString("productName", attributes.productName)
        putString("productType", attributes.productType)
        putString("type", attributes.type)
        putString("position", attributes.paymentMediumPosition)
        putString("goalID", attributes.goalId)
        putString("goalName", attributes.goalTitle)
    }

    override fun getBundle(): Bundle = bundle
    override fun getParams(): java.util.HashMap<String, Any> =
        buildParams() as java.util.HashMap<String, Any>
    override fun buildParams(): java.util.HashMap<*, *> {
        map = java.util.HashMap()
        putParam("medium", attributes.paymentMedium)
        putParam("ppId", attributes.ppId)
        putParam("productId", attributes.productId)
        putParam("productName", attributes.productName)
        putParam("productType", attributes.productType)
        putParam("type", attributes.type)
        putParam("position", attributes.paymentMediumPosition)
        putParam("goalID", attributes.goalId)
        putParam("goalName", attributes.goalTitle)
        return map
    }


    override fun supportsChannel(channel: Provider): Boolean =
        channel == Provider.FIREBASE || channel == Provider.WEB_ENGAGE
    override fun getEventName(): String = "payment_partner_selected"

    companion object
}
