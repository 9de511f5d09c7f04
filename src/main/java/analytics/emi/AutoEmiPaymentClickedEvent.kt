/*
 * Reports a click on the enable-auto-EMI-payment control under one fixed event name. It copies
 * eight attribute fields into the parameter map and is enabled only for the WEB_ENGAGE provider.
 */
package analytics.emi

import app.analytics.events.AnalyticsEvent3
import app.emi.events.EnableAutoEmiPaymentClickedEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class AutoEmiPaymentClickedEvent(private val attribute: EnableAutoEmiPaymentClickedEventAttributes) :
    AnalyticsEvent3() {
    companion object AutoEmiPaymentClickedEventCompanion

    override fun getEventName(): String {
        return "enable_auto_emi_payment_clicked"
    }

    override fun getParams(): HashMap<String, Any> {
        // Generic types are erased, so this cast never fails at runtime; every key that
        // buildParams puts in is a String literal.
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        // Replaces the inherited map with a new one, so parameters from an earlier call never
        // carry over.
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
