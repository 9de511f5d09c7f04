/*
 * Packs course practice completion attributes into an analytics event reported only to Firebase.
 * The constructor copies the given attributes into a field and builds a Bundle once from them.
 * getBundle returns that same Bundle on every call, so later changes to the attributes object are
 * not reflected in it.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CytaNoCompletedEventAttributes

class CytaNoCompletedEvent(cytaNoCompletedEventAttributes: CytaNoCompletedEventAttributes) : AnalyticsEvent3() {

    private val eventName = "course_practice_completed"
    private var attributes = CytaNoCompletedEventAttributes()

    private var eventBundle: Bundle = Bundle()

    private fun buildBundle(): Bundle {
        return Bundle().apply {
            putString("entityID", attributes.entityID)
            putString("productID", attributes.productID)
            putString("screen", attributes.screen)
            putString("productName", attributes.productName)
            putString("target", attributes.target)
            putString("entityName", attributes.entityName)
            putString("type", attributes.type)
            putInt("viewCount", attributes.viewCount)
            putLong("watchTime", attributes.watchTime)
        }
    }

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE
    }

    /**
     * This runs after the field initializers above because it comes later in the class. If it were
     * placed above them, eventBundle would be reset to an empty Bundle after being built.
     */
    init {
        this.attributes = cytaNoCompletedEventAttributes
        eventBundle = buildBundle()
    }

    companion object
}
