/*
 * Reports notes being read as a Firebase-only event, named "zaltetia_notes_read" unless the caller
 * supplies another name. Nine attribute values go into the Bundle once in init and into the
 * inherited paramMap each time getParams runs. Some fields are sent under differently spelled
 * keys, such as entityId under entityID. getStringParams returns the inherited params as a
 * string-keyed map.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaNotesReadEventAttributes

/**
 * A non-null fallbackEventName replaces the default name "zaltetia_notes_read".
 */
class ZaltetiaNotesReadEvent(
    zaltetiaNotesReadEventAttributes: ZaltetiaNotesReadEventAttributes,
    private val fallbackEventName: String?
) : AnalyticsEvent3() {

    /**
     * The property is assigned straight from the constructor argument and never replaced, so init
     * reads the caller's values with no reassignment step.
     */
    private val attributes = zaltetiaNotesReadEventAttributes
    private var bundle = Bundle()

    init {

        bundle.run {
            putString("entityID", attributes.entityId)
            putString("productID", attributes.productId)
            putString("type", attributes.type)
            putString("screen", attributes.screen)
            putString("clickText", attributes.clickText)
            putString("productName", attributes.productName)
            putString("entityName", attributes.entityName)
            putString("goalID", attributes.goalId)
            putString("goalName", attributes.goalName)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    /**
     * WEB_ENGAGE is listed but returns false, the same as null and every other provider, so only
     * FIREBASE gets this event.
     */
    override fun isEventEnabled(channel: AnalyticsTracker.Provider?): Boolean =
        when (channel) {
            AnalyticsTracker.Provider.FIREBASE -> true
            AnalyticsTracker.Provider.WEB_ENGAGE -> false
            else -> false
        }

    /**
     * For example, a null fallbackEventName gives "zaltetia_notes_read", while "notes_opened"
     * gives "notes_opened".
     */
    override fun getEventName(): String {
        return fallbackEventName ?: "zaltetia_notes_read"
    }

    override fun getStringParams(): HashMap<String, Any?>? {
        return this.params as HashMap<String, Any?>
    }

    override fun getParams(): HashMap<*, *>? {
        paramMap = HashMap()

        paramMap.run {
            putParam("entityID", attributes.entityId)
            putParam("productID", attributes.productId)
            putParam("type", attributes.type)
            putParam("screen", attributes.screen)
            putParam("clickText", attributes.clickText)
            putParam("productName", attributes.productName)
            putParam("entityName", attributes.entityName)
            putParam("goalID", attributes.goalId)
            putParam("goalName", attributes.goalName)
        }

        return paramMap
    }

    companion object
}
