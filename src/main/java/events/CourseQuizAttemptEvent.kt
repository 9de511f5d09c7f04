/*
 * Copies a started course quiz from CourseQuizStartedAttributes into a Firebase
 * "course_quiz_started" Bundle, renaming fields to shared keys: the test becomes entityID and
 * entityName, the course becomes productID and the source title becomes screen.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import attributes.CourseQuizStartedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A course quiz started; sent to Firebase as "course_quiz_started". */
class CourseQuizAttemptEvent(private val attributes: CourseQuizStartedAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "course_quiz_started"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("entityID", attributes.testId)
        putString("entityName", attributes.testName)
        putString("productID", attributes.courseId)
        putString("type", attributes.testType)
        putString("language", attributes.language)
        putString("screen", attributes.sourceTitle)
        // eventTag goes out as clickText, the same key CourseTestStartedEvent uses.
        putString("clickText", attributes.eventTag)
        putString("target", attributes.targetTitles)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
