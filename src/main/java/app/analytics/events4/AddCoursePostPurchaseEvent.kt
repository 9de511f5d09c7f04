/*
 * Describes an add-course analytics event in two forms. One is a Bundle filled once at
 * construction. The other is a parameter map rebuilt through the inherited addToMap on every
 * getParams call. The EventType passed to the constructor picks which of two event names is
 * reported.
 */
package app.analytics.events4

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.zaltetia.attributes.AddCoursePostPurchaseEventAttributes

class AddCoursePostPurchaseEvent(
    private val attributes: AddCoursePostPurchaseEventAttributes,
    private val eventType: Companion.EventType
) : AnalyticsEvent3() {

    private var bundle: Bundle = Bundle()

    init {
        // The same four attribute values appear here and in buildParams, under the same keys but
        // in a different order.
        bundle = Bundle().apply {
            putString("goalID", attributes.goalId)
            putString("goalName", attributes.goalName)
            putString("courseID", attributes.courseId)
            putString("category", attributes.category)
        }
    }

    override fun getBundle(): Bundle? {
        return bundle
    }

    override fun getEventName(): String {
        // Exhaustive over both enum values, for example ADD_COURSE_NON_RECOMMEND reports
        // "add_course_tabs".
        return when (eventType) {
            EventType.ADD_COURSE_RECOMMEND -> "add_course_recommend"
            EventType.ADD_COURSE_NON_RECOMMEND -> "add_course_tabs"
        }
    }

    override fun getParams(): HashMap<String?, Any?>? {
        return buildParams() as HashMap<String?, Any?>
    }

    override fun buildParams(): HashMap<*, *>? {
        // A new HashMap is assigned on each build, so entries from an earlier call are not carried
        // into the next one.
        map = HashMap()
        addToMap("category", attributes.category)
        addToMap("courseID", attributes.courseId)
        addToMap("goalID", attributes.goalId)
        addToMap("goalName", attributes.goalName)
        return map
    }

    override fun isWebEngage(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object {
        enum class EventType {
            ADD_COURSE_RECOMMEND,
            ADD_COURSE_NON_RECOMMEND
        }
    }
}
