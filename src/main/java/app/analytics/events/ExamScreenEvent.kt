/*
 * Turns exam screen attributes into a Firebase-only event whose name comes from the attributes
 * themselves; the Bundle is rebuilt on every getBundle call.
 */
package app.analytics.events

import android.os.Bundle
import app.util.CharFilter
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.ExamScreenEventAttributes

class ExamScreenEvent(private val attributes: ExamScreenEventAttributes) : AnalyticsEvent() {
    override fun getBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("screen", attributes.screen)
        // The string template turns a null category into the text "null", and characters that
        // CharFilter marks as excluded are then dropped.
        val properCategory =
            "${attributes.category}".filterNot { CharFilter.isExcluded(it) }
        bundle.putString("category", properCategory)

        // Only an exactly empty click text is left out; a null one still goes in.
        if (attributes.clickText != "") {
            bundle.putString("clickText", attributes.clickText)
        }

        return bundle
    }
    override fun getEventName(): String = attributes.eventName
    override fun supportsChannel(channel: Provider): Boolean = channel == Provider.FIREBASE

    companion object
}
