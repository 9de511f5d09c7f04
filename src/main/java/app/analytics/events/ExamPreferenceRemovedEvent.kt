/*
 * Describes an exam_preference_removed event that only the WEB_ENGAGE, MIX_PANEL and FB providers
 * accept, sent as a map of four values read from an AnalyticsEventBuilder. Both map getters
 * rebuild the map through buildAttributeMap, and the default bundle comes unchanged from the base
 * class.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.AnalyticsEventBuilder
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ExamPreferenceRemovedEvent(private val attributes: AnalyticsEventBuilder) : BaseAnalyticsEvent() {

    override fun getDefaultBundle(): Bundle = super.getDefaultBundle()

    override fun getStringAttributeMap(): HashMap<String?, Any?> {
        // Returns the same content as getAttributeMap; each call builds a new map instead of
        // caching one.
        return buildAttributeMap() as HashMap<String?, Any?>
    }

    override fun getAttributeMap(): HashMap<String?, Any?> {
        return buildAttributeMap() as HashMap<String?, Any?>
    }

    override fun buildAttributeMap(): HashMap<*, *>? {
        paramMap = HashMap<String, Any>()
        addParam("exam", attributes.exam)
        addParam("examCategory", attributes.examCategory)
        addParam("module", attributes.module)
        addParam("screen", attributes.screen)
        return paramMap
    }

    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.WEB_ENGAGE ||
            channel == AnalyticsTracker.Provider.MIX_PANEL ||
            channel == AnalyticsTracker.Provider.FB
    }

    override fun getEventName(): String = "exam_preference_removed"
}
