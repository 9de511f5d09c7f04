/*
 * Reports that a practice session started. An optional custom event name both renames the event
 * and decides whether WebEngage receives it. The Bundle and the parameter map carry the same eight
 * keys, including the key spelled lable. The attributes are bound directly from the constructor,
 * so no default instance is created.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaPracticeStartedEventAttributes

class ZaltetiaPracticeStartedEvent(
    zaltetiaPracticeStartedEventAttributes: ZaltetiaPracticeStartedEventAttributes,
    private val customEventName: String?
) : AnalyticsEvent() {

    private val attributes = zaltetiaPracticeStartedEventAttributes

    override fun getBundle() = bundle
    private val bundle = Bundle().apply {
        putString("entityID", attributes.entityId)
        putString("type", attributes.type)
        putString("screen", attributes.screen)
        putString("clickText", attributes.clickText)
        putString("entityName", attributes.entityName)
        putString("lable", attributes.label)
        putString("goalID", attributes.goalId)
        putString("goalName", attributes.goalTitle)
    }

    /**
     * A null customEventName falls back to the default name; a non-null value is used as given.
     */
    override fun getEventName(): String
        = customEventName ?: "zaltetia_practice_started"

    override fun getParams(): HashMap<String?, Any?>
        = buildParams() as HashMap<String?, Any?>

    override fun buildParams(): HashMap<*, *>? {
        map = HashMap()
        addParam("entityID", attributes.entityId)
        addParam("type", attributes.type)
        addParam("screen", attributes.screen)
        addParam("clickText", attributes.clickText)
        addParam("entityName", attributes.entityName)
        addParam("lable", attributes.label)
        addParam("goalID", attributes.goalId)
        addParam("goalName", attributes.goalTitle)
        return map
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        // With customEventName null, only Firebase gets zaltetia_practice_started; with a custom
        // name, Firebase and WebEngage both get the event under that name. Any other provider, or
        // null, falls to the else branch and returns false.
        return when (provider) {
            // WebEngage only receives the event under a custom name
            Provider.WEB_ENGAGE -> customEventName != null
            else -> provider == Provider.FIREBASE
        }
    }

    companion object
}
