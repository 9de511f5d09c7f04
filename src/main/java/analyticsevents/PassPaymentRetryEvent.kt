/*
 * Puts a retried pass offer's id, title, type, component, link type, screen, coupon and two prices
 * into a pass_payment_retry bundle that is built fresh on each getBundle call.
 */
package analyticsevents

import analyticsattributes.PassPaymentRetryEventAttributes
import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The pass offered again after a payment attempt was seen or clicked. Sent to Firebase only. */
class PassPaymentRetryEvent(private val attributes: PassPaymentRetryEventAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "pass_payment_retry"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("passId", attributes.passId)
        putString("passTitle", attributes.passTitle)
        putString("passType", attributes.passType)
        putString("componentType", attributes.componentType)
        // oldCost and price are stored as Ints, so readers must fetch them with getInt, not
        // getString.
        putInt("oldCost", attributes.oldCost)
        putString("couponCode", attributes.couponCode)
        putInt("price", attributes.price)
        putString("linkType", attributes.linkType)
        putString("screen", attributes.screen)
    }

    /**
     * Answers true only for the FIREBASE provider and false for every other value, null included.
     */
    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
