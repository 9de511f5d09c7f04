/*
 * Builds the analytics event for joining a masterclass series from an attributes object that
 * supplies nine string values. The same nine keys are written twice: into a Bundle once when the
 * object is constructed, and into the inherited map each time buildMap runs. attributesMap just
 * forwards buildMap's result with a cast, and isEnabledFor limits the event to the WEB_ENGAGE
 * provider.
 */
package app.analytics.events2

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import java.util.HashMap

class MasterclassSeriesJoinedEvent(
        private val attributes: MasterclassSeriesJoinedEventAttributes
) : AnalyticsEvent3() {
    /**
     * Replaced in init, so it holds the attribute values as they were at construction, while
     * buildMap reads the attributes again on every call.
     */
    private var bundle: Bundle = Bundle()

    init {
        // A null attribute is stored as a null entry under its key rather than being left out.
        bundle = Bundle().apply {
                putString(KEY_PRODUCT_ID, attributes.productID)
                putString(KEY_PRODUCT_NAME, attributes.productName)
                putString(KEY_SCREEN, attributes.screen)
                putString(KEY_TARGET, attributes.target)
                putString(KEY_TARGET_ID, attributes.targetID)
                putString(KEY_SUPER_GROUP, attributes.superGroup)
                putString(KEY_SUPER_GROUP_ID, attributes.superGroupID)
                putString(KEY_GROUP_TAG_ID, attributes.groupTagID)
                putString(KEY_GROUP_TAG_NAME, attributes.groupTag)
        }
    }

    companion object {
        private const val KEY_PRODUCT_ID = "productID"
        private const val KEY_PRODUCT_NAME = "productName"
        private const val KEY_SCREEN = "screen"
        private const val KEY_TARGET = "target"
        private const val KEY_TARGET_ID = "targetID"
        private const val KEY_SUPER_GROUP = "superGroup"
        private const val KEY_SUPER_GROUP_ID = "superGroupID"
        private const val KEY_GROUP_TAG_ID = "groupTagID"
        /**
         * This key is filled from attributes.groupTag, not from a property with the same name as
         * the key.
         */
        private const val KEY_GROUP_TAG_NAME = "groupTagName"
    }

    override fun getEventName(): String
        = "masterclass_series_joined"

    override fun attributesMap(): HashMap<String?, Any?>? {
        // A hard cast, so a null from buildMap would throw here instead of being returned as null;
        // the type arguments are not checked at runtime because of erasure.
        return buildMap() as HashMap<String?, Any?>
    }

    override fun buildMap(): HashMap<*, *>? {
        // Starts from a new HashMap on each call, so the returned map reflects the attributes at
        // call time.
        map = HashMap()
        put(KEY_PRODUCT_ID, attributes.productID)
        put(KEY_PRODUCT_NAME, attributes.productName)
        put(KEY_SCREEN, attributes.screen)
        put(KEY_TARGET, attributes.target)
        put(KEY_TARGET_ID, attributes.targetID)
        put(KEY_SUPER_GROUP, attributes.superGroup)
        put(KEY_SUPER_GROUP_ID, attributes.superGroupID)
        put(KEY_GROUP_TAG_ID, attributes.groupTagID)
        put(KEY_GROUP_TAG_NAME, attributes.groupTag)
        return map
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider): Boolean {
        // True only for WEB_ENGAGE; every other provider gets false.
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }
}
