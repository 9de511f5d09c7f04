/*
 * Records a visit to the EMI info collection screen under one fixed event name. It passes nine
 * attribute fields as parameters and is enabled only for the WEB_ENGAGE provider.
 */
package analytics.emi

import app.analytics.events.AnalyticsEvent3
import app.emi.events.EmiInfoCollectionScreenVisitedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class EmiInfoCollectionEvent(private val attributes: EmiInfoCollectionScreenVisitedEventAttributes) :
    AnalyticsEvent3() {
    companion object EmiInfoCollectionEventCompanion

    override fun getEventName(): String {
        return "emi_info_collection_screen_visited"
    }

    override fun getParams(): HashMap<String, Any> {
        // The unchecked cast always succeeds at runtime because generics are erased; every key set
        // below is a String.
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        // A new map on each build keeps stale parameters out.
        map = hashMapOf()

        addParam("goalID", attributes.goalID)
        addParam("goalName", attributes.goalName)
        addParam("productID", attributes.productId)
        addParam("productName", attributes.productName)
        addParam("screen", attributes.screen)
        addParam("emiPlanPrice", attributes.emiPlanPrice)
        addParam("payableAmount", attributes.payableAmount)
        // referrer is the one field this event adds to the goal, product, screen, price and user
        // fields that the payment-click event also sends.
        addParam("referrer", attributes.referrer)
        addParam("userType", attributes.userType)

        return map
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }
}
