/*
 * Packs eight string fields of CytaNoStartedEventAttributes into a Bundle under the event name
 * course_practice_started. Only the bundle is built in this class; the attribute map comes from
 * the base class, and isEnabledFor accepts Firebase alone.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CytaNoStartedEventAttributes

class CytaNoStartedEvent(cytaNoStartedEventAttributes: CytaNoStartedEventAttributes) : AnalyticsEvent2() {

    override fun getEventName(): String = eventName
    private val eventName: String = "course_practice_started"
    /**
     * Starts as a default-constructed instance and is replaced with the constructor argument in
     * init, so after construction it holds the caller's object.
     */
    private var attributes: CytaNoStartedEventAttributes = CytaNoStartedEventAttributes()

    private var bundle: Bundle = Bundle()

    init {
        this.attributes = cytaNoStartedEventAttributes
        bundle.putString("entityID", cytaNoStartedEventAttributes.entityID)
        // The productId field is sent under the key productID.
        bundle.putString("productID", cytaNoStartedEventAttributes.productId)
        bundle.putString("screen", cytaNoStartedEventAttributes.screen)
        bundle.putString("clickText", cytaNoStartedEventAttributes.clickText)
        bundle.putString("productName", cytaNoStartedEventAttributes.productName)
        bundle.putString("target", cytaNoStartedEventAttributes.target)
        bundle.putString("entityName", cytaNoStartedEventAttributes.entityName)
        bundle.putString("type", cytaNoStartedEventAttributes.type)
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {

        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE,
            -> true
            else -> false
        }
    }

    companion object

}
