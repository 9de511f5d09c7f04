/*
 * Builds the select_live_coaching_visited event for Firebase and Branch from a
 * SelectLiveCoachingVisitedAttributes. The nine attribute values go into a Bundle once, in init,
 * and are read again from the stored attributes each time getMap runs, so both forms use one key
 * set. In the Bundle, value is an int and every other key is a String, including isCostAvailable.
 */
package app.analytics.events

import android.os.Bundle
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLiveCoachingVisitedAttributes

class SelectLiveCoachingVisitedEvent(
    selectLiveCoachingVisitedAttributes: SelectLiveCoachingVisitedAttributes
) : AnalyticsEvent3() {

    private var attributes = SelectLiveCoachingVisitedAttributes()
    private var bundle = Bundle()
    private val eventName: String

    init {
        this.eventName = EVENT_NAME
        this.attributes = selectLiveCoachingVisitedAttributes
        this.bundle = Bundle().apply {
            putString(PRODUCT_ID, selectLiveCoachingVisitedAttributes.productID)
            putString(PRODUCT_NAME, selectLiveCoachingVisitedAttributes.productName)
            putString(TARGET, selectLiveCoachingVisitedAttributes.target)
            putString(SUPER_GROUP_ID, selectLiveCoachingVisitedAttributes.superGroupId)
            putString(SCREEN, selectLiveCoachingVisitedAttributes.screen)
            putString(CATEGORY, selectLiveCoachingVisitedAttributes.category)
            putString(PRODUCT_TYPE, selectLiveCoachingVisitedAttributes.productType)
            putString(IS_COST_AVAILABLE, selectLiveCoachingVisitedAttributes.isCostAvailable)
            // Because value is stored with putInt, anyone reading this Bundle must fetch it with
            // getInt, not getString.
            putInt(VALUE, selectLiveCoachingVisitedAttributes.value)
        }
    }

    /**
     * Declares a non-null Bundle return type while handing the work to the base implementation.
     */
    override fun getBundleForFB(): Bundle {
        return super.getBundleForFB()
    }

    override fun getBundle(): Bundle {
        return this.bundle
    }

    override fun getEventName(): String {
        return this.eventName
    }

    /**
     * Each call replaces the inherited map with a new HashMap, then adds the same nine keys as the
     * Bundle, in the same order, from the current attributes.
     */
    override fun getMap(): HashMap<*, *> {
        map = HashMap()
        addToMap(PRODUCT_ID, this.attributes.productID)
        addToMap(PRODUCT_NAME, this.attributes.productName)
        addToMap(TARGET, this.attributes.target)
        addToMap(SUPER_GROUP_ID, this.attributes.superGroupId)
        addToMap(SCREEN, this.attributes.screen)
        addToMap(CATEGORY, this.attributes.category)
        addToMap(PRODUCT_TYPE, this.attributes.productType)
        addToMap(IS_COST_AVAILABLE, this.attributes.isCostAvailable)
        addToMap(VALUE, this.attributes.value)
        return map
    }

    /**
     * A null provider matches no branch and returns false.
     */
    override fun isTrackedBy(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.FIREBASE -> true
            AnalyticsTracker.Provider.BRANCH -> true
            else -> false
        }
    }

    companion object {
        const val EVENT_NAME = "select_live_coaching_visited"
        const val PRODUCT_ID = "productID"
        const val PRODUCT_NAME = "productName"
        const val TARGET = "target"
        const val SUPER_GROUP_ID = "superGroupID"
        const val SCREEN = "screen"
        const val CATEGORY = "category"
        const val PRODUCT_TYPE = "productType"
        const val IS_COST_AVAILABLE = "isCostAvailable"
        const val VALUE = "value"
    }
}
