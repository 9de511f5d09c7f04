/*
 * Reports a course enrollment under the fixed name course_enrolled, to Firebase only, carrying
 * product ID, product name, target and screen in a Bundle filled once when the event is created.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseEnrolledAttributes

class CourseEnrolledEvent(private val courseEnrolledAttributes: CourseEnrolledAttributes): AnalyticsEvent(){

    override fun getEventName() = "course_enrolled"

    /**
     * Every other provider, and null, yields false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = when(provider) {
        AnalyticsTracker.Provider.FIREBASE -> true
        else -> false
    }

    private val bundle = Bundle().apply {
        putString("productID", courseEnrolledAttributes.getProductID())
        putString("productName", courseEnrolledAttributes.getProductName())
        putString("target", courseEnrolledAttributes.getTarget())
        putString("screen", courseEnrolledAttributes.getScreen())
    }

    override fun getBundle(): Bundle {
        return bundle
    }

}
