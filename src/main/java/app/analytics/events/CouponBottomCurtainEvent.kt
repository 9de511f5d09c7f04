/*
 * Turns coupon bottom-curtain attributes into an analytics event with a name the caller chooses,
 * and sends it only to Firebase. The constructor copies ten attributes into a Bundle once.
 * buildMap copies the same ten under the same keys into the inherited map each time it runs. Both
 * read the stored attributes object. If that object changes later, buildMap sees the new values,
 * while the Bundle keeps the ones read at construction.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CouponBottomCurtainEventAttributes

class CouponBottomCurtainEvent(
    attributes: CouponBottomCurtainEventAttributes,
    eName: String
) : AnalyticsEvent3() {
    private var attributes = CouponBottomCurtainEventAttributes()
    private var bundle = Bundle()
    /**
     * It has no initializer, so the init block must assign it. It holds the name the caller
     * passed, which lets one payload shape be logged under several event names.
     */
    private var eventName: String

    init {
        this.eventName = eName
        this.attributes = attributes
        val eventBundle = Bundle()
        eventBundle.putString(
            "goalID",
            attributes.goalID
        )
        eventBundle.putString(
            "goalName",
            attributes.goalName
        )
        // The plural productIDs value is stored under the singular key productID, as a single
        // String, both here and in buildMap.
        eventBundle.putString(
            "productID",
            attributes.productIDs
        )
        eventBundle.putString(
            "productName",
            attributes.productNames
        )
        eventBundle.putString(
            "productType",
            attributes.productType
        )
        eventBundle.putString(
            "coupon",
            attributes.couponCode
        )
        // The key is discount while the source is discountValuePercent; the attribute's string is
        // sent as it stands.
        eventBundle.putString(
            "discount",
            attributes.discountValuePercent
        )
        eventBundle.putString(
            "client",
            attributes.client
        )
        eventBundle.putString(
            "screen",
            attributes.screen
        )
        eventBundle.putString(
            "category",
            attributes.category
        )
        bundle = eventBundle
    }

    /**
     * Only FIREBASE returns true; null or any other provider returns false.
     */
    override fun isEnabledFor(amp: AnalyticsTracker.Provider?): Boolean {
        return amp == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getMap(): HashMap<String, Any> {
        return buildMap() as HashMap<String, Any>
    }

    override fun buildMap(): HashMap<*, *> {
        // A fresh HashMap replaces the inherited map on every call, so entries from an earlier
        // call never carry over.
        map = HashMap()
        addAttribute(
            "goalID",
            attributes.goalID
        )
        addAttribute(
            "goalName",
            attributes.goalName
        )
        addAttribute(
            "productID",
            attributes.productIDs
        )
        addAttribute(
            "productName",
            attributes.productNames
        )
        addAttribute(
            "productType",
            attributes.productType
        )
        addAttribute(
            "coupon",
            attributes.couponCode
        )
        addAttribute(
            "discount",
            attributes.discountValuePercent
        )
        addAttribute(
            "client",
            attributes.client
        )
        addAttribute(
            "screen",
            attributes.screen
        )
        addAttribute(
            "category",
            attributes.category
        )

        return map
    }

    companion object
}
