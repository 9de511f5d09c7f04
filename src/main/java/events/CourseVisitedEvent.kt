/*
 * Sends a visited course page to Firebase only as "course_visited", with product id, name, target
 * and screen.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseVisitedAttributes

/** An unpurchased paid course page opened; Firebase only, as "course_visited". */
class CourseVisitedEvent(private val attributes: CourseVisitedAttributes) : AnalyticsEvent() {

    override fun getEventName() = "course_visited"

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE

    /**
     * The Bundle is filled once, at construction. getBundle hands back this same instance on every
     * call, so later changes to the attributes object never reach it.
     */
    private val bundle = Bundle().apply {
        putString("productID", attributes.getProductID())
        putString("productName", attributes.getProductName())
        putString("target", attributes.getTarget())
        putString("screen", attributes.getScreen())
    }

    override fun getBundle(): Bundle = bundle
}
