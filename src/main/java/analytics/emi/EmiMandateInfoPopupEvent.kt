/*
 * Reports a view or a close of the EMI mandate info popup. The event name comes from the
 * attributes' eventType, while the parameters hold the same nine fields, including clickText, in
 * both cases. Only the WEB_ENGAGE provider is enabled.
 */
package analytics.emi

import app.analytics.events.AnalyticsEvent3
import app.emi.events.EmiMandateInfoPopupViewCloseEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class EmiMandateInfoPopupEvent(private val attributes: EmiMandateInfoPopupViewCloseEventAttributes) :
    AnalyticsEvent3() {
    companion object EmiMandateInfoPopupEventCompanion

    override fun getEventName(): String {
        // Exhaustive without an else: each action maps to exactly one event name, and any action
        // left uncovered stops compilation.
        return when (attributes.eventType) {
            EmiMandateInfoPopupViewCloseEventAttributes.EmiMandateInfoPopupAction.VIEW -> {
                "emi_mandate_info_popup_viewed"
            }
            EmiMandateInfoPopupViewCloseEventAttributes.EmiMandateInfoPopupAction.CLOSE -> {
                "emi_mandate_info_popup_closed"
            }
        }
    }

    override fun getParams(): HashMap<String, Any> {
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        // Resets the inherited map so that every build starts empty.
        map = hashMapOf()

        addParam("goalID", attributes.goalID)
        addParam("goalName", attributes.goalName)
        addParam("productID", attributes.productId)
        addParam("productName", attributes.productName)
        addParam("screen", attributes.screen)
        addParam("emiPlanPrice", attributes.emiPlanPrice)
        addParam("payableAmount", attributes.payableAmount)
        // clickText is sent for views as well as closes, taking whatever value the attributes
        // hold.
        addParam("clickText", attributes.clickText)
        addParam("userType", attributes.userType)

        return map
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }
}
