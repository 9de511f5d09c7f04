/*
 * Records a click on "view EMI plans" under one fixed event name. It sends nine attribute fields,
 * including clickText, and is enabled only for the WEB_ENGAGE provider.
 */
package analytics.emi

import app.analytics.events.AnalyticsEvent3
import app.emi.events.ViewEmiPlansClickedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class ViewEmiPlansClickedEvent(private val attributes: ViewEmiPlansClickedEventAttributes) :
    AnalyticsEvent3() {
    companion object ViewEmiPlansClickedEventCompanion

    override fun getEventName(): String {
        return "view_emi_plans_clicked"
    }

    override fun getParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        // Replaces the inherited map so that each build starts empty.
        map = hashMapOf()

        addParam("goalID", attributes.goalID)
        addParam("goalName", attributes.goalName)
        addParam("productID", attributes.productId)
        addParam("productName", attributes.productName)
        addParam("screen", attributes.screen)
        addParam("emiPlanPrice", attributes.emiPlanPrice)
        addParam("payableAmount", attributes.payableAmount)
        addParam("clickText", attributes.clickText)
        addParam("userType", attributes.userType)

        return map
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider): Boolean {
        // Every other provider gets false, so this event goes out through WEB_ENGAGE alone.
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }
}
