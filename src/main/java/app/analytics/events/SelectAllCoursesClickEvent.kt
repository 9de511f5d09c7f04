package app.analytics.events

import android.os.Bundle
import app.analytics.AllCoursesEventBuilder
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The "view all courses" button of the select page; Firebase only, under the event's own name. */
class SelectAllCoursesClickEvent(private val attributes: AllCoursesEventBuilder) : AnalyticsEvent() {

    private val bundle = Bundle().apply {
        putString("label", attributes.label)
    }

    override fun getEventName() = attributes.eventName.ifEmpty { "allCoursesClicked" }

    override fun getBundle(): Bundle = bundle

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
