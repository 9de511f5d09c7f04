/*
 * Records a buffering pause of the player as "video_buffer" for Firebase alone; the Bundle is
 * assembled once when the event is created and returned unchanged by getBundle.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoBufferEventAttributes

/** The player buffered; Firebase only, with the network and orientation at that moment. */
class VideoBufferEvent(attributes: VideoBufferEventAttributes) : AnalyticsEvent3() {

    /**
     * Eager initializer: the thirteen values are copied at construction, so the Bundle shows the
     * attributes as they stood then.
     */
    private val bundle: Bundle = Bundle().apply {
        putString("entityID", attributes.entityID)
        putString("entityName", attributes.entityName)
        putString("teacherName", attributes.teacherName)
        putString("productID", attributes.productID)
        putString("productName", attributes.productName)
        putString("productType", attributes.productType)
        // The timestamp is the only value that is not a string; it is stored as a double.
        putDouble("timeStamp", attributes.timeStamp)
        putString("type", attributes.type)
        putString("networkType", attributes.networkType)
        putString("medium", attributes.medium)
        putString("category", attributes.category)
        putString("orientation", attributes.orientation)
        putString("courseName", attributes.courseName)
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "video_buffer"

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean =
        AnalyticsTracker.Provider.FIREBASE == channel
}
