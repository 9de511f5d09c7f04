/*
 * Records that EMI mandate information was collected, under one fixed event name. It sends eight
 * attribute fields as parameters and is enabled only for the WEB_ENGAGE provider.
 */
package analytics.emi

import app.analytics.events.AnalyticsEvent3
import app.emi.events.EmiMandateInformationCollectedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class EmiMandateInformationCollectedEvent(private val attribute: EmiMandateInformationCollectedEventAttributes) :
    AnalyticsEvent3() {
    companion object EmiMandateInformationCollectedEventCompanion

    override fun getEventName(): String {
        return "emi_mandate_information_collected"
    }

    override fun getParams(): HashMap<String, Any> {
        // The cast is unchecked but cannot fail at runtime, since generics are erased and all keys
        // are Strings.
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        // A fresh map on each call keeps an earlier build's values from leaking in.
        map = hashMapOf()

        addParam("goalID", attribute.goalID)
        addParam("goalName", attribute.goalName)
        addParam("productID", attribute.productId)
        addParam("productName", attribute.productName)
        addParam("screen", attribute.screen)
        addParam("emiPlanPrice", attribute.emiPlanPrice)
        addParam("payableAmount", attribute.payableAmount)
        addParam("userType", attribute.userType)

        return map
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }
}
