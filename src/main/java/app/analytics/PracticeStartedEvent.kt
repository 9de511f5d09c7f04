/*
 * Builds the "practice_started" analytics event from a PracticeAttributes instance. The same six
 * attributes (entity ID, type, screen, entity name, click text and target) go into an Android
 * Bundle through eventBundle and into a map through buildAttributeMap, which eventAttributes and
 * eventProperties both return. buildAttributeMap assigns a new map to the inherited binding before
 * filling it, so values from an earlier call do not carry over. isTrackedBy accepts five
 * providers.
 */
package app.analytics

import android.os.Bundle
import app.analytics.events.BaseAnalyticsEvent
import com.dornerio.tbapp.analytics.AnalyticsTracker.Provider

class PracticeStartedEvent(private val practiceAttributes: PracticeAttributes) :
    BaseAnalyticsEvent() {
    override fun eventName(): String {
        return "practice_started"
    }

    /**
     * Adds nothing and returns the base class bundle unchanged.
     */
    override fun baseBundle(): Bundle? {
        return super.baseBundle()
    }

    /**
     * These keys mirror those in buildAttributeMap; a key added to one method is not picked up by
     * the other.
     */
    override fun eventBundle(): Bundle? {
        val bundle = Bundle()
        bundle.putString("entityID", practiceAttributes.entityID)
        bundle.putString("type", practiceAttributes.type)
        bundle.putString("screen", practiceAttributes.screen)
        bundle.putString("entityName", practiceAttributes.entityName)
        bundle.putString("clickText", practiceAttributes.clickText)
        bundle.putString("target", practiceAttributes.target)
        return bundle
    }

    override fun eventAttributes(): HashMap<String?, Any?>? {
        return buildAttributeMap() as HashMap<String?, Any?>
    }

    override fun eventProperties(): HashMap<String?, Any?>? {
        return buildAttributeMap() as HashMap<String?, Any?>
    }

    override fun buildAttributeMap(): HashMap<*, *>? {
        binding = HashMap()
        addAttribute("entityID", practiceAttributes.entityID)
        addAttribute("type", practiceAttributes.type)
        addAttribute("screen", practiceAttributes.screen)
        addAttribute("entityName", practiceAttributes.entityName)
        addAttribute("clickText", practiceAttributes.clickText)
        addAttribute("target", practiceAttributes.target)
        return binding
    }

    // Whether this event is sent to the given analytics provider
    override fun isTrackedBy(provider: Provider?): Boolean {
        // Null and any provider not listed fall through to else, so this event is not sent to
        // them.
        return when (provider) {
            Provider.WEB_ENGAGE -> {
                true
            }
            Provider.BRANCH -> {
                true
            }
            Provider.MIX_PANEL -> {
                true
            }
            Provider.FIREBASE -> {
                true
            }
            Provider.FB -> {
                true
            }
            else -> {
                false
            }
        }
    }
}
