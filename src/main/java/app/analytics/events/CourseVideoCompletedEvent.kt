/*
 * Describes a course-video-completed analytics event. It copies eight string attributes into a
 * Bundle once, at construction, and returns that same Bundle on every getBundle call. Only
 * Firebase receives the event, and no params map is built here.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoCompletedEventAttributes

class CourseVideoCompletedEvent(courseVideoCompletedEventAttributes: CourseVideoCompletedEventAttributes) :
    AnalyticsEvent3() {

    private val eventName: String = "course_video_completed"
    private var bundle: Bundle = Bundle()
    private var attributes: CourseVideoCompletedEventAttributes = CourseVideoCompletedEventAttributes()

    init {
        attributes = courseVideoCompletedEventAttributes
        // The Bundle is filled in init, so later changes to the attributes object do not reach it.
        // Each key is written whether or not its value is set.
        this.bundle = Bundle().apply {
            putString("entityID", courseVideoCompletedEventAttributes.entityID)
            putString("productID", courseVideoCompletedEventAttributes.productId)
            putString("screen", courseVideoCompletedEventAttributes.screen)
            putString("clickText", courseVideoCompletedEventAttributes.clickText)
            putString("productName", courseVideoCompletedEventAttributes.productName)
            putString("target", courseVideoCompletedEventAttributes.target)
            putString("entityName", courseVideoCompletedEventAttributes.entityName)
            putString("type", courseVideoCompletedEventAttributes.type)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    /**
     * Any provider other than FIREBASE, including null, yields false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }
    }

}
