/*
 * Reports watch time for a course page to Firebase only. Each getBundle call builds a new Bundle
 * and sends courseId and courseName under the keys productID and productName.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.WatchTimeEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** Time spent watching a course page's video; sent to Firebase as "watch_time". */
class WatchTimeEvent(private val attributes: WatchTimeEventAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "watch_time"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("productID", attributes.courseId)
        putString("productName", attributes.courseName)
        // Watch time is stored as a long, not a string.
        putLong("watchTime", attributes.watchTime)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
