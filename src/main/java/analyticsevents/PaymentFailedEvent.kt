/*
 * Collects a failed payment's currency, amounts, product, coupon, reason label, payment category
 * and type, transaction id and screen into a payment_failed bundle for Firebase and WebEngage.
 * Card and medium details are added only when they are present.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.PaymentFailedEventAttributes
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A payment on the payments screen failed; label carries the reason. */
class PaymentFailedEvent(private val attributes: PaymentFailedEventAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "payment_failed"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("currency", attributes.currency)
        // finalAmount here and discountValue below are put as Doubles; every other value is a
        // string.
        putDouble("finalAmount", attributes.finalAmount)
        putString("productCategory", attributes.productCategory)
        putString("coupon", attributes.coupon)
        putString("productName", attributes.productName)
        putString("productID", attributes.productID)
        putString("label", attributes.label)
        putString("paymentCategory", attributes.paymentCategory)
        // When paymentEventAttributes is null, these four keys are left out of the bundle entirely
        // rather than stored as null. The keys cardType, cardBank and cardBrand come from
        // ppCardType, ppCardBank and ppCardBrand.
        attributes.paymentEventAttributes?.let {
            putString("paymentMedium", it.paymentMedium)
            putString("cardType", it.ppCardType)
            putString("cardBank", it.ppCardBank)
            putString("cardBrand", it.ppCardBrand)
        }
        putDouble("discountValue", attributes.discountValue)
        putString("transactionID", attributes.transactionId)
        putString("paymentType", attributes.paymentType)
        putString("screen", attributes.screen)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
