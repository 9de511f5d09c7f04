/*
 * Reports a coupon purchase to Firebase using snake_case keys such as transaction_id, item_id and
 * item_name, the parameter names Firebase Analytics defines for purchases; null ids, names or code
 * are stored as null strings.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A purchase made with a coupon: the transaction, currency, product, coupon code and amount paid; Firebase only. */
class PurchaseCouponEvent(
    private val transactionId: String?,
    private val currency: String,
    private val productId: String?,
    private val productName: String?,
    private val couponCode: String?,
    private val amount: Int
) : AnalyticsEvent3() {

    override fun getEventName(): String = "purchase_coupon"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("transaction_id", transactionId)
        putString("currency", currency)
        putString("item_id", productId)
        putString("item_name", productName)
        putString("coupon", couponCode)
        // The Int amount is widened to Long, so 499 is sent as 499L under "value".
        putLong("value", amount.toLong())
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
