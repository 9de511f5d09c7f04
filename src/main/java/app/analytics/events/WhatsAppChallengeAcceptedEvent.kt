/*
 * Creates a Firebase-only challenge_accepted event. Its Bundle holds the entity name, entity ID,
 * test type and target, read once in the constructor.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import app.analytics.WhatsAppChallengeAcceptedEventAttributes

class WhatsAppChallengeAcceptedEvent(
    private val whatsAppChallengeAcceptedEventAttributes: WhatsAppChallengeAcceptedEventAttributes,
) : AnalyticsEvent3() {
    private var bundle: Bundle = Bundle()
    private val eventName = "challenge_accepted"

    init {
        val eventBundle = Bundle()
        eventBundle.putString("entityName", whatsAppChallengeAcceptedEventAttributes.entityName)
        // entityId is sent under the key entityID, with a capital ID.
        eventBundle.putString("entityID", whatsAppChallengeAcceptedEventAttributes.entityId)
        eventBundle.putString("testType", whatsAppChallengeAcceptedEventAttributes.testType)
        eventBundle.putString("target", whatsAppChallengeAcceptedEventAttributes.target)
        bundle = eventBundle
    }

    override fun isEnabledFor(amp: AnalyticsTracker.Provider?): Boolean {
        // True only for FIREBASE; null or any other provider returns false.
        return amp == AnalyticsTracker.Provider.FIREBASE
    }

    override fun getBundle(): Bundle =
        bundle

    override fun getEventName(): String =
        eventName

    companion object
}
