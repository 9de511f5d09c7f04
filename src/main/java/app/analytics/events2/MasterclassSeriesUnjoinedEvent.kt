/*
 * Builds the analytics event for leaving a masterclass series, with the same nine string keys as
 * the join event but a different event name. The attribute values go into a Bundle once in init
 * and into the inherited map on each buildMap call. attributesMap returns that map through a cast,
 * and only the WEB_ENGAGE provider accepts the event.
 */
package app.analytics.events2

import android.os.Bundle
import app.analytics.events.AnalyticsEvent3
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesUnjoinedEventAttributes
import java.util.HashMap

class MasterclassSeriesUnjoinedEvent(
        private val attributes: MasterclassSeriesUnjoinedEventAttributes
) : AnalyticsEvent3() {
    /**
     * Overwritten in init with a snapshot of the attributes taken at construction; buildMap does
     * not read it.
     */
    private var bundle: Bundle = Bundle()

    init {
        // putString keeps null values as entries, so every key is present even when an attribute
        // is missing.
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
         * The value for this key comes from attributes.groupTag.
         */
        private const val KEY_GROUP_TAG_NAME = "groupTagName"
    }

    override fun getEventName(): String
        = "masterclass_series_unjoined"

    override fun attributesMap(): HashMap<String?, Any?>? {
        // Uses a non-null cast, so a null from buildMap throws rather than passing through; the
        // generic types are unchecked at runtime.
        return buildMap() as HashMap<String?, Any?>
    }

    override fun buildMap(): HashMap<*, *>? {
        // A new HashMap is assigned before the puts, so each call builds its result from scratch
        // with the current attribute values.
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
        // Any provider other than WEB_ENGAGE returns false, so this event is only meant for that
        // one provider.
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
   }
}
