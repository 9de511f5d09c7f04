/*
 * Reports a completed purchase to WebEngage and Firebase with transaction, coupon, amount,
 * product, goal, duration and app version details, plus a payment medium. The Bundle is built once
 * in init and reused, while buildParamMap rebuilds its map on each call. Both carry the same keys
 * and logic, but only the map sees later attribute changes.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedZalteTiaEventAttributes

class PurchasedZalteTiaEvent(private val attributes: PurchasedZalteTiaEventAttributes) :
    AnalyticsEvent3() {

    private var bundle: Bundle = Bundle()

    private fun buildBundle(): Bundle {
        return Bundle().apply {
            putString("transactionID", attributes.transID)
            putString("couponCode", attributes.couponCode)
            putString("value", attributes.value)
            putString("productID", attributes.productId)
            putString("productName", attributes.productName)
            putString("client", "Android")
            // finalAmount is the only Double entry; every other value here is put as a string.
            putDouble("finalAmount", attributes.finalAmount)
            putString("goalId", attributes.goalId)
            putString("goalName", attributes.goalName)
            putString("duration", attributes.duration)
            putString("appVersion", attributes.appVersion)

            // When there are no payment attributes, the medium key is left out entirely. For card
            // payments the three card parts are joined, so brand B, type T and bank K give "B T -
            // K". Any other medium is sent as its raw value.
            attributes.paymentEventAttributes?.let {
                if (it.paymentMedium == "cards") {
                    putString("medium", "${it.ppCardBrand} ${it.ppCardType} - ${it.ppCardBank}")
                } else {
                    putString("medium", it.paymentMedium)
                }
            }
        }
    }

    /**
     * This runs after the bundle field initializer above. Moved above it, the built Bundle would
     * be replaced by an empty one.
     */
    init {
        bundle = buildBundle()
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "purchased_zaltetia"
    }

    override fun buildParams(): HashMap<String?, Any?> {
        return buildParamMap() as HashMap<String?, Any?>
    }

    override fun buildParamMap(): HashMap<*, *> {
        binding = HashMap()
        put("transactionID", attributes.transID)
        put("couponCode", attributes.couponCode)
        put("value", attributes.value)
        put("productID", attributes.productId)
        put("productName", attributes.productName)
        put("client", "Android")
        put("finalAmount", attributes.finalAmount)
        put("goalId", attributes.goalId)
        put("goalName", attributes.goalName)
        put("duration", attributes.duration)
        put("appVersion", attributes.appVersion)

        attributes.paymentEventAttributes?.let {
            if (it.paymentMedium == "cards") {
                put("medium", "${it.ppCardBrand} ${it.ppCardType} - ${it.ppCardBank}")
            } else {
                put("medium", it.paymentMedium)
            }
        }
        return binding
    }

    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE || provider == AnalyticsTracker.Provider.FIREBASE
    }

    companion object
}
