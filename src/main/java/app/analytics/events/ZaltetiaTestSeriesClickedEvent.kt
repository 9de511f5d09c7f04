/*
 * Reports a zaltetia_test_series_clicked event through params only. Each time getParams runs,
 * buildParams writes eight product, test-series and goal fields from ProductPurchaseAttributes
 * into a fresh map. No Bundle is overridden here, and isTrackedBy is true for WEB_ENGAGE and
 * BRANCH.
 */
package app.analytics.events

import app.analytics.ProductPurchaseAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

class ZaltetiaTestSeriesClickedEvent(private val attributes: ProductPurchaseAttributes) : AnalyticsEvent3()

{
    override fun getEventName(): String = eventName
    private val eventName: String = "zaltetia_test_series_clicked"
    override fun getParams(): HashMap<String, Any>
        = buildParams() as HashMap<String, Any>

    override fun buildParams(): HashMap<*, *> {

        map = HashMap()
        addParam("productID", attributes.productId)
        addParam("productName", attributes.productName)
        addParam("screen", attributes.screen)
        addParam("isPaid", attributes.isPaid)
        addParam("testSeriesName", attributes.testSeriesName)
        addParam("testSeriesID", attributes.testSeriesId)
        addParam("goalID", attributes.goalId)
        addParam("goalName", attributes.goalName)
        return map
    }

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean {
        // A null channel, or any provider other than these two, returns false.
        return listOf(AnalyticsTracker.Provider.WEB_ENGAGE, AnalyticsTracker.Provider.BRANCH).contains(channel)
    }

    companion object
}
