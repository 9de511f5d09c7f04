/*
 * Defines the skill_demo_viewed event over ScreenNavigationEventAttributes, and only Branch tracks
 * it. It builds no Bundle. getMap is its only payload, and it builds a fresh map from the stored
 * attributes each time it is called.
 */
package app.analytics.events

import app.analytics.ScreenNavigationEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class SkillDemoViewedEvent(
    skillDemoViewedEventAttributes: ScreenNavigationEventAttributes,
) : AnalyticsEvent3() {

    private val eventName: String
    private var attributes: ScreenNavigationEventAttributes = ScreenNavigationEventAttributes()
    init {
        this.eventName = EVENT_NAME
        this.attributes = skillDemoViewedEventAttributes
    }

    override fun getEventName(): String {
        return this.eventName
    }

    /**
     * Keys are filled from fields with different names: entityId from screen, entityName from
     * referrer, productID from source, productName from target, screen from category, type from
     * action, clickText from label and target from value.
     */
    override fun getMap(): HashMap<*, *> {
        map = HashMap()
        addToMap(ENTITY_ID, attributes.screen)
        addToMap(ENTITY_NAME, attributes.referrer)
        addToMap(PRODUCT_ID, attributes.source)
        addToMap(PRODUCT_NAME, attributes.target)
        addToMap(SCREEN, attributes.category)
        addToMap(TYPE, attributes.action)
        addToMap(CLICK_TEXT, attributes.label)
        addToMap(TARGET, attributes.value)
        return map
    }

    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.BRANCH -> true
            else -> false
        }
    }

    /**
     * All of these keys are private, and entityId here is spelled with a lowercase d, unlike the
     * entityID key in the other events.
     */
    companion object {
        private const val EVENT_NAME = "skill_demo_viewed"
        private const val ENTITY_ID = "entityId"
        private const val ENTITY_NAME = "entityName"
        private const val PRODUCT_ID = "productID"
        private const val PRODUCT_NAME = "productName"
        private const val SCREEN = "screen"
        private const val TYPE = "type"
        private const val CLICK_TEXT = "clickText"
        private const val TARGET = "target"
    }
}
