package app.analytics.events

import android.os.Bundle
import app.analytics.ScreenLabels
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

/**
 * Implementation of [AnalyticsEvent] to log an event for report video clicked
 * @property attributes is the data holder class/attributes which maintains to log an event
 */

class ReportVideoClickedEvent(reportVideoClickedEventAttributes: ScreenLabels) :
    AnalyticsEvent() {

    /**
     * Holds the last attributes passed in; the default instance is replaced at once in init.
     */
    private var attributes: ScreenLabels = ScreenLabels()

    init {
        attributes = reportVideoClickedEventAttributes
    }

    override fun getEventName(): String
        = "report_video_clicked"

    /**
     * supportsProvider method checks for post event to the [Provider] [Provider.WEB_ENGAGE], [Provider.MIX_PANEL] and [Provider.FB]
     * @return [true] if attributes is on one of these providers, [false] otherwise
     */
    override fun supportsProvider(provider: Provider?): Boolean {
        return when (provider) {
            // Firebase is not listed, so the default bundle from the base class is never sent
            // anywhere by this event.
            Provider.WEB_ENGAGE, Provider.MIX_PANEL, Provider.FB -> true
            else -> false
        }
    }

    override fun eventBundle(): Bundle? {
        return super.eventBundle()
    }

    /**
     * Each call replaces the shared map, so the WebEngage, Mixpanel and generic maps below always
     * carry the same two keys: module_id from hint and course_id from label.
     */
    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        attributes.let {
            addParam("module_id", it.hint)
            addParam("course_id", it.label)
        }
        return map
    }

    override fun getWebEngageParams(): HashMap<String, Any> {
        // The unchecked cast works here because buildParams only ever puts String keys into the
        // map.
        return buildParams() as HashMap<String, Any>
    }

    override fun getMixpanelParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun toMap(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    companion object
}
