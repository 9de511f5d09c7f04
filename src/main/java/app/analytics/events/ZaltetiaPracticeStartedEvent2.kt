/*
 * Reports a practice session to Firebase and, when a parent type is given, to WebEngage as well.
 * The optional parentType also serves as the event name, falling back to
 * "zaltetia_practice_resumed". init fills a Bundle with eight fields once. toMap delegates to
 * buildParams, which rebuilds the same eight entries into a fresh map on each call.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaPracticeStartedEventAttributes

class ZaltetiaPracticeStartedEvent2(
    zaltetiaPracticeStartedEventAttributes: ZaltetiaPracticeStartedEventAttributes,
    parentType: String?
) : AnalyticsEvent() {

    private var bundle: Bundle = Bundle()
    private val attributes = zaltetiaPracticeStartedEventAttributes
    /**
     * Drives both the event name and the WebEngage check, so the two stay consistent.
     */
    private val fallbackEventName = parentType

    override fun getEventName(): String
        = fallbackEventName ?: "zaltetia_practice_resumed"

    init {
        // goalTitle is sent under goalName. The Bundle and the map use identical keys.
        bundle = Bundle().apply {
            putString("entityID", zaltetiaPracticeStartedEventAttributes.entityId)
            putString("type", zaltetiaPracticeStartedEventAttributes.type)
            putString("screen", zaltetiaPracticeStartedEventAttributes.screen)
            putString("clickText", zaltetiaPracticeStartedEventAttributes.clickText)
            putString("entityName", zaltetiaPracticeStartedEventAttributes.entityName)
            putString("lable", zaltetiaPracticeStartedEventAttributes.label)
            putString("goalName", zaltetiaPracticeStartedEventAttributes.goalTitle)
            putString("goalID", zaltetiaPracticeStartedEventAttributes.goalId)
        }
    }

    override fun supportsProvider(provider: Provider?): Boolean {
        return when (provider) {
            // For example, parentType "x" gives the name "x" and true here. A null parentType
            // gives the name "zaltetia_practice_resumed" and false, which leaves Firebase as the
            // only supported provider.
            Provider.WEB_ENGAGE -> fallbackEventName?.let { true } ?: false
            Provider.FIREBASE -> true
            else -> false
        }
    }

    override fun toMap(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        attributes.let {
            addParam("entityID", it.entityId)
            addParam("type", it.type)
            addParam("screen", it.screen)
            addParam("clickText", it.clickText)
            addParam("entityName", it.entityName)
            addParam("lable", it.label)
            addParam("goalID", it.goalId)
            addParam("goalName", it.goalTitle)
        }
        return map
    }

    override fun getBundle(): Bundle? {
        return bundle
    }

    companion object
}
