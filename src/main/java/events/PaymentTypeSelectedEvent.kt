/*
 * Reports which way of paying was chosen for a product, sending the same eight values both as a
 * Bundle and as a params map; the two prices go in as doubles and everything else as strings. Only
 * Firebase and WebEngage accept it.
 */
package events

import android.os.Bundle
import app.analytics.PaymentTypeSelectedEventAttributes
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The way of paying a learner chose for a product (in full, in instalments, an EMI plan). */
class PaymentTypeSelectedEvent(private val attributes: PaymentTypeSelectedEventAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "payment_type_selected"

    /**
     * Built anew on each call; the keys match getParams one for one, so a renamed or added key
     * belongs in both places.
     */
    override fun getBundle(): Bundle = Bundle().apply {
        putString("productName", attributes.productName)
        putString("productID", attributes.productID)
        putString("screen", attributes.screen)
        putString("category", attributes.category)
        putString("coupon", attributes.coupon)
        putDouble("discountValue", attributes.discountValue)
        putDouble("amount", attributes.amount)
        putString("type", attributes.type)
    }

    override fun getParams(): HashMap<String, Any> = hashMapOf(
        "productName" to attributes.productName,
        "productID" to attributes.productID,
        "screen" to attributes.screen,
        "category" to attributes.category,
        "coupon" to attributes.coupon,
        "discountValue" to attributes.discountValue,
        "amount" to attributes.amount,
        "type" to attributes.type
    )

    /**
     * Null and every provider other than the two listed give false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = when (provider) {
        AnalyticsTracker.Provider.FIREBASE, AnalyticsTracker.Provider.WEB_ENGAGE -> true
        else -> false
    }
}
