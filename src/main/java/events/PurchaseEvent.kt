/*
 * Models a purchase for Branch, Facebook and WebEngage: params are filled through the inherited
 * addParam when the object is created, a small Bundle holds Firebase-style item keys, and the
 * event name tells first purchases apart. Pass purchases reuse productName as the title and send
 * no goal.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.Date

/**
 * A completed purchase as the attribution and engagement tools see it (Branch, Facebook,
 * WebEngage): what was bought, for how much and until when. Passes whose [stopEvents] is set are
 * not reported.
 */
open class PurchaseEvent(
    private val name: AnalyticsTracker.AnalyticsEventName,
    private val transactionId: String?,
    private val productName: String?,
    private val productId: String?,
    private val category: String?,
    private val coupon: String?,
    private val amount: Int,
    private val quantity: Int,
    private val isRenewal: Boolean,
    private val expiry: Date?,
    private val validity: Long,
    private val stopEvents: Boolean,
    private val productTitle: String?,
    private val productType: String?,
    private val goalId: String?,
    private val goalTitle: String?,
    private val isOnOffer: Boolean
) : AnalyticsEvent3() {

    /** A pass purchase: [productType] names the kind of pass, [isDiscountApplied] whether an offer applied. */
    constructor(
        name: AnalyticsTracker.AnalyticsEventName,
        transactionId: String?,
        productName: String?,
        productId: String?,
        category: String?,
        coupon: String?,
        amount: Int,
        quantity: Int,
        isRenewal: Boolean,
        expiry: Date?,
        validity: Long,
        stopEvents: Boolean,
        productType: String?,
        isDiscountApplied: Boolean
    ) : this(
        name, transactionId, productName, productId, category, coupon, amount, quantity, isRenewal,
        expiry, validity, stopEvents, productName, productType, null, null, isDiscountApplied
    )

    /**
     * Runs at construction. A missing transaction id, product name or product id becomes an empty
     * string, while category, coupon, title and type are left out when null.
     */
    init {
        addParam("transactionId", transactionId.orEmpty())
        addParam("productName", productName.orEmpty())
        addParam("productId", productId.orEmpty())
        category?.let { addParam("category", it) }
        coupon?.let { addParam("coupon", it) }
        addParam("amount", amount)
        addParam("quantity", quantity)
        addParam("isRenewal", isRenewal)
        // The expiry goes in as epoch milliseconds from Date.time; without an expiry the key is
        // absent.
        expiry?.let { addParam("expiry", it.time) }
        addParam("validity", validity)
        productTitle?.let { addParam("productTitle", it) }
        productType?.let { addParam("productType", it) }
        // Goal values are skipped when null or empty, so the pass constructor, which passes null
        // for both, never sends goal keys.
        goalId?.takeIf { it.isNotEmpty() }?.let { addParam("goalId", it) }
        goalTitle?.takeIf { it.isNotEmpty() }?.let { addParam("goalTitle", it) }
        addParam("isOnOffer", isOnOffer)
    }

    /**
     * Only EVENT_FIRST_PURCHASED gives "first_purchase"; every other name gives "purchase".
     */
    override fun getEventName(): String = when (name) {
        AnalyticsTracker.AnalyticsEventName.EVENT_FIRST_PURCHASED -> "first_purchase"
        else -> "purchase"
    }

    override fun getBundle(): Bundle = Bundle().apply {
        putString("transaction_id", transactionId)
        putString("item_id", productId)
        putString("item_name", productName)
        // The product type, not the category, fills "item_category".
        putString("item_category", productType)
        putLong("value", amount.toLong())
    }

    /**
     * stopEvents is checked first, so when it is set every provider gets false; otherwise only
     * Branch, Facebook and WebEngage pass, so FIREBASE always gives false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean = !stopEvents && when (provider) {
        AnalyticsTracker.Provider.BRANCH, AnalyticsTracker.Provider.FB, AnalyticsTracker.Provider.WEB_ENGAGE -> true
        else -> false
    }
}
