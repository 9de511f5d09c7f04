/*
 * Reports that a course video was resumed, and only Firebase tracks it. The constructor copies
 * eight attribute strings into a bundle once, and getBundle returns that same instance on every
 * call. This class defines no attribute map of its own.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVideoResumedEventAttributes

class CourseVideoResumedEvent(courseVideoResumedEventAttributes: CourseVideoResumedEventAttributes) :
    AnalyticsEvent3() {
    /**
     * This default instance is replaced in init by the constructor argument before any method can
     * run.
     */
    private var attributes = CourseVideoResumedEventAttributes()
    private var bundle: Bundle = Bundle()
    private val eventName: String = "course_video_resumed"

    init {
        attributes = courseVideoResumedEventAttributes
        // The values are read at construction, so reassigning fields on the attributes object
        // later does not change this bundle.
        bundle = Bundle().apply {
            putString("entityID", courseVideoResumedEventAttributes.entityID)
            putString("productID", courseVideoResumedEventAttributes.productId)
            putString("screen", courseVideoResumedEventAttributes.screen)
            putString("clickText", courseVideoResumedEventAttributes.clickText)
            putString("productName", courseVideoResumedEventAttributes.productName)
            putString("target", courseVideoResumedEventAttributes.target)
            putString("entityName", courseVideoResumedEventAttributes.entityName)
            putString("type", courseVideoResumedEventAttributes.type)
        }
    }

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = eventName

    /**
     * Every provider other than FIREBASE, null included, yields false.
     */
    override fun isTrackedBy(channel: AnalyticsTracker.Provider?) =
        when (channel) {
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }

    companion object
}
