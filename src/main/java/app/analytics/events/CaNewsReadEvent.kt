/*
 * Describes a news-feed click event with two values, screen and module. They are exposed as a
 * Bundle filled at construction and as a parameter map that buildParams rebuilds on each getParams
 * call. Only the WebEngage provider is enabled.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider
import com.dornerio.tbapp.analytics.analytics_events.attributes.CANewsReadAttributes

class CaNewsReadEvent(caNewsReadAttributes: CANewsReadAttributes) : AnalyticsEvent(){
    private val eventName = "ca_feed_clicked"
    private var attributes: CANewsReadAttributes = CANewsReadAttributes()
    private var bundle: Bundle = Bundle()
    init {
        // This assignment runs before the bundle block, so the bundle reads the caller's values
        // rather than the defaults.
        this.attributes = caNewsReadAttributes
        bundle = bundle.apply {
            putString("screen", attributes.screen)
            putString("module", attributes.module)
        }
    }

    override fun getBundle(): Bundle {
        return bundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun getParams(): HashMap<String, Any> {
        // The cast holds because buildParams returns the HashMap<String, Any> it has just
        // assigned.
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *>? {
        // A new map on each call means repeated calls return only these two entries.
        this.map = HashMap<String, Any>()
        addParam("screen", attributes.screen)
        addParam("module", attributes.module)
        return this.map
    }

    override fun isEnabledFor(provider: Provider?): Boolean {
        return provider == Provider.WEB_ENGAGE
    }

    companion object
}
