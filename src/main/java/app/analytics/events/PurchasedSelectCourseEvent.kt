/*
 * Records a purchased_select_course event for FIREBASE only, packing purchase details into a
 * bundle filled at construction.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.PurchasedSelectCourseAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class PurchasedSelectCourseEvent(private val attributes: PurchasedSelectCourseAttributes) : BaseAnalyticsEvent() {
    /**
     * transaction_id uses snake_case, unlike the camelCase keys; value and amount go in with
     * putDouble and quantity and duration with putInt, so these four keep numeric types and must
     * be read with the matching getters.
     */
    private val eventBundle: Bundle = Bundle().apply {
        putString("transaction_id", attributes.transactionId)
        putString("coupon", attributes.coupon)
        putString("currency", attributes.currency)
        putDouble("value", attributes.value)
        putString("productID", attributes.productId)
        putString("productName", attributes.productName)
        putString("screen", attributes.screen)
        putInt("quantity", attributes.quantity)
        putInt("duration", attributes.duration)
        putDouble("amount", attributes.amount)
    }

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getEventName(): String {
        return "purchased_select_course"
    }
}
