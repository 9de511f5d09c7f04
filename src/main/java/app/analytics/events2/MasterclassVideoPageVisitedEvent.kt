/*
 * Builds the analytics event for a visit to a masterclass video page from eight string attributes:
 * entity, product, group tag, screen and category. The values are copied into a Bundle at
 * construction and into the inherited map whenever buildMap is called. attributesMap casts that
 * map for callers, and the event is enabled only for WEB_ENGAGE. Unlike the series events, it has
 * no super group or target fields and adds entity and category.
 */
package app.analytics.events2

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap
import masterclassattributes.MasterclassVideoPageVisitedEventAttributes

class MasterclassVideoPageVisitedEvent(
        private val masterclassVideoPageVisitedEventAttributes: MasterclassVideoPageVisitedEventAttributes
) : AnalyticsEvent3() {
    /**
     * Set once in init from the attributes passed in, so later changes to the attributes are not
     * reflected in it.
     */
    private var bundle: Bundle = Bundle()

    init {
        // Null attribute values are kept as null entries under their keys.
        bundle = Bundle().apply {
                putString(KEY_ENTITY_ID, masterclassVideoPageVisitedEventAttributes.entityID)
                putString(KEY_ENTITY_NAME, masterclassVideoPageVisitedEventAttributes.entityName)
                putString(KEY_PRODUCT_ID, masterclassVideoPageVisitedEventAttributes.productID)
                putString(KEY_PRODUCT_NAME, masterclassVideoPageVisitedEventAttributes.productName)
                putString(KEY_GROUP_TAG_ID, masterclassVideoPageVisitedEventAttributes.groupTagID)
                putString(KEY_GROUP_TAG_NAME, masterclassVideoPageVisitedEventAttributes.groupTagName)
                putString(KEY_SCREEN, masterclassVideoPageVisitedEventAttributes.screen)
                putString(KEY_CATEGORY, masterclassVideoPageVisitedEventAttributes.category)
        }
    }

    override fun attributesMap(): HashMap<String?, Any?>? {
        // A safe cast: if the result cannot be cast it becomes null instead of throwing, although
        // a mismatch in the generic arguments would not be detected because of erasure.
        return buildMap() as? HashMap<String?, Any?>
    }

    /**
     * Declared non-null here, unlike the nullable return type that the series events use.
     */
    override fun buildMap(): HashMap<*, *> {
        // Each call replaces map with an empty HashMap, then fills the eight keys from the current
        // attributes.
        map = HashMap()
        put(KEY_ENTITY_ID, masterclassVideoPageVisitedEventAttributes.entityID)
        put(KEY_ENTITY_NAME, masterclassVideoPageVisitedEventAttributes.entityName)
        put(KEY_PRODUCT_ID, masterclassVideoPageVisitedEventAttributes.productID)
        put(KEY_PRODUCT_NAME, masterclassVideoPageVisitedEventAttributes.productName)
        put(KEY_GROUP_TAG_ID, masterclassVideoPageVisitedEventAttributes.groupTagID)
        put(KEY_GROUP_TAG_NAME, masterclassVideoPageVisitedEventAttributes.groupTagName)
        put(KEY_SCREEN, masterclassVideoPageVisitedEventAttributes.screen)
        put(KEY_CATEGORY, masterclassVideoPageVisitedEventAttributes.category)
        return map
    }

    /**
     * The keys match the property names of the attributes object one for one, including
     * groupTagName.
     */
    companion object {
        private const val KEY_ENTITY_ID = "entityID"
        private const val KEY_ENTITY_NAME = "entityName"
        private const val KEY_PRODUCT_ID = "productID"
        private const val KEY_PRODUCT_NAME = "productName"
        private const val KEY_GROUP_TAG_ID = "groupTagID"
        private const val KEY_GROUP_TAG_NAME = "groupTagName"
        private const val KEY_SCREEN = "screen"
        private const val KEY_CATEGORY = "category"
    }

    override fun getEventName(): String
        = "masterclass_video_page_visited"


    override fun isEnabledFor(provider: AnalyticsTracker.Provider): Boolean {
        // Only WEB_ENGAGE gets true.
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }
}
