/*
 * Records the start of a payment with the same eight values in two forms. One is a Bundle filled
 * once at construction; the other is a parameter map that buildParams rebuilds on each getParams
 * call. The event is enabled for both Firebase and WebEngage.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.InitiatePaymentEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class InitiatePaymentEvent(private val attributes: InitiatePaymentEventAttributes): AnalyticsEvent() {
    private var bundle: Bundle = Bundle()

    init {
        // The bundle mixes types: value goes in as an Int and discount_value as a Long, so a
        // reader must use getInt and getLong for them.
        bundle = bundle.apply {
            putString("productId", attributes.productID)
            putString("productName", attributes.productName)
            putString("productType", attributes.productType)
            putString("type", attributes.type)
            putString("screen", attributes.screen)
            putInt("value", attributes.value)
            putString("coupon", attributes.coupon)
            putLong("discount_value", attributes.discountValue)
        }
    }
    override fun getParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        this.map = HashMap<String, Any>()
        // The keys match the bundle's, including the spelling productId, so both payloads name
        // each field the same way.
        addParam("productId", attributes.productID)
        addParam("productName", attributes.productName)
        addParam("productType", attributes.productType)
        addParam("type", attributes.type)
        addParam("screen", attributes.screen)
        addParam("value", attributes.value)
        addParam("coupon", attributes.coupon)
        addParam("discount_value", attributes.discountValue)
        return this.map
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        // A null provider, or any provider other than these two, gives false.
        return if (provider == Provider.FIREBASE || provider == Provider.WEB_ENGAGE) {
            true
        } else {
            false
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "initiate_payment"
    }

    companion object
}
