/*
 * Records a visit to a category page by sending one key/value pair to Firebase and WebEngage,
 * under the keys superGroup and superGroupID. The bundle is built once at construction and reused.
 * The attribute map is rebuilt on every getRawMap call.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.KeyValueHolder
import com.dornerio.tbapp.analytics.AnalyticsTracker

class CategoryPageVisitedEvent(private val attributes: KeyValueHolder) : AnalyticsEvent3() {

    private val bundle = Bundle().apply {
        putString("superGroup", attributes.key)
        putString("superGroupID", attributes.value)
    }

    private val eventName = "category_page_visited"

    override fun getBundle(): Bundle = bundle

    override fun getEventName(): String = eventName

    /**
     * rawMap resolves to getRawMap below, so each read returns a newly built map with the same two
     * entries.
     */
    override fun getAttributesMap(): HashMap<String, @JvmSuppressWildcards Any?> =
        rawMap as HashMap<String, Any?>

    override fun getRawMap(): HashMap<*, *> {
        binding = HashMap()
        addAttribute("superGroup", attributes.key)
        addAttribute("superGroupID", attributes.value)
        return binding
    }

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?) =
        when (channel) {
            AnalyticsTracker.Provider.FIREBASE -> true
            AnalyticsTracker.Provider.WEB_ENGAGE -> true
            else -> false
        }

    companion object
}
