package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoScreenAttributes

/**
 * A change of the course video screen's mode (picture-in-picture entered, exited, normal mode
 * resumed), named by [screenName] and carrying the video's screen attributes; Firebase only.
 */
class ScreenEvent(
    private val attributes: CourseVideoScreenAttributes,
    private val screenName: String?
) : AnalyticsEvent3() {

    override fun getEventName(): String = screenName ?: "course_video_screen"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("productID", attributes.productID)
        putString("entityName", attributes.entityName)
        putString("entityID", attributes.entityID)
        putString("screen", attributes.screen)
        putString("productType", attributes.productType)
        putString("watchTime", attributes.watchTime)
        putString("productName", attributes.productName)
        putString("notesAdded", attributes.notesAdded)
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean =
        AnalyticsTracker.Provider.FIREBASE == provider
}
