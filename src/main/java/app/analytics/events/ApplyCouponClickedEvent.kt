/*
 * Builds an analytics event for a coupon click by copying seven attribute values into two payloads
 * under the same keys. One payload is a Bundle built once when the object is constructed; the
 * other is a HashMap that buildParams rebuilds on every getParams call. isTrackedBy accepts only
 * the WEB_ENGAGE provider.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.ApplyCouponOnPageComponentEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

class ApplyCouponClickedEvent(private val attributes: ApplyCouponOnPageComponentEventAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String
        = "apply_coupon_on_page_component_clicked"

    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun getBundle(): Bundle = bundle
    /**
     * The initialiser reads the constructor property, so the Bundle holds the attribute values as
     * they were at construction, while getParams rereads them on each call.
     */
    private val bundle: Bundle = Bundle().apply {
        putString("goalID", attributes.goalId)
        putString("goalName", attributes.goalTitle)
        putString("screen", attributes.screen)
        putString("productType", attributes.productType)
        putString("productCost", attributes.productCost)
        putString("productID", attributes.productId)
        putString("productName", attributes.productName)
    }

    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("goalID", attributes.goalId)
        addParam("goalName", attributes.goalTitle)
        addParam("screen", attributes.screen)
        addParam("productType", attributes.productType)
        addParam("productCost", attributes.productCost)
        addParam("productID", attributes.productId)
        addParam("productName", attributes.productName)
        return map
    }

    /**
     * A null channel compares unequal to WEB_ENGAGE and yields false.
     */
    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean {
        return AnalyticsTracker.Provider.WEB_ENGAGE == channel
    }

    companion object
}
