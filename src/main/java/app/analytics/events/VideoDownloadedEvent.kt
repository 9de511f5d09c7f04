/*
 * Reports an offline video download as "video_downloaded" to Firebase and WebEngage. getBundle and
 * buildMap each read the attributes on every call and send the same nine keys in the same order,
 * so the two stay in step only while both lists are edited together.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoDownloadedEventAttributes

/** A module's video was downloaded for offline viewing. */
class VideoDownloadedEvent(private val attributes: VideoDownloadedEventAttributes) : AnalyticsEvent3() {

    override fun getEventName(): String = "video_downloaded"

    override fun getBundle(): Bundle = Bundle().apply {
        putString("productID", attributes.productId)
        putString("productName", attributes.productName)
        putString("productType", attributes.productType)
        putString("type", attributes.type)
        putString("entityID", attributes.entityId)
        putString("entityName", attributes.entityName)
        putString("screen", attributes.screen)
        putString("clickText", attributes.clickText)
        // A null target is sent as an empty string, here and in the map, so the key is never
        // missing.
        putString("target", attributes.target.orEmpty())
    }

    override fun buildMap(): HashMap<*, *> {
        // A new map replaces the inherited one on each call, so repeated builds do not pile up
        // entries.
        map = HashMap()
        addAttribute("productID", attributes.productId)
        addAttribute("productName", attributes.productName)
        addAttribute("productType", attributes.productType)
        addAttribute("type", attributes.type)
        addAttribute("entityID", attributes.entityId)
        addAttribute("entityName", attributes.entityName)
        addAttribute("screen", attributes.screen)
        addAttribute("clickText", attributes.clickText)
        addAttribute("target", attributes.target.orEmpty())
        return map
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean =
        provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
}
