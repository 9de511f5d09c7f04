/*
 * Records the step where a user proceeds to payment as "talnevik_proceeded_to_payment", sent to
 * Firebase, WebEngage and Branch. It reads fourteen attributes twice: once into a typed Bundle in
 * init, and again into a map on each getMap call through buildMap. Both lists carry the same keys
 * in the same order, so a new attribute must be added to both.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.TalneVikProceededToPaymentEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class TalneVikProceededToPaymentEvent(talneVikProceededToPaymentEventAttributes: TalneVikProceededToPaymentEventAttributes) : AnalyticsEvent3() {
    private val attributes = talneVikProceededToPaymentEventAttributes

    private var params: Bundle
    private val eventName: String = "talnevik_proceeded_to_payment"

    init {
        params = Bundle().apply {
            putString("previousScreen", attributes.previousScreen)
            putString("productID", attributes.productID)
            putString("productName", attributes.productName)
            // productCost, payableAmount and discountAmount are stored with putInt, so they are
            // whole numbers. The class does no arithmetic on them, so payableAmount is copied as
            // given rather than derived from cost minus discount.
            putInt("productCost", attributes.productCost)
            putInt("payableAmount", attributes.payableAmount)
            // couponApplied is a Boolean set independently of couponCode; both are stored as
            // supplied.
            putBoolean("couponApplied", attributes.couponApplied)
            putString("couponCode", attributes.couponCode)
            putInt("discountAmount", attributes.discountAmount)
            putString("referrer", attributes.referrer)
            putString("userType", attributes.userType)
            putString("screen", attributes.screen)
            putString("type", attributes.type)
            putString("variant", attributes.variant)
            putString("originCategory", attributes.originCategory)
        }
    }

    override fun getBundle(): Bundle {
        return params
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMap(): HashMap<String?, Any?> {
        return buildMap() as HashMap<String?, Any?>
    }

    override fun buildMap(): HashMap<*, *> {
        // A new map is assigned on each call, so nothing from an earlier getMap call carries over
        // into the returned map.
        binding = HashMap()

        put("previousScreen", attributes.previousScreen)
        put("productID", attributes.productID)
        put("productName", attributes.productName)
        put("productCost", attributes.productCost)
        put("payableAmount", attributes.payableAmount)
        put("couponApplied", attributes.couponApplied)
        put("couponCode", attributes.couponCode)
        put("discountAmount", attributes.discountAmount)
        put("referrer", attributes.referrer)
        put("userType", attributes.userType)
        put("screen", attributes.screen)
        put("type", attributes.type)
        put("variant", attributes.variant)
        put("originCategory", attributes.originCategory)

        return binding
    }

    override fun isEnabledFor(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE || channel == AnalyticsTracker.Provider.WEB_ENGAGE || channel == AnalyticsTracker.Provider.BRANCH
    }

    companion object
}
