/*
 * Reports either a view or a close of the enable-auto-EMI popup. The attributes' eventType picks
 * the event name, both cases send the same eight fields as parameters, and only the WEB_ENGAGE
 * provider is enabled.
 */
package analytics.emi

import app.analytics.events.AnalyticsEvent3
import app.emi.events.EnableAutoEmiPopupViewCloseEventAttributes
import com.dornerio.tbapp.analytics.AnalyticsTracker

class AutoEmiPopupEvent(private val attributes: EnableAutoEmiPopupViewCloseEventAttributes) :
    AnalyticsEvent3() {
    companion object AutoEmiPopupEventCompanion

    override fun getEventName(): String {
        // The when is used as an expression and has no else branch, so the compiler requires it to
        // cover every action; adding an action means adding its name here.
        return when (attributes.eventType) {
            EnableAutoEmiPopupViewCloseEventAttributes.EnableAutoEmiPopupAction.VIEW -> {
                "enable_auto_emi_popup_viewed"
            }
            EnableAutoEmiPopupViewCloseEventAttributes.EnableAutoEmiPopupAction.CLOSE -> {
                "enable_auto_emi_popup_closed"
            }
        }
    }

    override fun getParams(): HashMap<String, Any> {
        // Each call rebuilds the map through buildParams, so two calls return separate maps with
        // equal contents.
        return buildParams() as HashMap<String, Any>
    }

    override fun buildParams(): HashMap<*, *> {
        // Starts from a fresh map so that values from a previous build are dropped.
        map = hashMapOf()

        addParam("goalID", attributes.goalID)
        addParam("goalName", attributes.goalName)
        addParam("productID", attributes.productId)
        addParam("productName", attributes.productName)
        addParam("screen", attributes.screen)
        addParam("emiPlanPrice", attributes.emiPlanPrice)
        addParam("payableAmount", attributes.payableAmount)
        addParam("userType", attributes.userType)

        return map
    }

    override fun isEnabledFor(provider: AnalyticsTracker.Provider): Boolean {
        return provider == AnalyticsTracker.Provider.WEB_ENGAGE
    }
}
