/*
 * Builds the issue_reported payload in two shapes from one attributes object: a Bundle and a
 * HashMap of params. Neither is cached, so each call reflects the attributes' current values. Both
 * shapes share eight keys, but only the Bundle can carry clickText.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.EntityIssueReportedEventAttributes
import java.util.HashMap

/**
 * Event for issue_reported events.
 * Supports Firebase and WebEngage (WebEngage disabled by default).
 */
class IssueReportedEvent(
    private val attributes: EntityIssueReportedEventAttributes,
    private val webEngageEnabled: Boolean = false
) : AnalyticsEvent3() {
    
    override fun getEventName(): String = "issue_reported"

    override fun buildParams(): HashMap<String, Any?> {
        // Replacing the inherited map on each call keeps entries from an earlier call out of this
        // result.
        map = HashMap()
        addParam("entityID", attributes.entityID)
        addParam("entityName", attributes.entityName)
        addParam("category", attributes.category)
        addParam("label", attributes.label)
        addParam("screen", attributes.screen)
        addParam("productType", attributes.productType)
        addParam("type", attributes.type)
        addParam("target", attributes.target)
        // The cast only changes the static type; the object returned is the map filled just above.
        return map as HashMap<String, Any?>
    }
    
    override fun getBundle(): Bundle?{
        return Bundle().apply {
            putString("entityID", attributes.entityID)
            putString("entityName", attributes.entityName)
            putString("category", attributes.category)
            putString("label", attributes.label)
            putString("screen", attributes.screen)
            putString("productType", attributes.productType)
            putString("type", attributes.type)
            putString("target", attributes.target)

            // Only add clickText if it's not empty
            if (attributes.clickText != ""){
                putString("clickText", attributes.clickText)
            }
        }
    }

    /**
     * getParams and buildUntypedParams both delegate to buildParams, so every call builds a new
     * map.
     */
    override fun getParams(): HashMap<String, Any?> {
        return buildParams()
    }

    override fun buildUntypedParams(): HashMap<*, *> {
        return buildParams()
    }
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE -> true
            AnalyticsTracker.Provider.WEB_ENGAGE -> webEngageEnabled
            else -> false
        }
    }
}
