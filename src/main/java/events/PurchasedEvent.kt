/*
 * Reports a completed purchase under Firebase's standard purchase event name; WebEngage and
 * Facebook are accepted too. Several attributes exist under more than one spelling, and both the
 * Bundle and the params take the first non-empty one.
 */
package events

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes

/** A completed purchase; Firebase gets its standard purchase event, the others the attributes. */
class PurchasedEvent(private val attributes: PurchasedEventAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = FirebaseAnalytics.Event.PURCHASE

    override fun getBundle(): Bundle = Bundle().apply {
        // Tries transID, then transactionId, then transId; for example "" and "T1" give "T1", and
        // if all three are empty the empty transId is sent.
        putString("transaction_id", attributes.transID.ifEmpty { attributes.transactionId.ifEmpty { attributes.transId } })
        putString("currency", attributes.currency)
        // finalAmount goes as a double under "value", next to the currency.
        putDouble("value", attributes.finalAmount)
        putString("coupon", attributes.coupon.ifEmpty { attributes.couponCode })
        putString("item_id", attributes.productID.ifEmpty { attributes.productId })
        putString("item_name", attributes.productName)
        putString("item_category", attributes.productCategory)
        putString("screen", attributes.screen)
    }

    /** The attributes the purchase flow has set. */
    override fun getParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        with(attributes) {
            // Each string pair is kept only when non-empty, so unset attributes are left out
            // instead of sent blank; duration falls back to durationInDays.
            listOf(
                "transID" to transID.ifEmpty { transactionId.ifEmpty { transId } }, "productName" to productName,
                "productID" to productID.ifEmpty { productId }, "ecard" to ecard, "coupon" to coupon.ifEmpty { couponCode },
                "currency" to currency, "screen" to screen, "productCategory" to productCategory,
                "productType" to productType, "paymentCategory" to paymentCategory, "paymentType" to paymentType,
                "subscriptionType" to subscriptionType, "duration" to duration.ifEmpty { durationInDays },
                "superGroupID" to superGroupId, "superGroup" to superGroupTitle, "entityType" to entityType
            ).forEach { (key, value) -> if (value.isNotEmpty()) params[key] = value }
            // The amount is added unconditionally, even when zero.
            params["finalAmount"] = finalAmount
            // The payment medium is added only when payment attributes exist.
            paymentEventAttributes?.let { params["medium"] = it.paymentMedium }
        }
        return params
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = when (provider) {
        AnalyticsTracker.Provider.FIREBASE, AnalyticsTracker.Provider.WEB_ENGAGE, AnalyticsTracker.Provider.FB -> true
        else -> false
    }
}
