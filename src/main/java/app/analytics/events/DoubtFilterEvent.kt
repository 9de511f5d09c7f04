/*
 * Represents the doubt_filter analytics event as a Bundle of student id, type and filter count,
 * built once at construction. It reports itself enabled for the FIREBASE provider alone.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.DoubtFilterEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class DoubtFilterEvent(private var attributes: DoubtFilterEventAttributes) : AnalyticsEvent3() {

    companion object {
        private const val EVENT_NAME = "doubt_filter"
    }

    override fun getEventName(): String = eventName
    private val eventName: String = EVENT_NAME

    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = Bundle().apply {
            putString("studentId", attributes.studentId)
            putString("type", attributes.type)
            putString("no_of_filters", attributes.noOfFilters)
        }

    /**
     * A null provider falls through to the else branch and yields false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }
    }
}
