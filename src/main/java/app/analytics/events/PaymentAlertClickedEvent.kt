/*
 * Reports a click on a payment alert to Firebase and WebEngage. The same seven fields go into both
 * outputs under identical keys. The bundle is built once at construction and reused, while
 * getAttributesMap assigns a new map to binding and rebuilds it on every call.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.PaymentAlertClickedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class PaymentAlertClickedEvent(private val attributes: PaymentAlertClickedEventAttributes) : AnalyticsEvent3() {

    private val bundle = Bundle().apply {
        putString("productID", attributes.productID)
        putString("productName", attributes.productName)
        putString("screen", attributes.screen)
        // amount is stored with putDouble, so it reaches the bundle as a number, unlike the six
        // string fields.
        putDouble("amount", attributes.amount)
        // The paymentAlertType field is published under the shorter key type, in both the bundle
        // and the map.
        putString("type", attributes.paymentAlertType)
        putString("clickText", attributes.clickText)
        putString("category", attributes.category)
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "payment_alert_clicked"

    override fun getAttributesMap(): HashMap<String, @JvmSuppressWildcards Any?> {
        binding = HashMap()
        addAttribute("productID", attributes.productID)
        addAttribute("productName", attributes.productName)
        addAttribute("screen", attributes.screen)
        addAttribute("amount", attributes.amount)
        addAttribute("type", attributes.paymentAlertType)
        addAttribute("clickText", attributes.clickText)
        addAttribute("category", attributes.category)
        return binding as HashMap<String, Any?>
    }

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?) =
        when (channel) {
            AnalyticsTracker.Provider.FIREBASE -> true
            AnalyticsTracker.Provider.WEB_ENGAGE -> true
            else -> false
        }

    companion object
}
