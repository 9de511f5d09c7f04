/*
 * Packs eight string attributes into an analytics event named course_notes_read that only the
 * FIREBASE provider accepts. The bundle is filled once, when the event is constructed, so every
 * getBundle call returns those same values.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseNotesReadEventAttributes

class CourseNotesReadEvent(private val attributes: CourseNotesReadEventAttributes) : BaseAnalyticsEvent() {

    /**
     * Keys are camelCase, and the two ID keys end in an upper-case D; if an attribute is null,
     * putString stores the null under its key.
     */
    private val eventBundle: Bundle = Bundle().apply {
        putString("entityID", attributes.entityId)
        putString("productID", attributes.productId)
        putString("type", attributes.type)
        putString("screen", attributes.screen)
        putString("clickText", attributes.clickText)
        putString("productName", attributes.productName)
        putString("target", attributes.target)
        putString("entityName", attributes.entityName)
    }

    override fun getEventName() = "course_notes_read"

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.FIREBASE
    }
}
