/*
 * Packages product, pricing and coupon attributes for a pass_talnevik_bottom_curtain_explored
 * event sent to FIREBASE and WEB_ENGAGE. Nine values go into a Bundle built when the object is
 * created and into a map rebuilt by buildParams on every getParams call. Both payloads use the key
 * productId with a lowercase d, where several other events here use productID, so queries across
 * events need both spellings.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.PassTalneVikBottomCurtainExploredEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

class TalneVikBottomCurtainExploredEvent(
    private val attributes: PassTalneVikBottomCurtainExploredEventAttributes
    ) : AnalyticsEvent3() {

    override fun getEventName(): String
        = "pass_talnevik_bottom_curtain_explored"

    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun getBundle() = bundle
    private val bundle = Bundle().apply {
        putString("productId", attributes.productID)
        putString("productName", attributes.productName)
        putString("productType", attributes.productType)
        putString("type", attributes.type)
        putString("screen", attributes.screen)
        // payableAmount and productCost go in with putInt, so the attributes must expose them as
        // Int. In the map the same fields are added through addParam.
        putInt("payableAmount", attributes.payableAmount)
        putInt("productCost", attributes.productCost)
        putString("couponCode", attributes.couponCode)
        putString("category", attributes.category)
    }

    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("productId", attributes.productID)
        addParam("productName", attributes.productName)
        addParam("productType", attributes.productType)
        addParam("type", attributes.type)
        addParam("screen", attributes.screen)
        addParam("payableAmount", attributes.payableAmount)
        addParam("productCost", attributes.productCost)
        addParam("category", attributes.category)
        addParam("couponCode", attributes.couponCode)
        return map
    }

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean {
        // A null channel matches neither comparison and returns false.
        return AnalyticsTracker.Provider.FIREBASE == channel || AnalyticsTracker.Provider.WEB_ENGAGE == channel
    }

    companion object
}
