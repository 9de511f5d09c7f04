/*
 * Builds the practice_resumed analytics event from six fields of the given practiceAttributes. The
 * same six keys and values go into a Bundle from eventBundle and into a map from attributeMap,
 * which eventAttributes and eventProperties both call. isTrackedBy limits the providers that
 * receive the event.
 */
package app.analytics

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

class PracticeResumedEvent(private val practiceAttributes: PracticeAttributes) : AnalyticsEvent3() {

    override fun eventName(): String {
        return "practice_resumed"
    }

    /**
     * Returns the parent's base bundle unchanged.
     */
    override fun baseBundle(): Bundle {
        return super.baseBundle()
    }

    override fun eventBundle(): Bundle {
        // A new Bundle is built on every call, so separate callers never share one.
        val bundle = Bundle()
        bundle.putString("entityID", practiceAttributes.entityID)
        bundle.putString("type", practiceAttributes.type)
        bundle.putString("screen", practiceAttributes.screen)
        bundle.putString("entityName", practiceAttributes.entityName)
        bundle.putString("clickText", practiceAttributes.clickText)
        bundle.putString("target", practiceAttributes.target)
        return bundle
    }

    override fun eventAttributes(): HashMap<String?, Any?> {
        // Rebuilds the map through attributeMap on every call and casts it to nullable keys and
        // values.
        return attributeMap() as HashMap<String?, Any?>
    }

    override fun eventProperties(): HashMap<String?, Any?> {
        return attributeMap() as HashMap<String?, Any?>
    }

    override fun attributeMap(): HashMap<*, *> {
        // Replaces the inherited binding with a fresh map on each call, so a map returned earlier
        // is not refilled by later calls.
        binding = HashMap()
        addAttribute("entityID", practiceAttributes.entityID)
        addAttribute("type", practiceAttributes.type)
        addAttribute("screen", practiceAttributes.screen)
        addAttribute("entityName", practiceAttributes.entityName)
        addAttribute("clickText", practiceAttributes.clickText)
        addAttribute("target", practiceAttributes.target)
        return binding
    }

    // Sent to these providers only; a null provider is not tracked.
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return when (provider) {
            AnalyticsTracker.Provider.WEB_ENGAGE, AnalyticsTracker.Provider.MIX_PANEL, AnalyticsTracker.Provider.FIREBASE, AnalyticsTracker.Provider.FB -> true
            else -> false
        }
    }
}
