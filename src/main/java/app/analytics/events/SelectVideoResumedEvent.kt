/*
 * Packs the fields of a resumed Select video into a Bundle once, when the event is constructed,
 * and hands that same Bundle back on every getBundle call. The event is logged as
 * "select_video_resumed", and only the Firebase provider accepts it.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectVideoResumedEventAttributes

/** A Select course video was resumed; Firebase only. */
class SelectVideoResumedEvent(attributes: SelectVideoResumedEventAttributes) : AnalyticsEvent3() {

    /**
     * Built eagerly in the initializer, so it holds the attribute values as they were when the
     * event was created.
     */
    private val bundle: Bundle = Bundle().apply {
        putString("entityID", attributes.entityID)
        putString("productID", attributes.productId)
        putString("screen", attributes.screen)
        putString("clickText", attributes.clickText)
        putString("productName", attributes.productName)
        putString("target", attributes.target)
        putString("entityName", attributes.entityName)
        putString("type", attributes.type)
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "select_video_resumed"

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean =
        AnalyticsTracker.Provider.FIREBASE == channel
}
