/*
 * Builds a pitched-product event whose name comes from the caller, sending thirteen attribute
 * values to Firebase as a Bundle and to WebEngage as a param map. Both pair keys to fields the
 * same way, for example pitchedProductID from actionText and testID from primaryText. A key
 * changed in one should be changed in the other. The Bundle is fixed at construction, while the
 * map is rebuilt from the attributes on each getParams call.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.EventDetailAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class PitchedProductEvent(private val attributes: EventDetailAttributes, eName: String) : AnalyticsEvent3() {
    /**
     * The caller's name is stored as given, and getEventName returns it unchanged with no check.
     * Whatever string is passed becomes the event name sent to both providers.
     */
    private var currentEventName = eName

    override fun getBundle(): Bundle = bundle
    private val bundle: Bundle = with(attributes) {
        Bundle().apply {
            putString("pitchedProductID", actionText)
            putString("pitchedProductName", subtitle)
            putString("screen", description)
            putString("target", title)
            putString("targetGroup", hint)
            putString("superGroup", footer)
            putString("liveTestStartTime", imageUrl)
            putString("liveTestEndTime", iconUrl)
            putString("lang", label)
            putString("testName", secondaryText)
            putString("testID", primaryText)
            putString("productType", caption)
            putString("productID", badge)
        }
    }
    override fun getEventName(): String
        = currentEventName

    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun buildParams(): HashMap<*, *> {
        with(attributes) {
            binding = HashMap()
            addParam("pitchedProductID", actionText)
            addParam("pitchedProductName", subtitle)
            addParam("screen", description)
            addParam("target", title)
            addParam("targetGroup", hint)
            addParam("superGroup", footer)
            addParam("liveTestStartTime", imageUrl)
            addParam("liveTestEndTime", iconUrl)
            addParam("lang", label)
            addParam("testName", secondaryText)
            addParam("testID", primaryText)
            addParam("productType", caption)
            addParam("productID", badge)
            return binding
        }
    }

    /**
     * True for exactly FIREBASE and WEB_ENGAGE; a null or any other provider gets false.
     */
    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean = provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE

}
