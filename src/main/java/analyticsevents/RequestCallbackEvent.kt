/*
 * Reports a request-callback interaction under a caller-chosen event name, for Firebase and
 * WebEngage. It carries the page info id, goal, platform, instance source and type, test type and
 * product as eight string params.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.RequestCallbackEventAttributes

/**
 * A request-callback event (curtain shown or closed, callback requested, ...) under the name the
 * caller gives it, with the goal page, its source and the product.
 */
class RequestCallbackEvent(
    private val attributes: RequestCallbackEventAttributes,
    private val eventName: String
) : AnalyticsEvent() {

    /**
     * The name given to the constructor is returned unchanged, so every call on one instance
     * reports the same name.
     */
    override fun getEventName(): String = eventName

    override fun getBundle(): Bundle = Bundle().apply {
        buildParams().forEach { (key, value) -> putString(key, value) }
    }

    /**
     * Keys use ID casing (pageInfoID, productID) while the fields use Id; renaming a field does
     * not rename its key, and changing a key changes what is reported.
     */
    override fun buildParams(): HashMap<String, String> = hashMapOf(
        "pageInfoID" to attributes.pageInfoId,
        "goalName" to attributes.goalName,
        "platformName" to attributes.platformName,
        "instanceFrom" to attributes.instanceFrom,
        "instanceType" to attributes.instanceType,
        "testType" to attributes.testType,
        "productID" to attributes.productId,
        "productName" to attributes.productName
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
