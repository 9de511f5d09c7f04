package lm0

import app.analytics.events.CourseEnrolledEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseEnrolledAttributes

/** Reports an enrollment in a course (a Select purchase) as the "course_enrolled" analytics event. */
object CourseEnrollmentTracker {

    @JvmStatic
    fun track(courseId: String) {
        val attributes = CourseEnrolledAttributes().apply {
            setProductID(courseId)
            setScreen(AnalyticsTracker.getCurrentScreenName())
        }
        AnalyticsTracker.track(CourseEnrolledEvent(attributes), null)
    }
}
