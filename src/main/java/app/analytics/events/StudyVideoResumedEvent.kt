/*
 * Wraps video-resumed attributes into a study_video_resumed event with six string fields. They are
 * built into a Bundle once at construction, and getBundle returns that Bundle unchanged. Only
 * Firebase receives it.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanVideoResumedEventAttributes

class StudyVideoResumedEvent(galveVanVideoResumedEventAttributes: GalveVanVideoResumedEventAttributes) : AnalyticsEvent3() {

    private val eventName: String = "study_video_resumed"
    private var bundle: Bundle = Bundle()
    private var attributes: GalveVanVideoResumedEventAttributes = GalveVanVideoResumedEventAttributes()

    init {
        attributes = galveVanVideoResumedEventAttributes
        // Values are copied when the event is built, so editing the attributes afterwards does not
        // change the Bundle.
        this.bundle = Bundle().apply {
            putString("entityID", galveVanVideoResumedEventAttributes.entityID)
            putString("screen", galveVanVideoResumedEventAttributes.screen)
            putString("clickText", galveVanVideoResumedEventAttributes.clickText)
            putString("target", galveVanVideoResumedEventAttributes.target)
            putString("entityName", galveVanVideoResumedEventAttributes.entityName)
            putString("type", galveVanVideoResumedEventAttributes.type)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    /**
     * Every provider other than FIREBASE, null included, gets false, so WebEngage and Branch never
     * see this event.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }
    }

}
