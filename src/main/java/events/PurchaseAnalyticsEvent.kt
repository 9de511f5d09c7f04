package events

import app.analytics.events.AnalyticsEvent3

/** A completed purchase, which Branch gets as its standard purchase event. */
abstract class PurchaseAnalyticsEvent : AnalyticsEvent3() {
    abstract val productName: String
    abstract val productID: String
    abstract val transID: String
    abstract val quantity: Int
    abstract val productCategory: String
    abstract val isDirect: Boolean
    abstract val price: Double
    abstract val couponCode: String
}
