/*
 * Turns one attributes object into the "masterclass_chat_started" event in two forms. A Bundle is
 * filled once at construction, and a parameter map is rebuilt from the attributes on every
 * buildParams call. Both carry the same ten keys, and the event reports itself enabled only for
 * Firebase and WebEngage.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.MasterclassChatStartedEventAttributes
import java.util.HashMap

class MasterclassChatStartedEvent(private val attributes: MasterclassChatStartedEventAttributes) : AnalyticsEvent() {
    companion object {}

    private var bundle: Bundle = Bundle()

    override fun getBundle(): Bundle? = bundle

    override fun getEventName() = eventName

    private val eventName: String = "masterclass_chat_started"

    /**
     * Runs after the bundle and eventName initializers, so the empty Bundle assigned at
     * declaration is replaced here. Values are copied now, so the bundle keeps what the attributes
     * held at construction time.
     */
    init {
        bundle = Bundle().apply {
            putString("productID", attributes.productID)
            putString("productName", attributes.productName)
            putString("entityID", attributes.entityID)
            putString("entityName", attributes.entityName)
            putString("screen", attributes.screen)
            putString("target", attributes.target)
            putString("label", attributes.label)
            putString("title", attributes.title)
            putString("groupTagID", attributes.groupTagID)
            putString("groupTagName", attributes.groupTag)
        }
    }

    override fun getWebEngageParams(): HashMap<String?, Any?> {
        return buildParams() as HashMap<String?, Any?>
    }

    override fun isEnabledFor(channel: Provider?): Boolean {
        return channel == Provider.FIREBASE
                || channel == Provider.WEB_ENGAGE
    }

    /**
     * A fresh map is assigned first, so keys from an earlier call never leak into the result.
     * "groupTagName" is filled from attributes.groupTag, matching the bundle's key.
     */
    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("productID", attributes.productID)
        addParam("productName", attributes.productName)
        addParam("entityID", attributes.entityID)
        addParam("entityName", attributes.entityName)
        addParam("screen", attributes.screen)
        addParam("target", attributes.target)
        addParam("label", attributes.label)
        addParam("title", attributes.title)
        addParam("groupTagID", attributes.groupTagID)
        addParam("groupTagName", attributes.groupTag)

        return map
    }

}
