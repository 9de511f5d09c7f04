/*
 * Reports a video player interaction with six string values: product ID and name, video ID, click
 * text, type and product type. They go into a Bundle at construction and into a parameter map that
 * buildParams rebuilds on each getParams call. Firebase and WebEngage are enabled.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoPlayerInteractionEventAttributes

class VideoPlayerInteractionEvent(private val attributes: VideoPlayerInteractionEventAttributes) :
    AnalyticsEvent() {
    private var bundle: Bundle = Bundle()

    init {
        bundle = bundle.apply {
            putString("productID", attributes.productID)
            putString("productName", attributes.productName)
            putString("videoID", attributes.videoID)
            putString("clickText", attributes.clickText)
            putString("type", attributes.type)
            putString("productType", attributes.productType)
        }
    }

    override fun getParams(): HashMap<String, Any> {
        // getParams delegates to buildParams and casts the result, so each caller gets a freshly
        // built map.
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *>? {
        // Replacing the map before adding keeps each result to exactly these six entries.
        this.map = HashMap<String, Any>()
        addParam("productID", attributes.productID)
        addParam("productName", attributes.productName)
        addParam("videoID", attributes.videoID)
        addParam("clickText", attributes.clickText)
        addParam("type", attributes.type)
        addParam("productType", attributes.productType)
        return this.map
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        // A null provider, or any provider other than these two, gives false.
        return provider == Provider.FIREBASE || provider == Provider.WEB_ENGAGE
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return "video_player_interaction_event"
    }


    companion object
}
