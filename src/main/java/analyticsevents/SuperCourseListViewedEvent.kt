/*
 * Reports a zaltetia_course_list_viewed event with the goal's id, title and source as three string
 * params for the Firebase and WebEngage providers.
 */
package analyticsevents

import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import eventattributes.SuperCourseListViewedAttributes

/** The student saw the course list of a goal. */
class SuperCourseListViewedEvent(
    private val attributes: SuperCourseListViewedAttributes
) : AnalyticsEvent() {

    override fun getEventName(): String = "zaltetia_course_list_viewed"

    override fun getBundle(): Bundle = Bundle().apply {
        buildParams().forEach { (key, value) -> putString(key, value) }
    }

    /**
     * goalName holds goalTitle and screen holds source, so renaming a field does not rename its
     * key.
     */
    override fun buildParams(): HashMap<String, String> = hashMapOf(
        "goalID" to attributes.goalId,
        "goalName" to attributes.goalTitle,
        "screen" to attributes.source
    )

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
