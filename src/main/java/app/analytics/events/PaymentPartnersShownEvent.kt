/*
 * Reports that payment partners were shown, as payment_partners_shown, to Firebase and WebEngage.
 * The partner count and names are written both into a bundle at construction and into a map
 * rebuilt by buildParams, which getParams returns under a cast.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.PaymentPartnersShownAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

/**
 * Sent when a payment group lists its partners; the names go as one comma-separated text.
 */
class PaymentPartnersShownEvent(private val eventAttributes: PaymentPartnersShownAttributes) : AnalyticsEvent() {
    private val bundle = Bundle().apply {
        putInt("count", eventAttributes.partnersCount)
        // The names are joined with a comma and no spaces, so A and B become "A,B". An empty list
        // gives an empty string.
        putString("names", eventAttributes.names.joinToString(","))
    }

    override fun getBundle(): Bundle = bundle
    override fun getParams(): java.util.HashMap<String, Any> =
        buildParams() as java.util.HashMap<String, Any>

    override fun buildParams(): java.util.HashMap<*, *> {
        // The map starts empty on each call, so it holds only count and names, with the names
        // joined the same way as in the bundle.
        map = java.util.HashMap()
        putParam("count", eventAttributes.partnersCount)
        putParam("names", eventAttributes.names.joinToString(","))
        return map
    }

    override fun supportsChannel(channel: Provider): Boolean =
        channel == Provider.FIREBASE || channel == Provider.WEB_ENGAGE
    override fun getEventName(): String = "payment_partners_shown"
}
