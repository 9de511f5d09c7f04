/*
 * Represents the zaltetia_page_visited analytics event, enabled only for the BRANCH provider. It
 * builds four parameters (product id, name, screen and type) into a fresh binding map, from either
 * getEventParams or buildEventMap.
 */
package app.analytics.events

import app.analytics.ZalteTiaPageVisitedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ZaltetiaPageVisitedEvent(private val attributes: ZalteTiaPageVisitedEventAttributes
) : AnalyticsEvent3() {
    companion object {
        private const val EVENT_NAME = "zaltetia_page_visited"
    }

    override fun getEventName(): String = eventName
    private val eventName: String = EVENT_NAME

    /**
     * This getter fills binding itself and always sets productType to Zaltetia, while
     * buildEventMap takes productType from the attributes.
     */
    override fun getEventParams(): HashMap<String, Any>
        {
            this.binding = HashMap()
            this.binding.apply {
           putParam("productID", attributes.productID)
                putParam("productName", attributes.productName)
                putParam("screen", attributes.screen)
                putParam("productType", "Zaltetia")
            }
            // This unchecked cast applies to binding, which now holds the map just filled above.
            return binding as HashMap<String, Any>
        }

    override fun buildEventMap(): HashMap<*, *> {
        // Whichever of the two methods runs last leaves its map in binding, so the productType
        // held there depends on call order.
        this.binding = HashMap()

        this.binding.apply {
            putParam("productID", attributes.productID)
            putParam("productName", attributes.productName)
            putParam("screen", attributes.screen)
            putParam("productType", attributes.productType)
        }
        return binding
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider?): Boolean {
        return when(provider) {
            AnalyticsTracker.Provider.BRANCH -> true
            else -> false
        }
    }
}
