/*
 * Captures a started Select video as a Bundle built once from the attributes and the entity type
 * the caller passes, and logs it as "select_video_started" to Firebase alone.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoStartedEventAttributes

/**
 * A Select course video started playing. Only Firebase gets it; the entity type (class,
 * masterclass, ...) is read by the screen when the event fires.
 */
class SelectVideoStartedEvent(
    attributes: SelectVideoStartedEventAttributes,
    entityType: String?
) : AnalyticsEvent3() {

    /**
     * Filled once during construction; getBundle returns this same instance each time, so it shows
     * the attributes as they were when the event was built.
     */
    private val bundle: Bundle = Bundle().apply {
        putString("productID", attributes.productId)
        putString("entityID", attributes.entityID)
        putString("productName", attributes.productName)
        putString("screen", attributes.screen)
        putString("previousScreen", attributes.previousScreen)
        putString("clickText", attributes.clickText)
        putString("entityName", attributes.entityName)
        putString("pitchedProductID", attributes.pitchedProductID)
        putString("pitchedProductName", attributes.pitchedProductName)
        putString("target", attributes.target)
        putString("type", attributes.type)
        putString("groupTagID", attributes.groupTagID)
        putString("groupTag", attributes.groupTag)
        // A null entity type is stored as an empty string, so this key always holds a String
        // value.
        putString("entityType", entityType.orEmpty())
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "select_video_started"

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean =
        AnalyticsTracker.Provider.FIREBASE == channel
}
