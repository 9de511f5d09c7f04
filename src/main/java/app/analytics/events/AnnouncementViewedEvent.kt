/*
 * Turns an AnnouncementViewedAttributes into an analytics event sent to WebEngage and Firebase
 * under a name the caller passes in. The constructor copies the goal name into a Bundle once.
 * getParams rebuilds the inherited paramMap from the same attributes on every call, and
 * getStringParams returns the inherited params as a string-keyed map.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.AnnouncementViewedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class AnnouncementViewedEvent(
    announcementViewedAttributes: AnnouncementViewedAttributes,
    eName: String
) : AnalyticsEvent3() {

    private var attributes = AnnouncementViewedAttributes()
    private val eventName = eName
    private var bundle = Bundle()

    /**
     * Null and every provider other than these two give false; for example, BRANCH gives false.
     */
    override fun isEventEnabled(channel: AnalyticsTracker.Provider?): Boolean =
        when (channel) {
            AnalyticsTracker.Provider.WEB_ENGAGE -> true
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }

    init {
        // This assignment must come before the bundle fill below, or the Bundle would hold the
        // goal name of the default-constructed attributes.
        this.attributes = announcementViewedAttributes

        bundle.run {
            putString("goalName", attributes.goalName)
        }
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getStringParams(): HashMap<String, Any?>? {
        return this.params as HashMap<String, Any?>
    }


    override fun getParams(): HashMap<*, *>? {
        paramMap = HashMap()

        paramMap.run {
            putParam("goalName", attributes.goalName)
        }

        return paramMap
    }

    companion object
}
