/*
 * Reports a scholarship test submission under a name the caller supplies, with a short Bundle and
 * a longer params map that use different key names for the same values.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import attributes.ScholarshipTestAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** A scholarship test submitted, under [eventName]; sent to Firebase and WebEngage. */
class ScholarshipTestSubmittedEvent(
    private val attributes: ScholarshipTestAttributes,
    private val eventName: String
) : AnalyticsEvent3() {

    /**
     * Returned unchanged, so an empty name is not replaced.
     */
    override fun getEventName(): String = eventName

    /**
     * Six values under the entity and product keys: the test is the entity and the course the
     * product.
     */
    override fun getBundle(): Bundle = Bundle().apply {
        putString("entityID", attributes.testId)
        putString("entityName", attributes.testName)
        putString("productID", attributes.courseId)
        putString("productName", attributes.courseName)
        putString("screen", attributes.screenName)
        putString("language", attributes.language)
    }

    /**
     * Eleven values under test and course keys, adding target, target group, super group, start
     * time and end time, which the Bundle lacks.
     */
    override fun getParams(): HashMap<String, Any> = hashMapOf(
        "testID" to attributes.testId,
        "testName" to attributes.testName,
        "courseID" to attributes.courseId,
        "courseName" to attributes.courseName,
        "screen" to attributes.screenName,
        "target" to attributes.targetName,
        "targetGroup" to attributes.targetGroupName,
        "superGroup" to attributes.superGroupName,
        "startTime" to attributes.startTime,
        "endTime" to attributes.endTime,
        "language" to attributes.language
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
