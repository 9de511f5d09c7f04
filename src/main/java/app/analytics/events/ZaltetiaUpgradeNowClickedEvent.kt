/*
 * Sends a zaltetia_upgrade_now_clicked event to WEB_ENGAGE only, carrying six product, goal, click
 * and screen fields. The map is filled in a private createParams rather than in an overridden
 * buildParams, so these values are reached through getParams.
 */
package app.analytics.events

import com.dornerio.tbapp.analytics.AnalyticsTracker
import java.util.HashMap

class ZaltetiaUpgradeNowClickedEvent(private val attributes: ZaltetiaUpgradeAttributes) : AnalyticsEvent3()
{
    override fun getEventName(): String
        = "zaltetia_upgrade_now_clicked"

    override fun getParams(): HashMap<String, Any>
        = createParams()

    private fun createParams(): HashMap<String, Any> {

        map = HashMap()
        addParam("productID", attributes.productId)
        addParam("goalID", attributes.goalId)
        addParam("productName", attributes.productName)
        addParam("clickText", attributes.clickText)
        addParam("screen", attributes.screen)
        addParam("goalName", attributes.goalName)
        return map as HashMap<String, Any>
    }

    override fun isTrackedBy(channel: AnalyticsTracker.Provider?): Boolean {
        return channel == AnalyticsTracker.Provider.WEB_ENGAGE
    }

    companion object
}
