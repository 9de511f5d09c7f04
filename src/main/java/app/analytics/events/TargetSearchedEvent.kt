/*
 * Reports a target search to Firebase and WebEngage, using a generic TagCounter as the payload.
 * Its name, value and count become the searchedTerm, screen and isSuccess keys. The bundle is
 * filled once in init, while getAttributeMap rebuilds the map from the stored TagCounter on every
 * call.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.TagCounter
import com.dornerio.tbapp.analytics.AnalyticsTracker

class TargetSearchedEvent(attribute: TagCounter) : AnalyticsEvent2() {

    private var attribute: TagCounter = TagCounter()
    private var bundle: Bundle = Bundle()
    override fun getEventName(): String = eventName
    private val eventName: String = "target_searched"

    init {
        // Inside init the constructor parameter shadows this property, so the puts below read the
        // argument directly. The assignment keeps the same object for getAttributeMap.
        this.attribute = attribute
        bundle.putString("searchedTerm", attribute.tagName)
        bundle.putString("screen", attribute.tagValue)
        bundle.putInt("isSuccess", attribute.tagCount)

    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getAttributeMap(): HashMap<String, Any> {
        binding = HashMap<String, Any>()
        addAttribute("searchedTerm", attribute.tagName)
        addAttribute("screen", attribute.tagValue)
        addAttribute("isSuccess", attribute.tagCount)
        return binding as HashMap<String, Any>
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.FIREBASE ,
            AnalyticsTracker.Provider.WEB_ENGAGE,
            -> true
            else -> false
        }
    }

    companion object
}
