/*
 * Reports a live class "watched later" selection to FIREBASE only. Eight string fields from the
 * attributes are copied into a Bundle once at construction, and getBundle returns that instance.
 * The event name is the one passed in, or a fixed default when that is null.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLiveClassWatchedLaterEventAttributes

class SelectLiveClassWatchedLaterEvent(selectLiveClassWatchedLaterEventAttributes:SelectLiveClassWatchedLaterEventAttributes, private val eventName: String?):AnalyticsEvent3() {
    private var attributes = SelectLiveClassWatchedLaterEventAttributes()
    private var bundle : Bundle = Bundle()
    /**
     * The values are copied at construction, so later changes to the attribute object do not reach
     * the bundle.
     */
    init {
        attributes = selectLiveClassWatchedLaterEventAttributes
        bundle.apply {
            putString("productID", selectLiveClassWatchedLaterEventAttributes.productID)
            putString("entityID", selectLiveClassWatchedLaterEventAttributes.entityID)
            putString("screen", selectLiveClassWatchedLaterEventAttributes.screen)
            putString("clickText", selectLiveClassWatchedLaterEventAttributes.clickText)
            putString("target", selectLiveClassWatchedLaterEventAttributes.target)
            putString("productName", selectLiveClassWatchedLaterEventAttributes.productName)
            putString("entityName", selectLiveClassWatchedLaterEventAttributes.entityName)
            putString("type", selectLiveClassWatchedLaterEventAttributes.type)
        }
    }
    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        // E.g. null yields "select_live_class_watched_later". An empty string is kept as given,
        // since only null falls back.
        return  eventName ?: "select_live_class_watched_later"
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE
    }

    companion object
}
