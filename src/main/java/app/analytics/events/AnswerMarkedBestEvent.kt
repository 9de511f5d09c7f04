/*
 * Reports that an answer was marked best, filling a Bundle and a parameter map from the same four
 * DoubtsAttributes fields under the same keys. The init block stores the constructor argument
 * before the bundle initializer runs, so the bundle reads the caller's values, not the default
 * instance. Only Firebase and WebEngage accept the event.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes

class AnswerMarkedBestEvent(
    ansMarkedBestEventAttributes: DoubtsAttributes
) : AnalyticsEvent() {

    private var attributes = DoubtsAttributes()

    init {
        attributes = ansMarkedBestEventAttributes
    }

    override fun getBundle() = bundle
    /**
     * This initializer is declared after init, so Kotlin runs it once during construction, after
     * attributes holds the passed value.
     */
    private val bundle = Bundle().apply {
        putString("subject", attributes.subject)
        putString("type", attributes.type)
        putString("doubtID", attributes.doubtID)
        putBoolean("hasImage", attributes.hasImage)
    }

    override fun getEventName(): String
        = "answer_marked_as_best"

    override fun getParams(): HashMap<String, Any>
        {
            // A new map is assigned before the params are added, so the map returned is the one
            // created here.
            map = HashMap()
            addParam("subject", attributes.subject)
            addParam("type", attributes.type)
            addParam("doubtID", attributes.doubtID)
            addParam("hasImage", attributes.hasImage)
            return map as HashMap<String, Any>
        }

    override fun isEnabledFor(provider: Provider?): Boolean {
        return provider == Provider.FIREBASE || provider == Provider.WEB_ENGAGE
    }

    companion object
}
