/*
 * Describes the step where a book order moves to payment. Six fields of the attributes object plus
 * a fixed screen name go into a Bundle at construction. buildAttributeMap writes the same seven
 * keys into a fresh map on every call, and getAttributeMap just delegates to it. Delivery is
 * limited to Firebase, WebEngage and Branch.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.BookProceedToPaymentEventAttributes

class BookProceedToPaymentEvent(private val attributes: BookProceedToPaymentEventAttributes) : AnalyticsEvent2() {
    private var bundle: Bundle = Bundle()
    override fun getEventName(): String = eventName
    private val eventName: String = "book_proceed_to_payment"
    init {
        bundle.putString("userType", attributes.userType)
        bundle.putString("productId", attributes.productId)
        bundle.putString("productName", attributes.productName)
        // amount and discountAmount are stored with putInt, so the bundle carries whole numbers
        // only.
        bundle.putInt("amount", attributes.amount)
        bundle.putString("couponCode", attributes.couponCode)
        bundle.putInt("discountAmount", attributes.discountAmount)
        // The screen is fixed to the same literal in both the bundle and the map, whatever the
        // caller's attributes hold, so changing it means editing both places.
        bundle.putString("screen", "DeliveryAddressConfirmation")
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getAttributeMap(): HashMap<String, Any> {
        return buildAttributeMap()   }

    override fun buildAttributeMap(): HashMap<String, Any> {
        binding = HashMap<String, Any>()
        addAttribute("userType", attributes.userType)
        addAttribute("productId", attributes.productId)
        addAttribute("productName", attributes.productName)
        addAttribute("amount", attributes.amount)
        addAttribute("couponCode", attributes.couponCode)
        addAttribute("discountAmount", attributes.discountAmount)
        addAttribute("screen", "DeliveryAddressConfirmation")
        return binding as HashMap<String, Any>
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE,
            AnalyticsTracker.Provider.WEB_ENGAGE,
            AnalyticsTracker.Provider.BRANCH,
            -> true
            else -> false
        }
    }

    companion object
}
