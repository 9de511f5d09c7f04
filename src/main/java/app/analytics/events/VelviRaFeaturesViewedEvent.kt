/*
 * Builds a features-viewed event from VelviRaFeatureImagesAttributes for the FIREBASE and
 * WEB_ENGAGE providers. Thirteen product, target, group and position values are copied into a
 * Bundle once in init, and again into a map each time getParams calls buildParams, under identical
 * keys in both. The event name is a constructor parameter that defaults to select_features_viewed,
 * so callers can reuse this payload under another name.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.VelviRaFeatureImagesAttributes
import java.util.HashMap

class VelviRaFeaturesViewedEvent(
    courseVisitedAttributes: VelviRaFeatureImagesAttributes,
    private val eventName: String = "select_features_viewed"
)  : AnalyticsEvent3() {
    /**
     * Returns the constructor's eventName as given. No null check is needed because the parameter
     * type is non-null.
     */
    override fun getEventName(): String = eventName

    private var attributes = VelviRaFeatureImagesAttributes()
    override fun getBundle(): Bundle = bundle
    private var bundle: Bundle = Bundle()

    init{
        // Replaces the default attributes object created above, so buildParams reads the caller's
        // values rather than the defaults.
        attributes=courseVisitedAttributes
        bundle= Bundle().apply {
            putString("productID", courseVisitedAttributes.productID)
            putString("productName", courseVisitedAttributes.productName)
            putString("target", courseVisitedAttributes.target)
            putString("screen", courseVisitedAttributes.screen)
            putString("targetId",courseVisitedAttributes.targetId)
            putString("position", courseVisitedAttributes.position)
            putString("superGroup", courseVisitedAttributes.superGroup)
            putString("superGroupId", courseVisitedAttributes.superGroupID)
            putString("targetGroup", courseVisitedAttributes.targetGroup)
            putString("targetGroupId", courseVisitedAttributes.targetGroupID)
            putString("productType", courseVisitedAttributes.productType)
            // viewCount, position and productCost go in with putString, so the attributes class
            // must supply them as String values, not numbers.
            putString("viewCount", courseVisitedAttributes.viewCount)
            putString("productCost", courseVisitedAttributes.productCost)
        }
    }

    /**
     * Returns false for a null channel, because the list holds only the two non-null providers.
     */
    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean {
        return listOf(
            AnalyticsTracker.Provider.FIREBASE,
            AnalyticsTracker.Provider.WEB_ENGAGE
        ).contains(channel)
    }

    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun buildParams(): HashMap<*, *> {
        map = HashMap()
        addParam("productName", attributes.productName)
        addParam("screen", attributes.screen)
        addParam("productID", attributes.productID)
        addParam("target", attributes.target)
        addParam("targetId",attributes.targetId)
        addParam("position", attributes.position)
        addParam("superGroup", attributes.superGroup)
        addParam("superGroupId", attributes.superGroupID)
        addParam("targetGroup", attributes.targetGroup)
        addParam("targetGroupId", attributes.targetGroupID)
        addParam("productType", attributes.productType)
        addParam("viewCount", attributes.viewCount)
        addParam("productCost", attributes.productCost)
        return map
    }

    companion object
}
