package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes

/**
 * Implementation of [AnalyticsEvent] to log an event for doubts answered
 * @property attributes is the data holder class/attributes which maintains to log an event
 */
class DoubtsAnsweredEvent(doubtsAnsweredEventAttributes: DoubtsAttributes) : AnalyticsEvent() {

    private var attributes: DoubtsAttributes = DoubtsAttributes()
    private var bundle: Bundle = Bundle()

    override fun getEventName(): String
        = "doubt_answered"

    init {
        attributes = doubtsAnsweredEventAttributes
        bundle = Bundle().apply {
            putString("subject", doubtsAnsweredEventAttributes.subject)
            putString("type", doubtsAnsweredEventAttributes.type)
            putString("doubtID", doubtsAnsweredEventAttributes.doubtID)
            // hasImage is put as a boolean in both the bundle and the map.
            putBoolean("hasImage", doubtsAnsweredEventAttributes.hasImage)
        }
    }

    /**
     * supportsProvider method checks for post event to the [Provider] [Provider.FIREBASE] and [Provider.WEB_ENGAGE]
     * @return [true] if attributes is on the [Provider.FIREBASE] or [Provider.WEB_ENGAGE], [false] otherwise
     */
    override fun supportsProvider(provider: Provider?): Boolean {
        return when (provider) {
            // Firebase reads the bundle and WebEngage reads toMap. The two carry the same four
            // keys and must stay aligned.
            Provider.FIREBASE -> true
            Provider.WEB_ENGAGE -> true
            else -> false
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun toMap(): HashMap<String, Any> {
        map = HashMap()
        attributes.let {
            addParam("subject", it.subject)
            addParam("type", it.type)
            addParam("doubtID", it.doubtID)
            addParam("hasImage", it.hasImage)
        }
        return map as HashMap<String, Any>
    }

    companion object
}
