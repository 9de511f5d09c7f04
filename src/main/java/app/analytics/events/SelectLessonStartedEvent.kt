/*
 * Reports a lesson start under a caller-chosen event name. Firebase always receives it, and
 * WebEngage receives it only when webEngageEnabled is true. The same attribute set is written
 * twice: once into a Bundle built at construction, and once into a params map rebuilt on each
 * getParams call. Both lists must be edited together to stay alike. The event name also feeds
 * ScreenNameHelper, so the reported screen depends on both the event name and attributes.screen.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLessonStartedResumedEventAttributes
import app.analytics.screen.ScreenNameHelper
import java.util.HashMap

class SelectLessonStartedEvent(
    private val attributes: SelectLessonStartedResumedEventAttributes,
    private val eventName: String,
    private val webEngageEnabled: Boolean = false
) : AnalyticsEvent3() {
    
    private var bundle = Bundle()
    
    init {
        bundle = Bundle().apply {
            putString("entityID", attributes.entityId)
            putString("productID", attributes.productId)
            // The screen sent is whatever ScreenNameHelper returns for this event name and the raw
            // screen, not attributes.screen directly.
            putString("screen", ScreenNameHelper.getScreenName(eventName, attributes.screen))
            putString("productName", attributes.productName)
            putString("target", attributes.target)
            putString("entityName", attributes.entityName)
            putString("clickText", attributes.clickText)
            putString("type", attributes.type)
            // These four optional fields are left out entirely when null. The fields above them
            // and the two groupTag fields are put unconditionally.
            attributes.pitchedProductID?.let { putString("pitchedProductID", it) }
            attributes.pitchedProductName?.let { putString("pitchedProductName", it) }
            attributes.category?.let { putString("category", it) }
            attributes.prevScreen?.let { putString("previousScreen", it) }
            putString("groupTagID", attributes.groupTagID)
            putString("groupTagName", attributes.groupTag)
        }
    }
    
    override fun getBundle(): Bundle = bundle
    
    override fun getEventName(): String = eventName
    
    override fun getParams(): HashMap<String, Any?> {
        return buildUntypedParams() as HashMap<String, Any?>
    }
    
    override fun buildUntypedParams(): HashMap<*, *> {
        // Resetting map first limits each call's result to the entries added below.
        map = HashMap()
        addParam("entityID", attributes.entityId)
        addParam("productID", attributes.productId)
        addParam("screen", ScreenNameHelper.getScreenName(eventName, attributes.screen))
        addParam("productName", attributes.productName)
        addParam("target", attributes.target)
        addParam("entityName", attributes.entityName)
        addParam("clickText", attributes.clickText)
        addParam("type", attributes.type)
        attributes.pitchedProductID?.let { addParam("pitchedProductID", it) }
        attributes.pitchedProductName?.let { addParam("pitchedProductName", it) }
        attributes.category?.let { addParam("category", it) }
        attributes.prevScreen?.let { addParam("previousScreen", it) }
        addParam("groupTagID", attributes.groupTagID)
        addParam("groupTagName", attributes.groupTag)
        return map
    }
    
    /**
     * A null provider falls to the else branch and returns false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.WEB_ENGAGE -> webEngageEnabled
            AnalyticsTracker.Provider.FIREBASE -> true
            else -> false
        }
    }
}
