/*
 * Reports that an entity was saved. Firebase always tracks it, and WebEngage tracks it only when
 * the constructor flag is set. Nothing is built up front: getBundle and attributesMap each create
 * new output from the stored attributes on every call, and getAttributesMap and getRawMap both
 * delegate to attributesMap.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.EntitySavedEventAttributes

class EntitySavedEvent(
    private val attributes: EntitySavedEventAttributes,
    private val webEngageEnabled: Boolean,
) : AnalyticsEvent3() {
    override fun getEventName(): String = "entity_saved"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("entityID", attributes.entityID)
        putString("entityName", attributes.entityName)
        putString("screen", attributes.screen)
        putString("productType", attributes.productType)
        putString("type", attributes.type)
        putString("target", attributes.target)
        // clickText goes only into the bundle, and only when it is non-empty; the map built below
        // never carries it.
        if (attributes.clickText != "") putString("clickText", attributes.clickText)
    }

    override fun attributesMap(): HashMap<String, @JvmSuppressWildcards Any?> {
        binding = HashMap()
        addAttribute("entityID", attributes.entityID)
        addAttribute("entityName", attributes.entityName)
        addAttribute("screen", attributes.screen)
        addAttribute("productType", attributes.productType)
        addAttribute("type", attributes.type)
        addAttribute("target", attributes.target)
        return binding as HashMap<String, Any?>
    }

    override fun getAttributesMap(): HashMap<String, Any?> = attributesMap()

    override fun getRawMap(): HashMap<*, *> = attributesMap()

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?) =
        when (channel) {
            AnalyticsTracker.Provider.FIREBASE -> true
            // When webEngageEnabled is false, WEB_ENGAGE returns false, leaving FIREBASE as the
            // only provider that takes the event.
            AnalyticsTracker.Provider.WEB_ENGAGE -> webEngageEnabled
            else -> false
        }

    companion object
}
