/*
 * Sends one in-course search to Firebase as "course_search_result" with the screen, the term,
 * resultCount and modulesWithNoResults, read from CourseSearchResultEventAttributes each time
 * getBundle runs. Unlike its neighbours it extends AnalyticsEvent, not AnalyticsEvent3.
 */
package events

import android.os.Bundle
import app.analytics.events.AnalyticsEvent
import attributes.CourseSearchResultEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

/** The results of a search inside a course, sent when the result tabs are shown. */
class CourseSearchResultEvent(private val attributes: CourseSearchResultEventAttributes) : AnalyticsEvent() {

    override fun getEventName(): String = "course_search_result"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("screen", attributes.screen)
        putString("searchTerm", attributes.searchTerm)
        putInt("resultCount", attributes.resultCount)
        putString("modulesWithNoResults", attributes.modulesWithNoResults)
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE
}
