/*
 * Reports removal of a target to Firebase and WebEngage with the target, screen and medium. The
 * Bundle is filled once in init, while buildParams fills a new map from the attribute field on
 * each call.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.DeselectedTargetEventBuilder
import com.dornerio.tbapp.analytics.AnalyticsTracker

class TargetRemovedEvent(
    attribute: DeselectedTargetEventBuilder
) : AnalyticsEvent3() {

    private val eventName = "target_removed"

    private var attribute = DeselectedTargetEventBuilder()

    private var eventBundle: Bundle = Bundle()

    init {
        this.attribute = attribute
        // Here attribute is the constructor parameter, which shadows the field. It is the same
        // object just assigned, so both paths read the same values.
        eventBundle = Bundle().apply {
            putString("target", attribute.target)
            putString("screen", attribute.screen)
            putString("medium", attribute.medium)
        }
    }

    override fun getBundle(): Bundle {
        return eventBundle
    }

    override fun getEventName(): String {
        return eventName
    }

    override fun buildParams(): HashMap<String, Any> {
        binding = HashMap()
        put("target", attribute.target)
        put("screen", attribute.screen)
        put("medium", attribute.medium)
        return binding as HashMap<String, Any>
    }

    override fun supportsProvider(provider: AnalyticsTracker.Provider?): Boolean {
        return provider == AnalyticsTracker.Provider.FIREBASE || provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object
}
