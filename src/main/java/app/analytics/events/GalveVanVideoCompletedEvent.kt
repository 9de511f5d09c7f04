/*
 * Reports a finished study video as study_video_completed to Firebase. Seven attributes are copied
 * into a bundle when the event is built, and isTrackedBy accepts just the Firebase provider.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoCompletedEventAttributes

/** A study-tab video was watched to the end; Firebase only, with the summed watch time. */
class GalveVanVideoCompletedEvent(attributes: GalveVanVideoCompletedEventAttributes) : AnalyticsEvent3() {

    private val bundle: Bundle = Bundle().apply {
        putString("entityID", attributes.entityID)
        putString("screen", attributes.screen)
        putString("clickText", attributes.clickText)
        putString("target", attributes.target)
        putString("entityName", attributes.entityName)
        putString("type", attributes.type)
        // watchTime is the one long value, stored with putLong, so a reader must fetch it with
        // getLong.
        putLong("watchTime", attributes.watchTime)
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = "study_video_completed"

    /**
     * The constant is compared first, so a null channel simply gives false.
     */
    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean =
        AnalyticsTracker.Provider.FIREBASE == channel
}
