/*
 * Reports a course entity selection as select_course_entity to Firebase alone. The builder's
 * category and action are copied into a bundle at construction.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.AnalyticsEventBuilder
import com.dornerio.tbapp.analytics.AnalyticsTracker

/**
 * Firebase-only "SelectCourseEntity" click: category and the "SelectCourseEntity~id~type~demo~section"
 * action text.
 */
class SelectCourseEntityEvent(private val attributes: AnalyticsEventBuilder) : BaseAnalyticsEvent() {

    private val eventBundle: Bundle = Bundle().apply {
        putString("category", attributes.category)
        putString("action", attributes.action)
    }

    override fun getEventName() = "select_course_entity"

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean {
        // A null channel, or any channel other than Firebase, returns false.
        return channel == AnalyticsTracker.Provider.FIREBASE
    }
}
