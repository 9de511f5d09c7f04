/*
 * Records a completed subscription purchase as "purchased_subscription" for Firebase only. init
 * copies the attributes into a Bundle once. The Bundle mixes strings with doubles (value and
 * amount) and ints (quantity and duration), so readers must use the matching typed getter for each
 * key.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.PurchasedSubscriptionAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class PurchasedSubscriptionEvent(purchasedSubscriptionEventAttribute: PurchasedSubscriptionAttributes) : AnalyticsEvent3() {
    private var params: Bundle
    private val attributes: PurchasedSubscriptionAttributes
    init {
        attributes = purchasedSubscriptionEventAttribute
        params = Bundle().apply {
            // "transaction_id" is snake_case, while other keys such as "productID" are camelCase.
            // Each key stays in the Bundle exactly as written.
            putString("transaction_id", purchasedSubscriptionEventAttribute.transactionId)
            putString("coupon", purchasedSubscriptionEventAttribute.coupon)
            putString("currency", purchasedSubscriptionEventAttribute.currency)
            // value and amount are separate doubles. This class does not relate them; it copies
            // each one from its own property.
            putDouble("value", purchasedSubscriptionEventAttribute.value)
            putString("productID", purchasedSubscriptionEventAttribute.productID)
            putString("productName", purchasedSubscriptionEventAttribute.productName)
            putString("screen", purchasedSubscriptionEventAttribute.screen)
            putInt("quantity", purchasedSubscriptionEventAttribute.quantity)
            putInt("duration", purchasedSubscriptionEventAttribute.duration)
            putDouble("amount", purchasedSubscriptionEventAttribute.amount)

        }
    }

    override fun getBundle(): Bundle {
        return params
    }

    override fun isEnabledFor(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getEventName(): String {
        return "purchased_subscription"
    }
    companion object

}
