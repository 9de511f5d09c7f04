/*
 * Reports a coupon being used by mapping CheckoutState2 fields onto event keys. The Bundle and the
 * parameter map share some keys but not all, and several fields appear in only one of the two.
 * getParams delegates to buildParams, which assigns a new inherited map on each call before
 * filling it. Firebase, WebEngage and Branch accept the event; any other provider, or null, does
 * not.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.CheckoutState2
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class CouponUsedEvent(
    couponUsedEventAttribute: CheckoutState2
) : AnalyticsEvent() {

    private var attributes = CheckoutState2()

    init {
        attributes = couponUsedEventAttribute
    }

    override fun getBundle() = bundle
    private val bundle = Bundle().apply {
        // In the bundle, isSuccess carries the raw quantity as an int, while buildParams turns the
        // same field into a boolean.
        putInt("isSuccess", attributes.quantity)
        putString("currency", attributes.name)
        putDouble("value", attributes.price)
        putDouble("discountValue", attributes.discount)
        putString("coupon", attributes.id)
        putString("productName", attributes.code)
        putString("screen", attributes.label)
        putString("productType", attributes.description)
        putString("label", attributes.url)
        putString("goalID", attributes.token)
        putString("goalName", attributes.message)
    }

    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        // True only when quantity is exactly 1: a quantity of 1 gives true, while 0 or 2 give
        // false.
        addParam("isSuccess", attributes.quantity == 1)
        addParam("finalAmount", attributes.total)
        addParam("discountValue", attributes.discount)
        addParam("couponCode", attributes.id)
        addParam("productID", attributes.title)
        addParam("productName", attributes.code)
        addParam("client", attributes.status)
        addParam("screen", attributes.label)
        addParam("productType", attributes.description)
        addParam("productCost", attributes.tax)
        addParam("currency", attributes.name)
        addParam("goalID", attributes.token)
        addParam("goalName", attributes.message)
        return map
    }

    override fun getEventName(): String
        = "coupon_used"

    override fun isEnabledFor(provider: Provider?): Boolean {
        return provider == Provider.FIREBASE ||
            provider == Provider.WEB_ENGAGE ||
            provider == Provider.BRANCH
    }

    companion object
}
