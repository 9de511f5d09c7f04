/*
 * Represents the select_test_submitted analytics event as a Bundle of entity, product, type,
 * screen, click text and target fields. It is enabled for the FIREBASE provider alone.
 */
package app.analytics.events

import android.os.Bundle
import app.analytics.SelectTestSubmittedAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class SelectTestSubmittedEvent(
    private var attributes: SelectTestSubmittedAttributes
) : AnalyticsEvent3() {

    companion object {
        private const val EVENT_NAME = "select_test_submitted"
    }

    override fun getEventName(): String = eventName
    private val eventName: String = EVENT_NAME

    override fun getBundle(): Bundle = bundle
    /**
     * Built once at construction from attributes. Because attributes is a var, a later
     * reassignment inside the class would not reach this Bundle, which keeps the values read at
     * construction.
     */
    private val bundle: Bundle = Bundle().apply {
            putString("entityID", attributes.entityId)
            putString("productID", attributes.productId)
            putString("type", attributes.type)
            putString("screen", attributes.screen)
            putString("clickText", attributes.clickText)
            putString("productName", attributes.productName)
            putString("target", attributes.target)
            putString("entityName", attributes.entityName)
        }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.FIREBASE-> true
            else -> false
        }
    }
}
