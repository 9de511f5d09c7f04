package events

import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.Date

/** A user's first purchase: a [PurchaseEvent] (as "first_purchase") whose product title is its name. */
class FirstPurchasedEvent(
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
    validity: Int,
    stopEvents: Boolean,
    productType: String?
) : PurchaseEvent(
    name, transactionId, productName, productId, category, coupon, amount, quantity, isRenewal,
    expiry, validity.toLong(), stopEvents, productName, productType, null, null, false
)
