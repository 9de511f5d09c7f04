/*
 * Reports the Pass Pro page view with three values (type, previous page and user type), both as a
 * Bundle and as an attribute map under the same keys; only Firebase and WebEngage are accepted as
 * channels.
 */
package events

import android.os.Bundle
import app.analytics.events.BaseAnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker
import eventattributes.PassProViewedEventAttributes

/** "pass_pro_viewed": the full Pass Pro page was shown (Firebase and WebEngage). */
class PassProViewedEvent(private val attributes: PassProViewedEventAttributes) : BaseAnalyticsEvent() {
    /**
     * Filled once at construction, so every getBundle call returns this same instance.
     */
    private val eventBundle: Bundle = Bundle().apply {
        putString("type", attributes.eventType)
        putString("previousPage", attributes.previousPage)
        putString("userType", attributes.userType)
    }

    override fun getEventName(): String = "pass_pro_viewed"

    override fun getBundle(): Bundle = eventBundle

    override fun getAttributeMap(): HashMap<String, Any> {
        return buildAttributeMap() as HashMap<String, Any>
    }

    override fun buildAttributeMap(): HashMap<*, *>? {
        // A fresh map on each call keeps repeated builds from piling onto the previous result.
        paramMap = HashMap<String, Any>()
        addParam("type", attributes.eventType)
        addParam("previousPage", attributes.previousPage)
        addParam("userType", attributes.userType)
        return paramMap as HashMap<String, Any>
    }

    override fun isChannelSupported(channel: AnalyticsTracker.Provider?): Boolean = when (channel) {
        AnalyticsTracker.Provider.FIREBASE, AnalyticsTracker.Provider.WEB_ENGAGE -> true
        else -> false
    }
}
