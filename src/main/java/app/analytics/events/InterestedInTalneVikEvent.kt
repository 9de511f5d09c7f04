/*
 * Reports interest in a TalneVik plan as interested_in_talnevik to Firebase and WebEngage.
 * getBundle builds a fresh bundle of six attributes on every call, reading the attribute values at
 * that moment.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.InterestedInTalneVikAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The student went on to buy a TalneVik pass plan: the plan, its price and the coupon applied. */
class InterestedInTalneVikEvent(private val attributes: InterestedInTalneVikAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "interested_in_talnevik"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("userType", attributes.userType)
        putString("productID", attributes.productId)
        putString("productName", attributes.productName)
        // amount and discountAmount are put as strings, so readers get text rather than numbers.
        putString("amount", attributes.amount)
        putString("couponCode", attributes.couponCode)
        putString("discountAmount", attributes.discountAmount)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
