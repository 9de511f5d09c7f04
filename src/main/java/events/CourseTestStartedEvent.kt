/*
 * Copies a started course test from CourseTestStartedAttributes into a Firebase
 * "course_test_started" Bundle. Its keys follow CourseQuizAttemptEvent (entityID, entityName,
 * productID, type, clickText, target), but this one adds productName, takes screen from screenName
 * and has no language key.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import attributes.CourseTestStartedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A course test started; sent to Firebase as "course_test_started". */
class CourseTestStartedEvent(private val attributes: CourseTestStartedAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "course_test_started"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("entityID", attributes.testId)
        putString("entityName", attributes.testName)
        putString("productID", attributes.courseId)
        putString("productName", attributes.courseName)
        putString("type", attributes.testType)
        putString("screen", attributes.screenName)
        putString("clickText", attributes.eventTag)
        // targetTitles goes out under the single key target.
        putString("target", attributes.targetTitles)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
